/*
 * Holds the views of the full player screen as public final fields, so callers reach them without
 * further lookups. Each stored field is filled from the constructor argument with the same name.
 * The arguments are positional and many neighbouring ones share a type, so swapping two of them
 * would still compile but wire the wrong view. There is no bind method, so the caller supplies
 * every view.
 */
package app.player.ui;

import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.AppBarLayout;

public final class PlayerViews {
    /**
     * durationLabel, elapsedLabel, elapsedLabel2 and progressTimer are all Chronometers. Only the
     * argument position that fills each one tells them apart.
     */
    public final Chronometer durationLabel;
    public final ImageView playButton;
    public final ImageView pauseButton;
    public final ImageView nextButton;
    public final ImageView previousButton;
    public final ImageView shuffleButton;
    public final Chronometer elapsedLabel;
    /**
     * audioSeekbar and progressBar are both AppCompatSeekBar, so progressBar is a seek bar like
     * audioSeekbar, not an android.widget.ProgressBar.
     */
    public final AppCompatSeekBar audioSeekbar;
    public final ImageView repeatButton;
    public final ImageView coverArt;
    public final ImageView favouriteButton;
    public final ImageView playlistButton;
    public final TextView titleLabel;
    public final Chronometer elapsedLabel2;
    public final ImageView closeButton;
    public final ImageView deleteButton;
    /**
     * repeatButton2 is filled from a later argument than repeatButton, the one after deleteButton,
     * so the two fields can hold different views.
     */
    public final ImageView repeatButton2;
    public final ImageView volumeButton;
    public final ImageView backButton;
    public final Chronometer progressTimer;
    public final AppCompatSeekBar progressBar;
    public final ImageView dummyView;
    public final ImageView infoButton;
    public final ImageView imageView2;
    public final ImageView imageView3;
    /**
     * toolbarIcon is typed as a TextView despite its name; toolbarButton is the ImageView of the
     * pair.
     */
    public final TextView toolbarIcon;
    public final LinearLayout layoutSeekbar;
    /**
     * dummyIdno is the only AppBarLayout field, and it comes from the argument with the same name.
     */
    public final AppBarLayout dummyIdno;
    public final LinearLayout containerView;
    /**
     * activityMain is filled from its own argument, not from the first argument activityRoot, so
     * the two can be different layouts.
     */
    public final RelativeLayout activityMain;
    public final LinearLayout layoutInfo;
    public final ImageView toolbarButton;

    /**
     * Assigns each stored field from the argument with the same name and does no null checks. A
     * view missing from the caller's lookup leaves its field null, and the failure shows up only
     * when that field is used.
     */
    public PlayerViews(RelativeLayout activityRoot, RelativeLayout layoutPlayer, Chronometer durationLabel, ImageView playButton, ImageView pauseButton,
                       ImageView nextButton, ImageView previousButton, RelativeLayout layoutPause, ImageView shuffleButton,
                       Chronometer elapsedLabel, AppCompatSeekBar audioSeekbar, RelativeLayout layoutDuration, ImageView repeatButton,
                       ImageView coverArt, ImageView favouriteButton, ImageView playlistButton, TextView titleLabel, ImageView moreButton,
                       RelativeLayout layoutVolume, Chronometer elapsedLabel2, ImageView closeButton, ImageView deleteButton, ImageView repeatButton2,
                       ImageView volumeButton, RelativeLayout linearLayout, ImageView backButton, Chronometer progressTimer, AppCompatSeekBar progressBar,
                       RelativeLayout layoutWebView, ImageView dummyView, ImageView infoButton, ImageView imageView2, ImageView imageView3,
                       TextView toolbarIcon, ImageView playButton2, LinearLayout layoutSeekbar, TextView textView2, TextView imageView4,
                       ImageView audioSeekbar2, AppBarLayout dummyIdno, CardView durationLabel2, LinearLayout containerView,
                       RelativeLayout activityMain, LinearLayout layoutInfo, Toolbar statusLabel, ImageView toolbarButton, TextView medialabel, ImageView mediaImage) {
        this.durationLabel = durationLabel;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.shuffleButton = shuffleButton;
        this.elapsedLabel = elapsedLabel;
        this.audioSeekbar = audioSeekbar;
        this.repeatButton = repeatButton;
        this.coverArt = coverArt;
        this.favouriteButton = favouriteButton;
        this.playlistButton = playlistButton;
        this.titleLabel = titleLabel;
        this.elapsedLabel2 = elapsedLabel2;
        this.closeButton = closeButton;
        this.deleteButton = deleteButton;
        this.repeatButton2 = repeatButton2;
        this.volumeButton = volumeButton;
        this.backButton = backButton;
        this.progressTimer = progressTimer;
        this.progressBar = progressBar;
        this.dummyView = dummyView;
        this.infoButton = infoButton;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.toolbarIcon = toolbarIcon;
        this.layoutSeekbar = layoutSeekbar;
        this.dummyIdno = dummyIdno;
        this.containerView = containerView;
        this.activityMain = activityMain;
        this.layoutInfo = layoutInfo;
        this.toolbarButton = toolbarButton;
    }
}
