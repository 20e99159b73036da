/*
 * Groups a FrameLayout root with the RecyclerView inside it, so callers look the list up once
 * through bind.
 */
package app.player.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlelor.alquran.R;

public final class ListContainerViews {
    public final FrameLayout frameContainer;
    public final RecyclerView recyclerView;

    public ListContainerViews(FrameLayout frameContainer, RecyclerView recyclerView) {
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
    }

    /**
     * The view must be a FrameLayout with a child whose id is recyclerView. Otherwise the cast
     * fails, or recyclerView ends up null.
     */
    public static ListContainerViews bind(View view) {
        return new ListContainerViews((FrameLayout) view,
                (RecyclerView) view.findViewById(R.id.recyclerView));
    }
}
