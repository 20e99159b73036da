/*
 * One-shot layout listener that pins the third bar's vertical pivot to its bottom edge.
 */
package app.core.common.util;

import android.view.ViewTreeObserver;

import com.dorlelor.alquran.utilities.Equalizer;

public class PivotOnLayoutThirdBar implements ViewTreeObserver.OnGlobalLayoutListener {
        public final Equalizer equalizer;

        public PivotOnLayoutThirdBar(Equalizer equalizer) {
            this.equalizer = equalizer;
        }

        @Override
        public void onGlobalLayout() {
            // The pivot is set only after measurement gives a positive height. Removing the
            // listener stops later layouts from resetting the pivot.
            if (equalizer.thirdBar.getHeight() > 0) {
                equalizer.thirdBar.setPivotY(equalizer.thirdBar.getHeight());
                equalizer.thirdBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
