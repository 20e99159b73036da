package app.observers;

import androidx.lifecycle.Observer;

import com.dorlelor.alquran.player.model.ASong;
import com.dorlelor.alquran.ui.PlaylistDetailFragment;

import app.playlist.ui.SurahAdapter;

/**
 * Type 0 turns the equalizers on or off with the play state, like SurahPlayStateObserver; type 1
 * marks the playing song's row, like SurahSongObserver.
 */
public final class PlaylistObserver<T> implements Observer<T> {

    public final int type;
    public final PlaylistDetailFragment fragment;

    public PlaylistObserver(int type, PlaylistDetailFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        final SurahAdapter adapter = PlaylistDetailFragment.getAdapter(fragment);
        if (type == 0) {
            adapter.setEqualizing((Boolean) t);
        } else {
            adapter.setQuery(t != null ? String.valueOf(((ASong) t).getSongId()) : "");
        }
        adapter.refreshEqualizers();
    }
}
