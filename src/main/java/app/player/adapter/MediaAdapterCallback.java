/*
 * Receives song selections, player state changes and progress positions forwarded by MediaAdapter.
 */
package app.player.adapter;

import com.dorlelor.alquran.player.model.ASong;

public interface MediaAdapterCallback {
    void onSongSelected(ASong song);
    void onStateChanged(int state);
    void onProgress(long currentDuration, long totalDuration, long buffered);
}
