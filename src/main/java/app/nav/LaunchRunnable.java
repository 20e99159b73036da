/*
 * Moves from the launch screen to the home screen. It starts HomeActivity and then finishes
 * LaunchActivity, so Back does not return to the launch screen.
 */
package app.nav;

import android.content.Intent;

import com.dorlelor.alquran.ui.HomeActivity;
import com.dorlelor.alquran.ui.LaunchActivity;

public final class LaunchRunnable implements Runnable {
    public final LaunchActivity launchActivity;

    public final void run() {
        this.launchActivity.startActivity(new Intent(this.launchActivity, HomeActivity.class));
        this.launchActivity.finish();
    }

    public LaunchRunnable(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }
}
