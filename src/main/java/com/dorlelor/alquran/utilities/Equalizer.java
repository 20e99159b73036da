/*
 * Builds its three equal bars in code, with no layout file, in a horizontal row aligned to the
 * bottom. Each bar gets its own global-layout listener, given this view. Nothing here starts an
 * animation: the animator sets and the duration stay public for other code to fill and run.
 */
package com.dorlelor.alquran.utilities;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dorlelor.alquran.R;

import app.core.common.util.PivotOnLayoutFirstBar;
import app.core.common.util.PivotOnLayoutSecondBar;
import app.core.common.util.PivotOnLayoutThirdBar;

/**
 * The row's three-bar equalizer. SurahAdapter builds and keeps the animator sets in the public
 * fields; the PivotOnLayout*Bar listeners pin each bar's pivot to its bottom edge, so scaleY
 * grows the bars upwards.
 */
public class Equalizer extends LinearLayout {
    public View firstBar;
    public View secondBar;
    public View thirdBar;
    public AnimatorSet playAnimatorSet;
    public AnimatorSet stopAnimatorSet;
    /**
     * In milliseconds, the unit Android animators take; nothing in this class reads it.
     */
    public long animationDuration = 3000;

    public Equalizer(Context context) {
        // Code-created instances pass a null attribute set, so both constructors build the same
        // three bars.
        this(context, null);
    }

    public Equalizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Keeps the bars on the bottom edge when the view is taller than the 16 dp bars.
        setGravity(Gravity.BOTTOM);
        firstBar = addBar(context);
        secondBar = addBar(context);
        thirdBar = addBar(context);
        // Registered after all three bars are added; the listeners are not removed here.
        firstBar.getViewTreeObserver().addOnGlobalLayoutListener(new PivotOnLayoutFirstBar(this));
        secondBar.getViewTreeObserver().addOnGlobalLayoutListener(new PivotOnLayoutSecondBar(this));
        thirdBar.getViewTreeObserver().addOnGlobalLayoutListener(new PivotOnLayoutThirdBar(this));
    }

    private View addBar(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        View bar = new View(context);
        bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorEqualizerBar));
        // Sizes are dp turned into whole pixels: at density 2.0 a bar is 8 by 32 px with 2 px
        // margins, so the row is 3 × (8 + 4) = 36 px wide. At 1.5 the cast truncates the margins
        // to 1 px.
        LayoutParams params = new LayoutParams((int) (4 * density), (int) (16 * density));
        params.setMargins((int) density, 0, (int) density, 0);
        addView(bar, params);
        return bar;
    }
}
