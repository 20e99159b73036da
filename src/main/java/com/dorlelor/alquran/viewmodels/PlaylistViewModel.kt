/*
 * Exposes the repository's detailed playlist list as LiveData and handles the playlist screens'
 * writes. Adding and removing a surah suspend in the caller's coroutine through command objects
 * that get this view model. Renaming and deleting a playlist are launched in viewModelScope and
 * return at once.
 */
package com.dorlelor.alquran.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.data.surah.CreatePlaylistSurahCoroutine
import app.data.surah.DeletePlaylistSurahCoroutine
import app.playlist.repo.PlaylistRepository
import com.dorlelor.alquran.data.model.PlaylistListItem
import com.dorlelor.alquran.data.model.PlaylistSurahEntity
import kotlinx.coroutines.launch

/** The playlists with their surah counts, and the writes the playlist screens make. */
class PlaylistViewModel(val playlistRepository: PlaylistRepository) : ViewModel() {

    /**
     * The flow is collected only while the LiveData has an active observer.
     */
    val allPlaylists: LiveData<List<PlaylistListItem>> = playlistRepository.getDetailInfoList().asLiveData()

    suspend fun createPlaylistSurahCoroutine(entity: PlaylistSurahEntity) =
        CreatePlaylistSurahCoroutine(this, entity)()

    suspend fun deletePlaylistSurah(playlistId: Long, surahId: String) =
        DeletePlaylistSurahCoroutine(this, playlistId, surahId)()

    fun renamePlaylist(title: String, id: Long) {
        viewModelScope.launch {
            playlistRepository.updatePlaylistTitle(title, id)
        }
    }

    fun deletePlaylist(id: Long) {
        viewModelScope.launch {
            playlistRepository.deletePlaylist(id)
        }
    }
}
