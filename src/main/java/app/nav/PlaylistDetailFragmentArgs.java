/*
 * Typed navigation arguments for the playlist detail screen: a playlist id, a non-null title and a
 * surah-id string. fromBundle reads them from the navigation Bundle and throws
 * IllegalArgumentException if any key is absent or the title is null. The value methods compare
 * and hash field by field.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.text.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistDetailFragmentArgs implements NavArgs {

    public final long playlistId;


    public final String playlistTitle;


    /**
     * Read from the key playlistCommaSeparatedSurahId. Unlike the title, it may be null, because a
     * present key holding null is accepted.
     */
    public final String playlistSurahIds;

    public PlaylistDetailFragmentArgs(long playlistId, String playlistTitle, String playlistSurahIds) {
        Intrinsics.checkNotNullParameter(playlistTitle, "playlistTitle");
        this.playlistId = playlistId;
        this.playlistTitle = playlistTitle;
        this.playlistSurahIds = playlistSurahIds;
    }


    public static final PlaylistDetailFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before any value is read, so unparcelling uses this app's classes.
        bundle.setClassLoader(PlaylistDetailFragmentArgs.class.getClassLoader());
        long playlistId;
        // All three keys are required and none has a default, so a missing key throws instead of
        // yielding 0 or null.
        if (bundle.containsKey("playlistId")) {
            playlistId = bundle.getLong("playlistId");
        } else {
            throw new IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue");
        }

        String playlistTitle;
        if (bundle.containsKey("playlistTitle")) {
            playlistTitle = bundle.getString("playlistTitle");
            if (playlistTitle == null) {
                throw new IllegalArgumentException("Argument \"playlistTitle\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"playlistTitle\" is missing and does not have an android:defaultValue");
        }

        String playlistSurahIds;
        if (bundle.containsKey("playlistCommaSeparatedSurahId")) {
            playlistSurahIds = bundle.getString("playlistCommaSeparatedSurahId");
        } else {
            throw new IllegalArgumentException("Required argument \"playlistCommaSeparatedSurahId\" is missing and does not have an android:defaultValue");
        }

        return new PlaylistDetailFragmentArgs(playlistId, playlistTitle, playlistSurahIds);
    }


    public String toString() {
        // Labels the surah ids with the Bundle key name, not the field name.
        return StringHelper.appendPair(StringHelper.newBuilderOf("PlaylistDetailFragmentArgs(playlistId=").append(this.playlistId).append(", playlistTitle=").append(this.playlistTitle).append(", playlistCommaSeparatedSurahId="), this.playlistSurahIds, ")");
    }

    public int hashCode() {
        // Combines hashes with the multiplier 31: (hash(id) * 31 + hash(title)) * 31 +
        // hash(surahIds), where a null string counts as 0. For example, id 1 with both strings
        // null gives (31 + 0) * 31 + 0 = 961.
        int idHash = Long.hashCode(this.playlistId) * 31;
        String value = this.playlistTitle;
        int surahIdsHash = 0;
        int titleHash;
        if (value != null) {
            titleHash = value.hashCode();
        } else {
            titleHash = 0;
        }

        int result = (idHash + titleHash) * 31;
        value = this.playlistSurahIds;
        if (value != null) {
            surahIdsHash = value.hashCode();
        }

        return result + surahIdsHash;
    }


    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof PlaylistDetailFragmentArgs) {
            PlaylistDetailFragmentArgs other = (PlaylistDetailFragmentArgs)o;
            // Compares the id by value and the strings null-safely, using the same fields as
            // hashCode.
            if (this.playlistId == other.playlistId && Intrinsics.areEqual(this.playlistTitle, other.playlistTitle) && Intrinsics.areEqual(this.playlistSurahIds, other.playlistSurahIds)) {
                return true;
            }
        }

        return false;
    }
}
