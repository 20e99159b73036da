/*
 * Callback handing a SurahEntity together with an action string to its listener.
 */
package app.callback;

import com.dorlelor.alquran.data.model.SurahEntity;

public interface SurahActionListener {
    void onSurahAction(SurahEntity surah, String action);
}
