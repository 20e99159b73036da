/*
 * Wraps one insert of an already-built playlist–surah link in a suspend call on the playlist
 * repository.
 */
package app.data.surah

import com.dorlelor.alquran.data.model.PlaylistSurahEntity
import com.dorlelor.alquran.viewmodels.PlaylistViewModel

class CreatePlaylistSurahCoroutine(
    private val model: PlaylistViewModel,
    private val entity: PlaylistSurahEntity
) {
    suspend operator fun invoke() {
        model.playlistRepository.createPlaylistSurah(entity)
    }
}
