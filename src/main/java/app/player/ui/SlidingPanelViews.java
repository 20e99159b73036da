/*
 * Groups the sliding-up panel with its panel content, the player view holder, a toolbar and a
 * title text, so one object reaches the main content area.
 */
package app.player.ui;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class SlidingPanelViews {
    public final SlidingUpPanelLayout slidingPanel;
    public final PanelViews panelContent;
    public final PlayerViews playerViews;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * slidingPanel is filled from the third argument, slidingUpPanel, not from the first,
     * slidingUpPanelRoot. The two may be the same object or different ones.
     */
    public SlidingPanelViews(SlidingUpPanelLayout slidingUpPanelRoot, PanelViews panelContent, SlidingUpPanelLayout slidingUpPanel,
                             PlayerViews playerViews, Toolbar toolbar, TextView titleText) {
        this.slidingPanel = slidingUpPanel;
        this.panelContent = panelContent;
        this.playerViews = playerViews;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
