package app.playlist.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.dorlelor.alquran.data.model.PlaylistListItem;

/**
 * A {@link DialogInterface.OnClickListener} to confirm renaming a playlist.
 *
 * adapter: holds the listener that receives the new name
 * input: editText from a dialog, will get current value string from it
 * playlist: the model that will be renamed
 */
public final class RenameDialogClickListener implements DialogInterface.OnClickListener {
    public final PlaylistAdapter adapter;
    public final EditText input;
    public final PlaylistListItem playlist;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String text = input.getText().toString();
        // Whitespace-only input is rejected, e.g. "  " trims to empty. The untrimmed text is what
        // gets passed on, so surrounding spaces are kept in the new name.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
            adapter.listener.onRename(playlist, text);
        }
    }

    public RenameDialogClickListener(PlaylistAdapter adapter, EditText input, PlaylistListItem playlist) {
        this.adapter = adapter;
        this.input = input;
        this.playlist = playlist;
    }
}
