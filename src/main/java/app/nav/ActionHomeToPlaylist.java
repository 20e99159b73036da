/*
 * Navigation directions from the home screen to the playlist screen, with the same two string
 * arguments and keys as ActionFavoriteToPlaylist, so one PlaylistFragmentArgs.fromBundle reads
 * either. Only getActionId differs; getArguments builds a fresh Bundle on each call, and equals,
 * hashCode and toString work field by field.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorlelor.alquran.R;

import app.util.text.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ActionHomeToPlaylist implements NavDirections {
    public final String fromViewName;
    public final String surahId;

    /**
     * The no-argument form sets both fields to the string "null", the same value fromBundle uses
     * when a key is absent.
     */
    public ActionHomeToPlaylist() {
        this.fromViewName = "null";
        this.surahId = "null";
    }

    @Override
    public int getActionId() {
        return R.id.action_homeFragment_to_playlistFragment;
    }

    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        bundle.putString("fromViewName", this.fromViewName);
        bundle.putString("surahId", this.surahId);
        return bundle;
    }

    public ActionHomeToPlaylist(String fromViewName, String surahId) {
        this.fromViewName = fromViewName;
        this.surahId = surahId;
    }

    @SuppressWarnings("ParameterNameDiffersFromOverriddenParameter")
    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; otherwise equality needs the same class and both
        // fields equal, where two nulls count as equal.
        if (this != other) {
            if (other instanceof ActionHomeToPlaylist) {
                ActionHomeToPlaylist action = (ActionHomeToPlaylist) other;
                return Intrinsics.areEqual(this.fromViewName, action.fromViewName)
                        && Intrinsics.areEqual(this.surahId, action.surahId);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return StringHelper.appendPair(StringHelper.newBuilderOf("ActionHomeFragmentToPlaylistFragment(fromViewName=").append(this.fromViewName).append(", surahId="), this.surahId, ")");
    }

    @Override
    public int hashCode() {
        // Combines the two fields with a factor of 31 and uses 0 for null; a null fromViewName and
        // a surahId of "1" give 0 * 31 + 49 = 49.
        String value = this.fromViewName;
        int result = value != null ? value.hashCode() : 0;
        value = this.surahId;
        return result * 31 + (value != null ? value.hashCode() : 0);
    }
}
