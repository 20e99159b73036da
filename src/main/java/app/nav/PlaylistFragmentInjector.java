/*
 * Injection entry point the fragment component implements for PlaylistFragment.
 */
package app.nav;

import com.dorlelor.alquran.ui.PlaylistFragment;

public interface PlaylistFragmentInjector {
    void inject(PlaylistFragment fragment);
}
