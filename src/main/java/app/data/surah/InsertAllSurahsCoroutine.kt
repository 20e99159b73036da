/*
 * Bulk-inserts a prepared list of surahs through the surah repository in one suspend call.
 */
package app.data.surah

import com.dorlelor.alquran.data.model.SurahEntity
import com.dorlelor.alquran.viewmodels.SurahViewModel

class InsertAllSurahsCoroutine(
    private val model: SurahViewModel,
    private val surahs: List<SurahEntity>
) {
    suspend operator fun invoke() {
        model.surahRepository.insertAll(surahs)
    }
}
