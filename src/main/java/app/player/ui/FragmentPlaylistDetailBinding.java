/*
 * Holds typed references to the root LinearLayout and four child views of the playlist detail
 * layout, so callers reach them without calling findViewById again. inflate builds the view tree
 * and hands it to bind, which looks up each child once by id.
 */
package app.player.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlelor.alquran.R;

/**
 * The playlist detail layout, fragment_playlist_detail.
 */
public final class FragmentPlaylistDetailBinding {
    public final LinearLayout root;
    public final TextView txtPlaylistName;
    public final TextView txtPlaylistCount;
    public final TextView txtPlayALL;
    public final RecyclerView rvList;

    public FragmentPlaylistDetailBinding(LinearLayout root, TextView txtPlaylistName,
                                         TextView txtPlaylistCount, TextView txtPlayALL,
                                         RecyclerView rvList) {
        this.root = root;
        this.txtPlaylistName = txtPlaylistName;
        this.txtPlaylistCount = txtPlaylistCount;
        this.txtPlayALL = txtPlayALL;
        this.rvList = rvList;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentPlaylistDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // The layout is inflated unattached and added by hand below, so the returned root is the
        // inflated LinearLayout rather than the parent.
        View view = inflater.inflate(R.layout.fragment_playlist_detail, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentPlaylistDetailBinding bind(View view) {
        // The cast requires the layout's root to be a LinearLayout; an id that is not found leaves
        // its field null rather than throwing.
        return new FragmentPlaylistDetailBinding((LinearLayout) view,
                (TextView) view.findViewById(R.id.txtPlaylistName),
                (TextView) view.findViewById(R.id.txtPlaylistCount),
                (TextView) view.findViewById(R.id.txtPlayALL),
                (RecyclerView) view.findViewById(R.id.rvList));
    }
}
