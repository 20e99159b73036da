/*
 * Observer that passes the current song to SurahFragment's adapter as a query: a song sets the
 * query to its id, and null sets it to "".
 */
package app.nav;

import androidx.lifecycle.Observer;

import com.dorlelor.alquran.player.model.ASong;
import com.dorlelor.alquran.ui.SurahFragment;

public final class SurahSongObserver<T> implements Observer<T> {

    public final SurahFragment fragment;

    public SurahSongObserver(SurahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        final ASong song = (ASong) t;
        if (song != null) {
            SurahFragment.adapterOf(fragment).setQuery(String.valueOf(song.getSongId()));
        } else {
            SurahFragment.adapterOf(fragment).setQuery("");
        }
        // Called after either branch, so the adapter refreshes for a cleared query too.
        SurahFragment.adapterOf(fragment).refreshEqualizers();
    }
}
