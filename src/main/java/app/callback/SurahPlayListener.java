package app.callback;

import com.dorlelor.alquran.data.model.SurahEntity;

/**
 * Notified with the SurahEntity to share.
 */
public interface SurahPlayListener {
    void onSurahShare(SurahEntity surah);
}
