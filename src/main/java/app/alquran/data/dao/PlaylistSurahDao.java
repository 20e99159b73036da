/*
 * Declares the data access operations for playlist_surah rows, the links between playlists and
 * surahs. The writes insert, clear, or delete rows by id or by playlist and surah, in suspend
 * form. The reads are Flow streams.
 */
package app.alquran.data.dao;

import com.dorlelor.alquran.data.model.PlaylistSurahEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface PlaylistSurahDao {

	Flow<List<PlaylistSurahEntity>> getAll();

	Object insert(PlaylistSurahEntity entity, Continuation<? super Long> continuation);

	Object delete(Continuation<? super Unit> continuation);

	Object deleteById(long id, Continuation<? super Unit> continuation);

	Object deleteByPlaylistIdAndSurahId(long playListId, String surahId, Continuation<? super Unit> continuation);

	Flow<PlaylistSurahEntity> getById(long id);
}
