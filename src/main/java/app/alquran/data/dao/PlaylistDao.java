/*
 * Declares the data access operations for the playlist table. Reads return Flow streams. Writes
 * take a Kotlin Continuation and return Object, which is how suspend functions appear from Java;
 * PlaylistDaoImpl supplies the SQL behind each one.
 */
package app.alquran.data.dao;

import com.dorlelor.alquran.data.model.PlaylistEntity;
import com.dorlelor.alquran.data.model.PlaylistListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface PlaylistDao {

	Flow<List<PlaylistEntity>> getAll();

	Object delete(Continuation<? super Unit> continuation);

	Object deleteById(long id, Continuation<? super Unit> continuation);

	Flow<PlaylistEntity> getByTitle(String title);

	Flow<PlaylistEntity> getById(long id);

	Flow<List<PlaylistListItem>> getDetailInfoList();

	Object insert(PlaylistEntity entity, Continuation<? super Long> continuation);

	Object updateTitle(String title, long id, Continuation<? super Unit> continuation);
}
