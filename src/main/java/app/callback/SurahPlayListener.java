package app.callback;

import com.dorlelor.alquran.data.model.SurahEntity;

/**
 * Notified with the SurahEntity to play.
 */
public interface SurahPlayListener {
    void onSurahPlay(SurahEntity surah);
}
