/*
 * Injection entry point the fragment component must implement for FavoriteFragment.
 */
package app.nav;

import com.dorlelor.alquran.ui.FavoriteFragment;

public interface FavoriteFragmentInjector {
    void inject(FavoriteFragment fragment);
}
