/*
 * Dialog confirm handler that renames a playlist. When the button is clicked, it reads the text
 * typed into the title field and passes it, with the stored playlist id, to the fragment's
 * updateTitle.
 */
package app.nav;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import app.log.AppLog;
import app.util.text.StringHelper;
import com.dorlelor.alquran.ui.PlaylistDetailFragment;

public final class PlaylistRenameListener implements DialogInterface.OnClickListener {
    public final PlaylistDetailFragment playlistFragment;
    public final EditText titleInput;
    public final long playlistId;

    public final void onClick(DialogInterface dialog, int which) {
        String title = this.titleInput.getText().toString();

        try {
            this.playlistFragment.updateTitle(this.playlistId, title);
        } catch (Exception e) {
            String message = StringHelper.newBuilderOf("Error:").append(e.getMessage()).toString();
            if (AppLog.enabled) {
                Log.wtf(AppLog.formatTag("PlaylistDetailFragment"), message, e);
            }
        }

    }

    public PlaylistRenameListener(PlaylistDetailFragment playlistFragment, EditText titleInput, long playlistId) {
        this.playlistFragment = playlistFragment;
        this.titleInput = titleInput;
        this.playlistId = playlistId;
    }
}
