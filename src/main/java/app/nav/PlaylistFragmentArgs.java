/*
 * Typed arguments for the playlist screen, read from the Bundle that ActionFavoriteToPlaylist or
 * ActionHomeToPlaylist builds. fromBundle reads the keys fromViewName and surahId, and each falls
 * back to the string "null" when its key is absent. equals, hashCode and toString work on the two
 * fields.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.text.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistFragmentArgs implements NavArgs {
    public final String fromViewName;
    public final String surahId;

    public static final PlaylistFragmentArgs fromBundle(Bundle bundle) {
        // A null bundle throws before anything is read.
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Lets the Bundle unparcel its contents with this class's loader before any values are
        // read.
        bundle.setClassLoader(PlaylistFragmentArgs.class.getClassLoader());
        String fromViewName;
        String surahId;
        // A key that is present with a null value yields null here; only an absent key gives
        // "null".
        if (bundle.containsKey("fromViewName")) {
            fromViewName = bundle.getString("fromViewName");
        } else {
            fromViewName = "null";
        }

        if (bundle.containsKey("surahId")) {
            surahId = bundle.getString("surahId");
        } else {
            surahId = "null";
        }

        return new PlaylistFragmentArgs(fromViewName, surahId);
    }

    public PlaylistFragmentArgs() {
        this.fromViewName = "null";
        this.surahId = "null";
    }

    public PlaylistFragmentArgs(String fromViewName, String surahId) {
        this.fromViewName = fromViewName;
        this.surahId = surahId;
    }

    @SuppressWarnings("ParameterNameDiffersFromOverriddenParameter")
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlaylistFragmentArgs) {
                final PlaylistFragmentArgs args = (PlaylistFragmentArgs) other;
                return Intrinsics.areEqual(this.fromViewName, args.fromViewName)
                        && Intrinsics.areEqual(this.surahId, args.surahId);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Two null fields hash to 0; fromViewName null with surahId "a" gives 0 * 31 + 97 = 97.
        String value = this.fromViewName;
        int result = value != null ? value.hashCode() : 0;
        value = this.surahId;
        return result * 31 + (value != null ? value.hashCode() : 0);
    }

    @SuppressWarnings("ImplicitArrayToString")
    @Override
    public String toString() {
        return StringHelper.appendPair(StringHelper.newBuilderOf("PlaylistFragmentArgs(fromViewName=").append(this.fromViewName).append(", surahId="), this.surahId, ")");
    }
}
