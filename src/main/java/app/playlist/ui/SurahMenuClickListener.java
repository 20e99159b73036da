/*
 * Builds and shows a popup menu for one surah row and forwards the choice to the adapter's
 * SurahActionListener. Entries are told apart by group id: 1 share, 2 add to or remove from a
 * playlist, 3 toggle favorite, 4 cancel. The playlist entry depends on owner.sourceName. In
 * "PlaylistDetailFragment" it appears only when the surah is in selectedIds, and then it also sets
 * the shared state flag to true. That flag is what onPlaylistToggle later receives.
 */
package app.playlist.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.dorlelor.alquran.data.model.SurahEntity;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class SurahMenuClickListener implements View.OnClickListener {
    public final SurahAdapter owner;
    public final SurahEntity surah;
    public final Ref.BooleanRef state;

    @Override
    public final void onClick(View v) {
        // The clicked view is the menu's anchor, so the menu opens next to the row's menu button.
        PopupMenu menu = new PopupMenu(owner.context, v);
        menu.getMenu().add(1, 1, 1, owner.shareLabel);
        String sourceName = owner.sourceName;
        // Only the playlist detail screen offers removal; every other source offers the
        // add-to-playlist entry instead.
        if (Objects.equals(sourceName, "PlaylistDetailFragment")) {

            // show [remove from playlist] option if current surah is in playlist
            List<String> selectedIds = owner.selectedIds;
            // If selectedIds is null or lacks this surah, no second option is added and state.element
            // keeps its earlier value.
            if (selectedIds != null && selectedIds.contains(surah.getId())) {
                state.element = true;
                menu.getMenu().add(2, 2, 2, owner.removePlaylistLabel);
            }
        } else {
            menu.getMenu().add(2, 2, 2, owner.addPlaylistLabel);
        }
        // A favEnabled value of 1 means the surah is a favorite, so the entry offers removal; any
        // other value offers adding.
        String favLabel = surah.getFavEnabled() == 1 ? owner.removeFavLabel : owner.addFavLabel;
        // Several entries share item id 2, so dispatch below has to use the group id to tell them
        // apart.
        menu.getMenu().add(3, 2, 2, favLabel);
        menu.getMenu().add(4, 2, 2, owner.cancelLabel);
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getGroupId()) {
                case 1: {
                    SurahAdapter.SurahActionListener listener = owner.listener;
                    if (listener != null) {
                        listener.onShare(surah);
                    }
                    break;
                }
                case 2: {
                    SurahAdapter.SurahActionListener listener = owner.listener;
                    if (listener != null) {
                        // state.element is set above only when the surah is in selectedIds.
                        listener.onPlaylistToggle(owner.playlistId, surah, state.element);
                    }
                    break;
                }
                case 3: {
                    SurahAdapter.SurahActionListener listener = owner.listener;
                    if (listener != null) {
                        listener.onFavoriteToggle(surah);
                    }
                    break;
                }
                // Cancel needs no listener call; it only closes the menu.
                case 4:
                    menu.dismiss();
                    break;
            }
            // Returning false reports the click as not consumed, for every entry.
            return false;
        });
        menu.show();
    }

    public SurahMenuClickListener(SurahAdapter owner, SurahEntity surah, Ref.BooleanRef state) {
        this.owner = owner;
        this.surah = surah;
        this.state = state;
    }
}
