/*
 * Shared destination-change listener for a NavController. It checks that its arguments are
 * non-null and otherwise does nothing; one instance serves through INSTANCE.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationListener implements NavController.OnDestinationChangedListener {

    public static final NavigationListener INSTANCE;

    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        // A null controller or destination makes Kotlin's check throw before anything else
        // happens.
        Intrinsics.checkNotNullParameter(destination, "destination");
    }

    static {
        NavigationListener listener = new NavigationListener();
        INSTANCE = listener;
    }
}
