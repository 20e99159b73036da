/*
 * Same one-shot layout listener as for the first bar, acting on the second bar.
 */
package app.core.common.util;

import android.view.ViewTreeObserver;

import com.dorlelor.alquran.utilities.Equalizer;

public class PivotOnLayoutSecondBar implements ViewTreeObserver.OnGlobalLayoutListener {
        public final Equalizer equalizer;

        public PivotOnLayoutSecondBar(Equalizer equalizer) {
            this.equalizer = equalizer;
        }

        @Override
        public void onGlobalLayout() {
            // The listener stays registered until the height is positive, so the pivot ends up at
            // the bottom edge, not at zero.
            if (equalizer.secondBar.getHeight() > 0) {
                equalizer.secondBar.setPivotY(equalizer.secondBar.getHeight());
                equalizer.secondBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
