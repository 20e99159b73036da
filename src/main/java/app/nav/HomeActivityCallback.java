/*
 * Single-method callback interface that accepts a HomeActivity instance.
 */
package app.nav;

import com.dorlelor.alquran.ui.HomeActivity;

public interface HomeActivityCallback {
  void acceptHomeActivity(HomeActivity homeActivity);
}
