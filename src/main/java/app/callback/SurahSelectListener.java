/*
 * Callback notified with the single SurahEntity that was selected by the user.
 */
package app.callback;

import com.dorlelor.alquran.data.model.SurahEntity;

public interface SurahSelectListener {
    void onSurahSelected(SurahEntity surah);
}
