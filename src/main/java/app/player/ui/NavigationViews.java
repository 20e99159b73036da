/*
 * Wraps the NavigationView passed as the second argument, exposing it as navigationView.
 */
package app.player.ui;

import com.google.android.material.navigation.NavigationView;

public final class NavigationViews {
    public final NavigationView navigationView;

    public NavigationViews(NavigationView root, NavigationView navigationView) {
        this.navigationView = navigationView;
    }
}
