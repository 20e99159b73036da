package app.nav;

import android.widget.ArrayAdapter;

import com.dorlelor.alquran.ui.PlaylistFragment;

import java.util.List;

import m.k.b.i_2;

public final class PlaylistSurahsObserver<T> implements g.p.f0 {

    public final PlaylistFragment fragment;

    public PlaylistSurahsObserver(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object t) {
        final List it = (List) t;

        // Replaces the fragment's playlists in place. The adapter is then told the whole data set
        // changed.
        this.fragment.playlists.clear();
        i_2.d(it, "it");
        this.fragment.playlists.addAll(it);
        final ArrayAdapter playlistAdapter = this.fragment.adapter;

        if (playlistAdapter == null) {
            i_2.j("adapter");
        }

        playlistAdapter.notifyDataSetChanged();
    }
}
