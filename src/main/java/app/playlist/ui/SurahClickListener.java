/*
 * Plays a surah when its row is tapped, passing the surah and the adapter's full allSurahs list to
 * SurahActionListener.onPlay.
 */
package app.playlist.ui;

import android.view.View;

import com.dorlelor.alquran.data.model.SurahEntity;

public final class SurahClickListener implements View.OnClickListener {
    public final SurahAdapter owner;
    public final SurahEntity surah;

    @Override
    public final void onClick(View v) {
        SurahAdapter.SurahActionListener listener = owner.listener;
        // If no listener is attached, the tap is silently ignored.
        if (listener != null) {
            listener.onPlay(surah, owner.allSurahs);
        }
    }

    public SurahClickListener(SurahAdapter owner, SurahEntity surah) {
        this.owner = owner;
        this.surah = surah;
    }
}
