/*
 * Binds the views of the home screen once, after inflation, into a tree of final fields that
 * follows the layout's includes. ActivityHomeBinding.bind casts the root to DrawerLayout and looks
 * up the home_content and navView views. AppBarHomeBinding.bind then binds content_main and the
 * player panel from their include ids, and ContentMainBinding.bind binds the song-added dialog in
 * turn. Each nested bind receives the view its parent found, so that view must exist, while a leaf
 * view that is missing only leaves its own field null.
 */
package com.dorlelor.alquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dorlelor.alquran.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Views of activity_home: the drawer, the home content (app_bar_home with content_main and the
 * player panel layout_player) and the navigation view. The nested classes bind the included
 * layouts.
 */
public final class ActivityHomeBinding {
    /**
     * root and drawerLayout hold the same DrawerLayout object.
     */
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final AppBarHomeBinding homeContent;
    public final HomeNavViewBinding homeNavView;

    public ActivityHomeBinding(DrawerLayout root, DrawerLayout drawerLayout,
                               AppBarHomeBinding homeContent, HomeNavViewBinding homeNavView) {
        this.root = root;
        this.drawerLayout = drawerLayout;
        this.homeContent = homeContent;
        this.homeNavView = homeNavView;
    }

    public DrawerLayout getRoot() {
        return root;
    }

    /**
     * With a null parent the inflater creates no layout params from the root element's layout_
     * attributes, and the view is not attached anywhere.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_home, null, false));
    }

    /**
     * A root that is not a DrawerLayout throws ClassCastException. The NavigationView is taken
     * straight from the navView id without a bind step of its own, while home_content goes through
     * AppBarHomeBinding.bind and so must be present.
     */
    public static ActivityHomeBinding bind(View rootView) {
        DrawerLayout drawerLayout = (DrawerLayout) rootView;
        return new ActivityHomeBinding(drawerLayout, drawerLayout,
                AppBarHomeBinding.bind(rootView.findViewById(R.id.home_content)),
                new HomeNavViewBinding((NavigationView) rootView.findViewById(R.id.navView)));
    }

    /**
     * app_bar_home: its root, the SlidingUpPanelLayout home_content, is mainSlidingUpPanel.
     */
    public static final class AppBarHomeBinding {
        public final SlidingUpPanelLayout mainSlidingUpPanel;
        public final Toolbar toolbar;
        public final TextView tvWarningNoInternet;
        public final ContentMainBinding contentMain;
        public final PlayerSlideViewBinding playerSlideView;

        public AppBarHomeBinding(SlidingUpPanelLayout mainSlidingUpPanel, Toolbar toolbar,
                                 TextView tvWarningNoInternet, ContentMainBinding contentMain,
                                 PlayerSlideViewBinding playerSlideView) {
            this.mainSlidingUpPanel = mainSlidingUpPanel;
            this.toolbar = toolbar;
            this.tvWarningNoInternet = tvWarningNoInternet;
            this.contentMain = contentMain;
            this.playerSlideView = playerSlideView;
        }

        /**
         * rootView is cast to the panel layout itself. contentMain and playerSlideView must both
         * be found inside it, because the nested bind methods read views from what they are given,
         * while a missing toolbar or warning text only leaves that field null.
         */
        public static AppBarHomeBinding bind(View rootView) {
            return new AppBarHomeBinding((SlidingUpPanelLayout) rootView,
                    (Toolbar) rootView.findViewById(R.id.toolbar),
                    (TextView) rootView.findViewById(R.id.tvWarningNoInternet),
                    ContentMainBinding.bind(rootView.findViewById(R.id.contentMain)),
                    PlayerSlideViewBinding.bind(rootView.findViewById(R.id.playerSlideView)));
        }
    }

    public static final class ContentMainBinding {
        /**
         * The dialog's texts and image are bound separately by DialogSongAddedBinding from the
         * dialogsongadded view.
         */
        public final LinearLayout dialogfavoritesongadded;
        public final DialogSongAddedBinding dialogsongadded;

        public ContentMainBinding(LinearLayout dialogfavoritesongadded,
                                  DialogSongAddedBinding dialogsongadded) {
            this.dialogfavoritesongadded = dialogfavoritesongadded;
            this.dialogsongadded = dialogsongadded;
        }

        /**
         * Both views are looked up under content_main's root; dialogsongadded must exist there,
         * since DialogSongAddedBinding.bind calls findViewById on it.
         */
        public static ContentMainBinding bind(View rootView) {
            return new ContentMainBinding(
                    (LinearLayout) rootView.findViewById(R.id.dialogfavoritesongadded),
                    DialogSongAddedBinding.bind(rootView.findViewById(R.id.dialogsongadded)));
        }
    }

    /**
     * layout_song_added, shown inside dialogfavoritesongadded.
     */
    public static final class DialogSongAddedBinding {
        public final TextView textViewID;
        public final TextView txtSontTitle;
        public final TextView txtDialogMsg;
        public final ImageView imgThumb;

        public DialogSongAddedBinding(TextView textViewID, TextView txtSontTitle,
                                      TextView txtDialogMsg, ImageView imgThumb) {
            this.textViewID = textViewID;
            this.txtSontTitle = txtSontTitle;
            this.txtDialogMsg = txtDialogMsg;
            this.imgThumb = imgThumb;
        }

        /**
         * The four lookups are scoped to the dialogsongadded view, so each id resolves to the view
         * inside this dialog even if the same id appears elsewhere on the screen.
         */
        public static DialogSongAddedBinding bind(View rootView) {
            return new DialogSongAddedBinding(
                    (TextView) rootView.findViewById(R.id.textViewID),
                    (TextView) rootView.findViewById(R.id.txtSontTitle),
                    (TextView) rootView.findViewById(R.id.txtDialogMsg),
                    (ImageView) rootView.findViewById(R.id.imgThumb));
        }
    }

