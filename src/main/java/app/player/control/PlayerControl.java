/*
 * Contract for a media player that loads, plays, pauses, seeks and stops songs. Its nested
 * callback lets the player report state changes, progress and completion.
 */
package app.player.control;

import com.dorlelor.alquran.player.model.ASong;

public interface PlayerControl {
    void setSong(ASong song);

    void play();

    void seekTo(long pos);

    void setDuration(long duration);
    void setBuffered(long buffered);

    void stop();

    void pause();

    void play(ASong song);

    void seekForward(long millis);

    void seekBackward(long millis);

    /**
     * MediaAdapter implements this to receive the player's events.
     */
    interface PlayerCallback {
        void onStateChanged(int state);
        void onProgress(long currentDuration, long totalDuration, long buffered);
        void onCompletion();
    }
}
