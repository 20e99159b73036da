package app.alquran.data.dao;

import com.dorlelor.alquran.data.model.PlaylistEntity;
import com.dorlelor.alquran.data.model.PlaylistListItem;

import java.util.List;

import m.g_2;

public interface PlaylistDao {

	e.a.e2.b<List<PlaylistEntity>> getAll();

	/**
	 * delete removes every playlist, while deleteById removes one.
	 */
	Object delete(m.i.d<? super g_2> continuation);

	Object deleteById(long id, m.i.d<? super g_2> continuation);

	/**
	 * The title match ignores case; the result is null when nothing matches.
	 */
	e.a.e2.b<PlaylistEntity> getByTitle(String title);

	e.a.e2.b<PlaylistEntity> getById(long id);

	e.a.e2.b<List<PlaylistListItem>> getDetailInfoList();

	Object insert(PlaylistEntity entity, m.i.d<? super Long> continuation);

	Object updateTitle(String title, long id, m.i.d<? super g_2> continuation);
}
