/*
 * Single-method callback interface that accepts a LaunchActivity instance.
 */
package app.nav;

import com.dorlelor.alquran.ui.LaunchActivity;

public interface LaunchActivityCallback {
  void acceptLaunchActivity(LaunchActivity launchActivity);
}
