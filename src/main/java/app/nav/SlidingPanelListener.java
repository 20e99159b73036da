/*
 * Animates the home screen's mini-player panel as it is dragged between collapsed and expanded.
 * onPanelSlide cross-fades by slide offset: the collapsed bar and the main toolbar fade out while
 * the expanded view, cover and player app bar fade in. onPanelStateChanged swaps visibility when
 * the state changes, showing the player app bar only when expanded and the collapsed bar
 * otherwise.
 */
package app.nav;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorlelor.alquran.ui.HomeActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final HomeActivity homeActivity;

    public void onPanelSlide(View panel, float slideOffset) {
        Intrinsics.checkNotNullParameter(panel, "panel");
        LinearLayout collapsedView = HomeActivity.getBinding(this.homeActivity).homeContent.playerSlideView.playerCollapsedView;
        Intrinsics.checkNotNullExpressionValue(collapsedView, "binding.homeContent.play…eView.playerCollapsedView");
        // slideOffset goes from 0 when collapsed to 1 when expanded. At 0.25, the collapsed bar
        // and toolbar sit at 0.75 alpha and the expanded-side views at 0.25, so the two groups
        // always add up to 1.
        collapsedView.setAlpha(1 - slideOffset);
        ViewGroup toolbar = HomeActivity.getBinding(this.homeActivity).homeContent.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.homeContent.toolbar");
        toolbar.setAlpha(1 - slideOffset);
        LinearLayout expandView = HomeActivity.getBinding(this.homeActivity).homeContent.playerSlideView.playerExpandView;
        Intrinsics.checkNotNullExpressionValue(expandView, "binding.homeContent.play…lideView.playerExpandView");
        expandView.setAlpha(slideOffset);
        RelativeLayout coverView = HomeActivity.getBinding(this.homeActivity).homeContent.playerSlideView.playerCoverView;
        Intrinsics.checkNotNullExpressionValue(coverView, "binding.homeContent.play…SlideView.playerCoverView");
        coverView.setAlpha(slideOffset);
        LinearLayout appbar = HomeActivity.getBinding(this.homeActivity).homeContent.playerSlideView.playerAppbar;
        Intrinsics.checkNotNullExpressionValue(appbar, "binding.homeContent.playerSlideView.playerAppbar");
        appbar.setAlpha(slideOffset);
    }

    /**
     * Any new state other than EXPANDED, such as dragging or anchored, takes the else branch.
     */
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        Intrinsics.checkNotNullParameter(panel, "panel");
        Intrinsics.checkNotNullParameter(previousState, "previousState");
        Intrinsics.checkNotNullParameter(newState, "newState");
        LinearLayout collapsedView;
        AppBarLayout appbar;
        // Only visibility is switched here; the fading on each slide event is left to
        // onPanelSlide.
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            collapsedView = HomeActivity.getBinding(this.homeActivity).homeContent.playerSlideView.playerCollapsedView;
            Intrinsics.checkNotNullExpressionValue(collapsedView, "binding.homeContent.play…eView.playerCollapsedView");
            // GONE rather than just transparent, so the collapsed bar takes no layout space and
            // receives no touches.
            collapsedView.setVisibility(View.GONE);
            appbar = HomeActivity.getBinding(this.homeActivity).homeContent.playerSlideView.playerAppbar;
            Intrinsics.checkNotNullExpressionValue(appbar, "binding.homeContent.playerSlideView.playerAppbar");
            appbar.setVisibility(View.VISIBLE);
        } else {
            collapsedView = HomeActivity.getBinding(this.homeActivity).homeContent.playerSlideView.playerCollapsedView;
            Intrinsics.checkNotNullExpressionValue(collapsedView, "binding.homeContent.play…eView.playerCollapsedView");
            collapsedView.setVisibility(View.VISIBLE);
            appbar = HomeActivity.getBinding(this.homeActivity).homeContent.playerSlideView.playerAppbar;
            Intrinsics.checkNotNullExpressionValue(appbar, "binding.homeContent.playerSlideView.playerAppbar");
            // Besides being hidden, the app bar has its alpha set to 0, so it starts fully
            // transparent when it is next shown.
            appbar.setVisibility(View.GONE);
            LinearLayout appbarLayout = HomeActivity.getBinding(this.homeActivity).homeContent.playerSlideView.playerAppbar;
            Intrinsics.checkNotNullExpressionValue(appbarLayout, "binding.homeContent.playerSlideView.playerAppbar");
            appbarLayout.setAlpha(0.0F);
        }

    }

    public SlidingPanelListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
}
