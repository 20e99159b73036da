/*
 * Click handler that collapses the home screen's sliding-up panel. It looks the panel up through
 * the activity's binding on every click instead of holding the view.
 */
package app.nav;

import android.view.View;

import com.dorlelor.alquran.ui.HomeActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import kotlin.jvm.internal.Intrinsics;

public final class CollapseOnClickListener implements View.OnClickListener {
    public final HomeActivity homeActivity;

    public final void onClick(View it) {
        SlidingUpPanelLayout slidingPanel = HomeActivity.getBinding(this.homeActivity).homeContent.mainSlidingUpPanel;
        Intrinsics.checkNotNullExpressionValue(slidingPanel, "binding.homeContent.mainSlidingUpPanel");
        // COLLAPSED is the panel's resting state, as opposed to EXPANDED or HIDDEN.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    public CollapseOnClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
}
