/*
 * Pairs a bottom-panel LinearLayout with the mini-player view holder. bottomPanel is filled from
 * the argument webView4, and miniPlayerViews is stored as given.
 */
package app.player.ui;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class PanelViews {
    public final LinearLayout bottomPanel;
    public final MiniPlayerViews miniPlayerViews;

    public PanelViews(ConstraintLayout rootView, LinearLayout webView4,
                      MiniPlayerViews miniPlayerViews, FragmentContainerView navflistView) {
        this.bottomPanel = webView4;
        this.miniPlayerViews = miniPlayerViews;
    }
}
