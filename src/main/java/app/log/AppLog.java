/*
 * Thin wrappers over android.util.Log, one per level, each gated by its own static flag. Disabled
 * levels return 0 without touching the tag. Enabled levels format the tag first and return the
 * underlying Log call's result.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * Wrappers around {@link Log} that only log when the matching flag is set.
 */
public final class AppLog {


    /**
     * Longer tags keep only their first 23 characters.
     */
    private static final int MAX_TAG_LENGTH = 23;

    public static boolean enabled = true;
    /**
     * The level flags are public and mutable, so any caller can switch a level on or off at
     * runtime.
     */
    public static  boolean debugEnabled = false;
    public static  boolean infoEnabled = false;
    public static  boolean warningEnabled = false;

    public static int debug(String tag, String message) {
        // When disabled, the tag is never checked, so an empty tag throws only once debug logging
        // is on.
        if (!debugEnabled) {
            return 0;
        } else {
            return Log.d(formatTag(tag), message);
        }
    }

    public static int info( String tag,  String message) {

        if (!infoEnabled) {
            return 0;
        } else {
            return Log.i(formatTag(tag), message);
        }
    }

    // Rejects empty tags and cuts longer ones down to 23 characters
    public static String formatTag( String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new RuntimeException("tag must not be empty");
        } else {
            String result;
            // Example: a 30-character tag becomes substring(0, 23), its first 23 characters. A tag
            // of exactly 23 characters is returned unchanged.
            if (tag.length() > MAX_TAG_LENGTH) {
                String truncated = tag.substring(0, MAX_TAG_LENGTH);

                result = truncated;
            } else {
                result = tag;
            }

            return result;
        }
    }

    /**
     * Same gating as debug and info. An empty tag reaches formatTag and throws only when warnings
     * are enabled.
     */
    public static int warn( String tag, String message) {
        if (!warningEnabled) {
            return 0;
        }
        return Log.w(formatTag(tag), message);

    }
}
