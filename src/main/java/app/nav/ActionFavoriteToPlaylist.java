/*
 * Navigation directions from the favorite screen to the playlist screen, carrying two string
 * arguments, fromViewName and surahId. getActionId names the navigation action, and getArguments
 * packs both fields into a Bundle under the keys that PlaylistFragmentArgs.fromBundle reads back.
 * equals and hashCode compare by the two fields, so equal directions hash alike.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorlelor.alquran.R;

import app.util.text.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ActionFavoriteToPlaylist implements NavDirections {
    public final String fromViewName;
    public final String surahId;

    /**
     * The defaults are the four-letter text "null", not Java null, which matches what
     * PlaylistFragmentArgs.fromBundle uses for an absent key.
     */
    public ActionFavoriteToPlaylist() {
        this.fromViewName = "null";
        this.surahId = "null";
    }

    public ActionFavoriteToPlaylist(String fromViewName, String surahId) {
        this.fromViewName = fromViewName;
        this.surahId = surahId;
    }

    @Override
    public int getActionId() {
        return R.id.action_favoriteFragment_to_playlistFragment;
    }

    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // A null field is still stored, so the key is present and fromBundle returns null for it
        // rather than the "null" default.
        bundle.putString("fromViewName", this.fromViewName);
        bundle.putString("surahId", this.surahId);
        return bundle;
    }

    @SuppressWarnings("ParameterNameDiffersFromOverriddenParameter")
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActionFavoriteToPlaylist) {
                final ActionFavoriteToPlaylist action = (ActionFavoriteToPlaylist) other;
                return Intrinsics.areEqual(this.fromViewName, action.fromViewName)
                        && Intrinsics.areEqual(this.surahId, action.surahId);
            }
            return false;
        } else {
            return true;
        }
    }

    @SuppressWarnings("ImplicitArrayToString")
    @Override
    public String toString() {
        return StringHelper.appendPair(StringHelper.newBuilderOf("ActionFavoriteFragmentToPlaylistFragment(fromViewName=").append(this.fromViewName).append(", surahId="), this.surahId, ")");
    }

    /**
     * Null fields count as 0; for example, fromViewName null and surahId "a" give 0 * 31 + 97 =
     * 97.
     */
    @Override
    public int hashCode() {
        String value = this.fromViewName;
        int result = value != null ? value.hashCode() : 0;
        value = this.surahId;
        return result * 31 + (value != null ? value.hashCode() : 0);
    }
}
