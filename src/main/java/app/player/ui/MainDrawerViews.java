/*
 * Ties two DrawerLayouts to the navigation and sliding-panel view holders, so one object reaches
 * the drawer screen's views. There is no bind method, so the caller builds and passes in each
 * part.
 */
package app.player.ui;

import androidx.drawerlayout.widget.DrawerLayout;

public final class MainDrawerViews {

    public final DrawerLayout mainDrawer;
    public final DrawerLayout secondDrawer;
    public final NavigationViews navigationViews;
    public final SlidingPanelViews contentViews;

    /**
     * The arguments come in a different order from the fields: contentViews is third and
     * navigationViews fourth, so keep that order when calling.
     */
    public MainDrawerViews(DrawerLayout mainDrawer,
                           DrawerLayout secondDrawer,
                           SlidingPanelViews contentViews,
                           NavigationViews navigationViews) {
        this.mainDrawer = mainDrawer;
        this.secondDrawer = secondDrawer;
        this.contentViews = contentViews;
        this.navigationViews = navigationViews;
    }
}
