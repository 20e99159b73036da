/*
 * Exposes the mini player's cover image and its title, artist and duration texts as final fields.
 * Each is filled from the constructor argument in the matching named position, alongside the root,
 * play button and two inner layouts.
 */
package app.player.ui;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MiniPlayerViews {
    public final ImageView coverImage;
    public final TextView itemTitleText;
    public final TextView artistText;
    public final TextView durationText;

    public MiniPlayerViews(LinearLayout root, ImageButton playButton, ImageView coverImage,
                           LinearLayout buttonsLayout, LinearLayout infoLayout,
                           TextView itemTitleText, TextView artistText, TextView durationText) {
        this.coverImage = coverImage;
        this.itemTitleText = itemTitleText;
        this.artistText = artistText;
        this.durationText = durationText;
    }
}
