package app.playlist.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.dorlelor.alquran.data.model.PlaylistListItem;

/**
 * A {@link View.OnClickListener} to handle new clicks on options of a playlist.
 *
 * adapter: call dialogs on activity
 * button: the anchor of the options menu
 * playlist: the model that will show options on
 * position: of the clicked playlist
 */
public final class PlaylistOptionsClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final ImageButton button;
    public final PlaylistListItem playlist;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The popup is anchored to the stored button rather than the clicked view.
        PopupMenu menu = new PopupMenu(adapter.activity, button);

        // Group ids 1 and 2 are what PlaylistMenuItemClickListener switches on: group 1 opens the
        // rename dialog and group 2 deletes. Changing either number here breaks that dispatch.
        menu.getMenu().add(1, 1, 1, PlaylistAdapter.renameLabel);
        menu.getMenu().add(2, 2, 2, PlaylistAdapter.deleteLabel);

        menu.setOnMenuItemClickListener(new PlaylistMenuItemClickListener(adapter, playlist, position));

        menu.show();
    }

    public PlaylistOptionsClickListener(PlaylistAdapter adapter, ImageButton button, PlaylistListItem playlist,
            int position) {
        this.adapter = adapter;
        this.button = button;
        this.playlist = playlist;
        this.position = position;
    }
}
