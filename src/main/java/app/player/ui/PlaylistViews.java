package app.player.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaylistViews {
    public final LinearLayout container;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final TextView headerText;

    /**
     * itemList is the recyclerView argument. emptyText, headerText and headerView are all
     * TextViews; only the first two are stored, matched by position.
     */
    public PlaylistViews(LinearLayout root, ImageView addButton, RecyclerView recyclerView,
                         TextView emptyText, TextView headerText, TextView headerView) {
        this.container = root;
        this.itemList = recyclerView;
        this.emptyText = emptyText;
        this.headerText = headerText;
    }
}
