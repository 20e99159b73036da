/*
 * Keeps the home screen's sliding panel and toolbar in step with the navigation drawer while it is
 * dragged. Only slide events do any work: each one shifts the panel sideways by the distance the
 * drawer has travelled and sets the toolbar's opacity. The open, close and state-change callbacks
 * only check their parameters.
 */
package app.nav;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dorlelor.alquran.ui.HomeActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerListener implements DrawerLayout.DrawerListener {
    public final HomeActivity homeActivity;
    public final SlidingUpPanelLayout slidingPanel;

    public void onDrawerOpened(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    public void onDrawerClosed(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    public void onDrawerStateChanged(int newState) {
    }

    public void onDrawerSlide(View drawerView, float slideOffset) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        FrameLayout navView = HomeActivity.getBinding(this.homeActivity).homeNavView.navView;
        Intrinsics.checkNotNullExpressionValue(navView, "binding.homeNavView.navView");
        // slideOffset runs from 0 when closed to 1 when open, so with a 300 px drawer at offset
        // 0.5 the panel moves 150 px to the right, following the drawer edge.
        float translation = (float)navView.getWidth() * slideOffset;
        this.slidingPanel.setTranslationX(translation);
        // Dim the toolbar once the drawer is more than half open
        float alpha = 1 - slideOffset > 0.5 ? 1.0F : 0.4F;

        ViewGroup toolbar = HomeActivity.getBinding(this.homeActivity).homeContent.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.homeContent.toolbar");
        // The alpha changes in one step rather than gradually: offset 0.4 gives 1.0, while offset
        // 0.5 or 0.6 gives 0.4.
        toolbar.setAlpha(alpha);
    }

    public DrawerListener(HomeActivity homeActivity, SlidingUpPanelLayout slidingPanel) {
        this.homeActivity = homeActivity;
        this.slidingPanel = slidingPanel;
    }
}
