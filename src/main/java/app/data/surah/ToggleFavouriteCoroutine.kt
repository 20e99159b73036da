package app.data.surah

import com.dorlelor.alquran.viewmodels.SurahViewModel

class ToggleFavouriteCoroutine(
    private val model: SurahViewModel,
    private val surahId: Int,
    private val surahName: String
) {
    /**
     * Delegates the favourite flip to the repository, passing both id and name.
     */
    suspend operator fun invoke() {
        model.surahRepository.toggleFavourite(surahId, surahName)
    }
}