    /**
     * layout_player, the sliding panel: collapsed bar, player app bar, cover and expanded
     * controls.
     */
    public static final class PlayerSlideViewBinding {
        /**
         * The collapsed and expand fields form two parallel sets of the same controls: a thumb,
         * title, progress and duration texts, a seek bar and eight buttons, each pair under
         * matching names.
         */
        public final LinearLayout playerCollapsedView;
        public final ImageView collapsedPlayingThumb;
        public final TextView collapsedTitle;
        public final TextView collapsedProgress;
        public final TextView collapsedDuration;
        public final AppCompatSeekBar collapsedProgressBar;
        public final ImageButton collapsedSkipToPrevious;
        public final ImageButton collapsedFastRewind;
        public final ImageButton collapsedPlayPause;
        public final ImageButton collapsedFastForward;
        public final ImageButton collapsedSkipToNext;
        public final ImageButton collapsedRepeat;
        public final ImageButton collapsedShuffle;
        public final ImageButton collapsedFavorite;
        /**
         * The app bar, its up and share views, and the cover view and image have no collapsed
         * counterpart.
         */
        public final AppBarLayout playerAppbar;
        public final FrameLayout flPlayerToolbarUp;
        public final ImageView playerToolbarShare;
        public final RelativeLayout playerCoverView;
        public final ImageView imgCover;
        public final LinearLayout playerExpandView;
        public final ImageView expandPlayingThumb;
        public final TextView expandTitle;
        public final TextView expandProgress;
        public final TextView expandDuration;
        public final AppCompatSeekBar expandProgressBar;
        public final ImageButton expandSkipToPrevious;
        public final ImageButton expandFastRewind;
        public final ImageButton expandPlayPause;
        public final ImageButton expandFastForward;
        public final ImageButton expandSkipToNext;
        public final ImageButton expandRepeat;
        public final ImageButton expandShuffle;
        public final ImageButton expandFavorite;

        /**
         * The generic findViewById casts each result to the field's type on assignment, so a view
         * of another type throws ClassCastException, and a missing id leaves the field null.
         */
        public PlayerSlideViewBinding(View v) {
            this.playerCollapsedView = v.findViewById(R.id.playerCollapsedView);
            this.collapsedPlayingThumb = v.findViewById(R.id.collapsedPlayingThumb);
            this.collapsedTitle = v.findViewById(R.id.collapsedTitle);
            this.collapsedProgress = v.findViewById(R.id.collapsedProgress);
            this.collapsedDuration = v.findViewById(R.id.collapsedDuration);
            this.collapsedProgressBar = v.findViewById(R.id.collapsedProgressBar);
            this.collapsedSkipToPrevious = v.findViewById(R.id.collapsedSkipToPrevious);
            this.collapsedFastRewind = v.findViewById(R.id.collapsedFastRewind);
            this.collapsedPlayPause = v.findViewById(R.id.collapsedPlayPause);
            this.collapsedFastForward = v.findViewById(R.id.collapsedFastForward);
            this.collapsedSkipToNext = v.findViewById(R.id.collapsedSkipToNext);
            this.collapsedRepeat = v.findViewById(R.id.collapsedRepeat);
            this.collapsedShuffle = v.findViewById(R.id.collapsedShuffle);
            this.collapsedFavorite = v.findViewById(R.id.collapsedFavorite);
            this.playerAppbar = v.findViewById(R.id.playerAppbar);
            this.flPlayerToolbarUp = v.findViewById(R.id.flPlayerToolbarUp);
            this.playerToolbarShare = v.findViewById(R.id.playerToolbarShare);
            this.playerCoverView = v.findViewById(R.id.playerCoverView);
            this.imgCover = v.findViewById(R.id.imgCover);
            this.playerExpandView = v.findViewById(R.id.playerExpandView);
            this.expandPlayingThumb = v.findViewById(R.id.expandPlayingThumb);
            this.expandTitle = v.findViewById(R.id.expandTitle);
            this.expandProgress = v.findViewById(R.id.expandProgress);
            this.expandDuration = v.findViewById(R.id.expandDuration);
            this.expandProgressBar = v.findViewById(R.id.expandProgressBar);
            this.expandSkipToPrevious = v.findViewById(R.id.expandSkipToPrevious);
            this.expandFastRewind = v.findViewById(R.id.expandFastRewind);
            this.expandPlayPause = v.findViewById(R.id.expandPlayPause);
            this.expandFastForward = v.findViewById(R.id.expandFastForward);
            this.expandSkipToNext = v.findViewById(R.id.expandSkipToNext);
            this.expandRepeat = v.findViewById(R.id.expandRepeat);
            this.expandShuffle = v.findViewById(R.id.expandShuffle);
            this.expandFavorite = v.findViewById(R.id.expandFavorite);
        }

        /**
         * Unlike the other bind methods, this one only delegates to the constructor, which does
         * all the lookups.
         */
        public static PlayerSlideViewBinding bind(View rootView) {
            return new PlayerSlideViewBinding(rootView);
        }
    }

    /**
     * Holds only the NavigationView found by the navView id; no lookups happen inside it, and its
     * menu and header are not bound here.
     */
    public static final class HomeNavViewBinding {
        public final NavigationView navView;

        public HomeNavViewBinding(NavigationView navView) {
            this.navView = navView;
        }
    }
}
