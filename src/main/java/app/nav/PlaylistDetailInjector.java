/*
 * Injection entry point the fragment component implements for PlaylistDetailFragment.
 */
package app.nav;

import com.dorlelor.alquran.ui.PlaylistDetailFragment;

public interface PlaylistDetailInjector {
    void inject(PlaylistDetailFragment fragment);
}
