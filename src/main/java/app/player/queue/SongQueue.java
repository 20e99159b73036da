/*
 * Holds songs in original and shuffled order along with repeat flags. The shuffled flag picks
 * which list count and getActiveSongs use, so queue indexes refer to whichever list is active.
 */
package app.player.queue;

import com.dorlelor.alquran.player.model.ASong;

import java.util.ArrayList;
import java.util.List;

public final class SongQueue {
    public boolean repeatAll;
    public boolean repeatOne;
    public boolean shuffled;
    public List<ASong> originalSongs = new ArrayList<>();
    public List<ASong> shuffledSongs = new ArrayList<>();

    public final int count() {
        return getActiveSongs().size();
    }

    public final List<ASong> getActiveSongs() {
        return shuffled ? shuffledSongs : originalSongs;
    }
}
