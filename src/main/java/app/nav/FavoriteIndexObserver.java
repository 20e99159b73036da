package app.nav;

import androidx.lifecycle.Observer;

import com.dorlelor.alquran.player.model.ASong;
import com.dorlelor.alquran.ui.FavoriteFragment;

import app.playlist.ui.SurahAdapter;

/**
 * Type 0 marks the playing song's row, like SurahSongObserver; type 1 turns the equalizers on or
 * off with the play state, like SurahPlayStateObserver.
 */
public final class FavoriteIndexObserver<T> implements Observer<T> {

    public final int type;
    public final FavoriteFragment fragment;

    public FavoriteIndexObserver(int type, FavoriteFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        final SurahAdapter adapter = FavoriteFragment.requireAdapter(fragment);
        if (type == 0) {
            adapter.setQuery(t != null ? String.valueOf(((ASong) t).getSongId()) : "");
        } else {
            adapter.setEqualizing((Boolean) t);
        }
        adapter.refreshEqualizers();
    }
}
