/*
 * Observer that replaces PlaylistFragment's playlist list with each emitted list and tells its
 * adapter to redraw.
 */
package app.nav;

import androidx.lifecycle.Observer;

import android.widget.ArrayAdapter;

import com.dorlelor.alquran.ui.PlaylistFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSurahsObserver<T> implements Observer<T> {

    public final PlaylistFragment fragment;

    public PlaylistSurahsObserver(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        final List it = (List) t;

        // Clearing first means each emission replaces the contents; an empty list leaves the list
        // empty.
        this.fragment.playlists.clear();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this.fragment.playlists.addAll(it);
        final ArrayAdapter playlistAdapter = this.fragment.adapter;

        // Throws if the observer fires before the fragment's adapter is set.
        if (playlistAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        playlistAdapter.notifyDataSetChanged();
    }
}
