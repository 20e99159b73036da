/*
 * Holds the views of a grid screen as final fields: the LinearLayout root, the GridView, a text
 * view and an add-playlist layout. bind looks each of them up once, and callers then read them
 * through the fields.
 */
package app.player.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlelor.alquran.R;

public final class GridViews {
    public final LinearLayout gridContainer;
    public final GridView grid;
    public final TextView gridEmptyText;
    public final LinearLayout btnAddPlaylist;

    /**
     * gridEmptyText comes from the TextView argument named imageView; btnAddPlaylist is the
     * LinearLayout argument layoutSeekbar2.
     */
    public GridViews(LinearLayout root, GridView gridList, LinearLayout layoutSeekbar2,
                     TextView imageView) {
        this.gridContainer = root;
        this.grid = gridList;
        this.gridEmptyText = imageView;
        this.btnAddPlaylist = layoutSeekbar2;
    }

    /**
     * The view passed in must itself be the LinearLayout root, or the cast throws. If a child id
     * is missing, findViewById returns null, and the cast passes that null into the field.
     */
    public static GridViews bind(View view) {
        return new GridViews((LinearLayout) view, (GridView) view.findViewById(R.id.grid),
                (LinearLayout) view.findViewById(R.id.btnAddPlaylist),
                (TextView) view.findViewById(R.id.gridEmptyText));
    }
}
