/*
 * Callbacks that report player state: position, duration, buffer and track text, the current song,
 * the paused, loading and repeat flags, and stop.
 */
package app.player.service;

import com.dorlelor.alquran.player.model.ASong;

public interface PlayerListener {
    void updateMetadata(long position, long duration, long bufferPos, long bufferDuration, String title, String album, String artist);

    void setSong(ASong song);

    void setPaused(boolean isPaused);

    void setLoading(boolean isLoading);

    void setRepeat(boolean isRepeat);

    void stop();
}
