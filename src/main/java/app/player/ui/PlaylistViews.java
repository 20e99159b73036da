package app.player.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlelor.alquran.R;

/**
 * The favourites layout, fragment_favorite.
 */
public final class PlaylistViews {
    public final LinearLayout container;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final TextView headerText;
    public final LinearLayout root;
    public final RecyclerView rvList;
    public final TextView textViewFavHeaderTotal;
    public final TextView textViewFavHeaderPlayAll;

    /**
     * itemList and rvList are the recyclerView argument, container and root the root argument.
     * emptyText, headerText and headerView are all TextViews, matched by position: headerText is
     * also textViewFavHeaderTotal, and headerView is textViewFavHeaderPlayAll.
     */
    public PlaylistViews(LinearLayout root, ImageView addButton, RecyclerView recyclerView,
                         TextView emptyText, TextView headerText, TextView headerView) {
        this.container = root;
        this.itemList = recyclerView;
        this.emptyText = emptyText;
        this.headerText = headerText;
        this.root = root;
        this.rvList = recyclerView;
        this.textViewFavHeaderTotal = headerText;
        this.textViewFavHeaderPlayAll = headerView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static PlaylistViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_favorite, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * fragment_favorite has no add button and no empty text: addButton and emptyText are null.
     */
    public static PlaylistViews bind(View view) {
        return new PlaylistViews((LinearLayout) view, null,
                (RecyclerView) view.findViewById(R.id.rvList), null,
                (TextView) view.findViewById(R.id.textViewFavHeaderTotal),
                (TextView) view.findViewById(R.id.textViewFavHeaderPlayAll));
    }
}
