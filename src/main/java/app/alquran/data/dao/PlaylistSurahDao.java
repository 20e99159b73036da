package app.alquran.data.dao;

import com.dorlelor.alquran.data.model.PlaylistSurahEntity;

import java.util.List;

import m.g_2;

public interface PlaylistSurahDao {

	e.a.e2.b<List<PlaylistSurahEntity>> getAll();

	Object insert(PlaylistSurahEntity entity, m.i.d<? super Long> continuation);

	Object delete(m.i.d<? super g_2> continuation);

	Object deleteById(long id, m.i.d<? super g_2> continuation);

	/**
	 * A row is removed only when both the playlist id and the surah id match. surahId is a String,
	 * while playlist ids are long.
	 */
	Object deleteByPlaylistIdAndSurahId(long playListId, String surahId, m.i.d<? super g_2> continuation);

	e.a.e2.b<PlaylistSurahEntity> getById(long id);
}
