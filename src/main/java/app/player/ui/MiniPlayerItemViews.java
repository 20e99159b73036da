/*
 * Holds the root RelativeLayout of a mini-player item as rootLayout. The constructor takes that
 * root first, followed by image, progress, text and plain view arguments.
 */
package app.player.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MiniPlayerItemViews {
    public final RelativeLayout rootLayout;

    public MiniPlayerItemViews(RelativeLayout root, ImageView coverArt, ImageView playButton, ProgressBar progressBar, TextView title, TextView subtitle, TextView duration, View dummyView2) {
        this.rootLayout = root;
    }
}
