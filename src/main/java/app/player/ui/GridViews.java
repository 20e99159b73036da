package app.player.ui;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class GridViews {
    public final LinearLayout gridContainer;
    public final GridView grid;
    public final TextView gridEmptyText;

    /**
     * gridEmptyText comes from the TextView argument named imageView; layoutSeekbar2 is not
     * stored.
     */
    public GridViews(LinearLayout root, GridView gridList, LinearLayout layoutSeekbar2,
                     TextView imageView) {
        this.gridContainer = root;
        this.grid = gridList;
        this.gridEmptyText = imageView;
    }
}
