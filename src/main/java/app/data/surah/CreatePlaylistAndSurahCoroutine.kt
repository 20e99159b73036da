/*
 * Makes sure a playlist with the given title exists, then links the surah to it if one is given.
 * An existing playlist's id is reused; otherwise the new playlist's id is used.
 */
package app.data.surah

import kotlinx.coroutines.flow.first
import com.dorlelor.alquran.data.model.PlaylistEntity
import com.dorlelor.alquran.data.model.PlaylistSurahEntity
import com.dorlelor.alquran.viewmodels.PlaylistViewModel

class CreatePlaylistAndSurahCoroutine(private val model: PlaylistViewModel, private val playlistTitle: String, private val surahId: String?) {
    suspend operator fun invoke() {
        // Takes only the first emission of the title lookup, so this waits for one result instead
        // of collecting updates.
        val playlist = model.playlistRepository.getByTitle(playlistTitle).first()
        val playlistId = if (playlist != null) {
            playlist.id
        } else {
            // The value returned by createPlaylist becomes the id for the surah link.
            model.playlistRepository.createPlaylist(PlaylistEntity(playlistTitle))
        }
        // A null surahId only ensures the playlist exists.
        if (surahId != null) {
            model.playlistRepository.createPlaylistSurah(PlaylistSurahEntity(playlistId, surahId))
        }
    }
}
