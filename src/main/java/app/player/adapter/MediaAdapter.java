/*
 * Connects a player control to a song queue. It registers itself as the ExoPlayerManager's
 * callback and as the QueuePlayer's listener, and forwards state and progress events to
 * MediaAdapterCallback. Each song the queue selects is loaded into the player before the callback
 * hears of it. On completion it uses the queue's repeat flags and position to choose what happens
 * next.
 */
package app.player.adapter;

import com.dorlelor.alquran.player.model.ASong;

import app.player.control.ExoPlayerManager;
import app.player.control.PlayerControl;
import app.player.queue.QueuePlayer;

import kotlin.jvm.internal.Intrinsics;

public final class MediaAdapter implements PlayerControl.PlayerCallback, QueuePlayer.QueueListener {
    public final PlayerControl playerControl;
    public final MediaAdapterCallback mediaCallback;

    public QueuePlayer queue;

    public MediaAdapter(PlayerControl onExoPlayerManagerCallback,
            MediaAdapterCallback mediaAdapterCallback) {

        // Init player
        this.playerControl = onExoPlayerManagerCallback;
        this.mediaCallback = mediaAdapterCallback;
        ((ExoPlayerManager) this.playerControl).setPlayerCallback(this);

        queue = new QueuePlayer(this);
    }

    @Override
    public void onSongSelected(ASong song) {

        Intrinsics.checkNotNullParameter(song, "song");
        playerControl.setSong(song);
        mediaCallback.onSongSelected(song);
    }

    @Override
    public void onQueueEmpty() {
        // Nothing to do when no song is available
    }

    @Override
    public void onStateChanged(int state) {
        mediaCallback.onStateChanged(state);
    }

    @Override
    public void onProgress(long currentDuration, long totalDuration, long buffered) {
        mediaCallback.onProgress(currentDuration, totalDuration, buffered);
    }

    @Override
    public void onCompletion() {
        // Check what we want to play next
        if (queue != null && queue.queue != null && queue.queue.repeatOne){
            // Repeat-one stops playback, then reselects the same index, which reloads that song
            // through onSongSelected.
            playerControl.stop();
            if (queue != null && queue.queue != null && queue.queue.repeatOne){
                queue.selectSong(queue.index);
            }
        } else if (queue != null && queue.index < (queue.queue != null ? queue.queue.count() - 1 : 0)) {
            if (queue != null) {
                // count() - 1 is the last index: with 3 songs, indexes 0 and 1 advance by one,
                // while index 2 falls through to repeat-all or stop.
                queue.moveBy(1);
            }
        } else if (queue != null && queue.queue != null && queue.queue.repeatAll){
            if (queue != null) {
                // Repeat-all at the last song restarts from index 0.
                queue.selectSong(0);
            }
        } else {
            playerControl.stop();
        }
    }
}
