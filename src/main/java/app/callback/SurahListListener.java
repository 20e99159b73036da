/*
 * Callback that receives one SurahEntity together with a list of SurahEntity values.
 */
package app.callback;

import com.dorlelor.alquran.data.model.SurahEntity;

import java.util.List;

public interface SurahListListener {
    void onSurahList(SurahEntity surah, List<SurahEntity> surahList);
}
