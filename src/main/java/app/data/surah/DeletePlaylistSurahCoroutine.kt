package app.data.surah

import com.dorlelor.alquran.viewmodels.PlaylistViewModel

class DeletePlaylistSurahCoroutine(
    private val model: PlaylistViewModel,
    private val playlistId: Long,
    private val surahId: String
) {
    /**
     * Removes the entry matching both this playlist id and surah id.
     */
    suspend operator fun invoke() {
        model.playlistRepository.deletePlaylistSurah(playlistId, surahId)
    }
}
