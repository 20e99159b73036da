/*
 * Hook the generated Hilt component implements, so HiltBaseFragment.inject can hand it a
 * WebviewFragment.
 */
package app.nav;

import com.dorlelor.alquran.ui.WebviewFragment;

public interface WebviewFragmentCallback {
  void acceptWebviewFragment(WebviewFragment webviewFragment);
}
