/*
 * Handles the choice made in a playlist's options menu by reading the menu group id that
 * PlaylistOptionsClickListener assigned. Group 2 reports a delete straight to the adapter's
 * listener. Group 1 opens a rename dialog whose text field starts with the current title; the OK
 * button hands the field to RenameDialogClickListener, and the cancel button uses
 * CancelDialogListener.
 */
package app.playlist.ui;

import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.dorlelor.alquran.R;
import com.dorlelor.alquran.data.model.PlaylistListItem;

public final class PlaylistMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PlaylistAdapter adapter;
    public final PlaylistListItem playlist;
    public final int position;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The menu is matched by group id, not item id: 1 means rename and 2 means delete. Any
        // other group does nothing.
        int groupId = item.getGroupId();
        if (groupId != 1) {
            if (groupId == 2) {
                adapter.listener.onDelete(playlist);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.AlertDialogTheme);
            builder.setTitle("Rename Playlist");

            // Set up the input
            EditText input = new EditText(adapter.activity);
            // Specify the type of input expected
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            // Starting the text field with the current title lets the user edit the name instead
            // of retyping it.
            input.setText(playlist.getTitle());
            builder.setView(input);

            // The field is read only when OK is pressed, so the name is whatever the field holds
            // at that moment.
            builder.setPositiveButton(adapter.activity.getString(R.string.all_ok), new RenameDialogClickListener(adapter, input, playlist));
            builder.setNegativeButton(adapter.activity.getString(R.string.all_cancel), CancelDialogListener.INSTANCE);
            builder.show();
        }

        // returning true would mark the click as handled
        return false;
    }

    public PlaylistMenuItemClickListener(PlaylistAdapter adapter, PlaylistListItem playlist, int position) {
        this.adapter = adapter;
        this.playlist = playlist;
        this.position = position;
    }
}
