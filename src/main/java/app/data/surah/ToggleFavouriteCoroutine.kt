package app.data.surah

import com.dorlelor.alquran.viewmodels.SurahViewModel

class ToggleFavouriteCoroutine(
    private val model: SurahViewModel,
    private val favourite: Int,
    private val surahId: String
) {
    /**
     * Delegates the favourite flip to the repository, passing the new flag and the surah id.
     */
    suspend operator fun invoke() {
        model.surahRepository.toggleFavourite(favourite, surahId)
    }
}
