package com.dorlelor.alquran.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.data.surah.SurahDataListener
import app.data.surah.ToggleFavouriteCoroutine
import app.database.FirebaseDatabaseHolder
import app.database.SurahEventListener
import app.playlist.repo.SurahRepository
import com.dorlelor.alquran.data.model.SurahEntity
import kotlinx.coroutines.launch

/**
 * The surah list, the favourites and the favourite flag, over [SurahRepository]; the list is
 * filled from the database server by [loadSurahs].
 */
class SurahViewModel(val surahRepository: SurahRepository) : ViewModel() {
    @JvmField
    val tag: String = "SurahViewModel"

    val allSurahs: LiveData<List<SurahEntity>> = surahRepository.getSurahs().asLiveData()

    val favouriteSurahs: LiveData<List<SurahEntity>> = surahRepository.getFavouriteSurahs().asLiveData()

    /** Listens to the server's surah list; every delivery is stored in Room. */
    fun loadSurahs() {
        FirebaseDatabaseHolder.database.addValueEventListener(SurahEventListener(SurahDataListener(this, null)))
    }

    fun toggleFavourite(favEnabled: Int, surahId: String) {
        viewModelScope.launch { ToggleFavouriteCoroutine(this@SurahViewModel, favEnabled, surahId)() }
    }

    suspend fun getSurahById(surahId: String): SurahEntity? = surahRepository.getSurah(surahId)
}
