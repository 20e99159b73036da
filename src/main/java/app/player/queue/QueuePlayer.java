package app.player.queue;

import com.dorlelor.alquran.player.model.ASong;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QueuePlayer {

    public final QueueListener listener;

    public SongQueue queue;
    public int index;

    /**
     * The queue starts empty at index 0, so getCurrentSong returns null until songs are added.
     */
    public QueuePlayer(QueueListener mListener) {
        Intrinsics.checkNotNullParameter(mListener,"mListener");

        this.listener = mListener;
        this.queue = new SongQueue();
        this.index = 0;
    }

    /**
     * Get the current song in the queue
     */
    public final ASong getCurrentSong() {
        // A null queue or an out-of-range index gives null instead of throwing; index is never
        // negative.
        if ((queue != null) && index < queue.count()){
            return queue.getActiveSongs().get(index);
        }
        return null;
    }

    /**
     * Select the song to play in our current queue
     */
    public final void selectSong(int index) {
        // Only accept an index inside the active song list
        if (index >= 0) {
            // An out-of-range index leaves this.index unchanged, yet the listener is still
            // notified.
            List<ASong> songs = queue != null ? queue.getActiveSongs() : null;
            if (index < (songs != null ? songs.size() : 0)) {
                this.index = index;
            }
        }
        // Load the current song and notify listener
        ASong song = getCurrentSong();
        if (song == null) {
            listener.onQueueEmpty();
        } else {
            listener.onSongSelected(song);
        }
    }

    /**
     * Seek up/down the queue by the specified amount of distance
     */
    public final boolean moveBy(int distance) {
        // Returns true only when the index actually changes. Going past the end never wraps: with
        // 5 songs, index 4 plus 1 returns false without notifying.
        int queueSize = queue != null ? queue.count() : 0;
        int newIndex = index + distance;
        if (queueSize == 0 || newIndex >= queueSize) {
            return false;
        }
        // Moving back from the first song wraps to the last one when repeat-all is set, otherwise stays at the start
        if (newIndex < 0) {
            // With 5 songs, index 0 and distance -1 give 4 with repeatAll, otherwise 0.
            newIndex = (queue != null ? queue.repeatAll : false) ? queueSize - 1 : 0;
        } else if (queueSize != 0) {
            newIndex = newIndex % queueSize;
        }
        // Reselecting the same song does not count as a move
        if (index == newIndex) {
            // selectSong still notifies the listener even though nothing moved.
            selectSong(index);
            return false;
        }
        // Load the transitioning song, notify the listener
        index = newIndex;
        selectSong(index);
        return true;
    }

    public interface QueueListener {
        /** Notified when a song is selected */
        void onSongSelected(ASong song);

        /** Notified when there is no song at the current index */
        void onQueueEmpty();

    }
}
