/*
 * LiveData observer that passes the current song to the playlist adapter. Each change sets the
 * adapter's query to the song id, or to an empty string when there is no song, and then refreshes
 * the equalizers.
 */
package app.nav;

import androidx.lifecycle.Observer;

import com.dorlelor.alquran.player.model.ASong;
import com.dorlelor.alquran.ui.PlaylistDetailFragment;

public final class PlaylistSongObserver<T> implements Observer<T> {
    public final PlaylistDetailFragment playlistFragment;

    public void onChanged(T t) {
        ASong it = (ASong)t;
        if (it != null) {
            PlaylistDetailFragment.getAdapter(this.playlistFragment).setQuery(String.valueOf(it.getSongId()));
        } else {
            PlaylistDetailFragment.getAdapter(this.playlistFragment).setQuery("");
        }

        PlaylistDetailFragment.getAdapter(this.playlistFragment).refreshEqualizers();
    }

    public PlaylistSongObserver(PlaylistDetailFragment playlistFragment) {
        this.playlistFragment = playlistFragment;
    }
}
