package app.playlist.ui;

import android.view.View;

import com.dorlelor.alquran.data.model.PlaylistListItem;

/**
 * A {@link View.OnClickListener} to handle new clicks on a playlist.
 * Passes the playlist to {@link PlaylistAdapter.PlaylistActionListener#onOpen}.
 */
public final class PlaylistClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final PlaylistListItem playlist;

    @Override
    public final void onClick(View view) {
        // PlaylistAdapter attaches this only to the row's play layout. The options button has its
        // own listener.
        adapter.listener.onOpen(playlist);
    }

    public PlaylistClickListener(PlaylistAdapter adapter, PlaylistListItem playlist) {
        this.adapter = adapter;
        this.playlist = playlist;
    }
}
