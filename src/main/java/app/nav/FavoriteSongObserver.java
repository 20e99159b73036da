/*
 * Observer that passes the current song to the favorite list's adapter: a song sets the adapter
 * query to its id, and null clears it to "".
 */
package app.nav;

import androidx.lifecycle.Observer;

import com.dorlelor.alquran.player.model.ASong;
import com.dorlelor.alquran.ui.FavoriteFragment;

public final class FavoriteSongObserver<T> implements Observer<T> {

    public final FavoriteFragment fragment;

    public FavoriteSongObserver(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        final ASong song = (ASong) t;
        if (song != null) {
            FavoriteFragment.requireAdapter(fragment).setQuery(String.valueOf(song.getSongId()));
        } else {
            FavoriteFragment.requireAdapter(fragment).setQuery("");
        }
        // Runs in both branches, so the equalizer state is refreshed after the query changes
        // either way.
        FavoriteFragment.requireAdapter(fragment).refreshEqualizers();
    }
}
