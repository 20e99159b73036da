package app.player.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain pair of views, stored exactly as passed with no checks.
 */
public final class ListContainerViews {
    public final FrameLayout frameContainer;
    public final RecyclerView recyclerView;

    public ListContainerViews(FrameLayout frameContainer, RecyclerView recyclerView) {
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
    }
}
