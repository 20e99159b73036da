/*
 * Fills a list view with one row per playlist, showing its title and surah count. Each row gets
 * two click listeners. PlaylistClickListener opens the playlist. PlaylistOptionsClickListener
 * shows a rename and delete menu that leads to PlaylistMenuItemClickListener. Those listeners
 * report back through the adapter's PlaylistActionListener, so the adapter only displays rows and
 * forwards actions; the data changes happen in the listener's owner.
 */
package app.playlist.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlelor.alquran.MainApplication;
import com.dorlelor.alquran.R;
import com.dorlelor.alquran.data.model.PlaylistListItem;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends ArrayAdapter<PlaylistListItem> {
    /**
     * These labels are read once, when the class loads, so MainApplication.instance must already
     * be set before the adapter is first used.
     */
    public static final String renameLabel = MainApplication.instance.getResources().getString(R.string.dialog_rename);
    public static final String deleteLabel = MainApplication.instance.getResources().getString(R.string.dialog_delete);
    public List<PlaylistListItem> playlists = new ArrayList<>();
    public Activity activity;
    public PlaylistActionListener listener;

    public PlaylistAdapter(Activity activity, List<PlaylistListItem> playlists, PlaylistActionListener listener) {
        // The same list goes to ArrayAdapter and to the playlists field, so the row count and
        // getView read from one list.
        super(activity, R.layout.row_playlist_view, playlists);
        this.activity = activity;
        this.playlists = playlists;
        this.listener = listener;
    }

    public interface PlaylistActionListener {
        void onOpen(PlaylistListItem playlist);

        void onRename(PlaylistListItem playlist, String name);

        void onDelete(PlaylistListItem playlist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // A new row is inflated on every call and convertView is ignored, so the click listeners
        // are always bound fresh to the current item.
        View rowContentView = layoutInflater.inflate(R.layout.row_playlist_view, null, true);
        LinearLayout txtPlaylistLayout = (LinearLayout) rowContentView.findViewById(R.id.btnPlaylistPlaylayout);
        TextView txtPlaylistName = (TextView) rowContentView.findViewById(R.id.textPlaylistName);
        TextView txtTotalSongs = (TextView) rowContentView.findViewById(R.id.textTotalSongs);
        ImageButton optionsButton = (ImageButton) rowContentView.findViewById(R.id.btnListOption);
        ImageButton openPlaylistButton = (ImageButton) rowContentView.findViewById(R.id.btnPlaylistPlay);

        PlaylistListItem playlist = playlists.get(position);

        txtPlaylistName.setText(playlist.getTitle());
        // The count both chooses the plural form and fills the number, for example "1 surah"
        // versus "3 surahs", depending on the resource strings.
        txtTotalSongs.setText(activity.getResources()
                .getQuantityString(R.plurals.all_numberOfSurahs, playlist.getCount(), playlist.getCount()));

        txtPlaylistLayout.setOnClickListener(new PlaylistClickListener(this, playlist));
        // The position is passed along with the item, but only the item reaches
        // PlaylistActionListener.
        optionsButton.setOnClickListener(new PlaylistOptionsClickListener(this, optionsButton, playlist, position));

        return rowContentView;
    }
}
