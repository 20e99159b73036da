/*
 * Room data access for the playlist_surah table, whose rows link a playlist id to a surah id. The
 * insert and the three deletes are suspend calls through CoroutinesRoom.execute, and each runs
 * inside its own explicit transaction. getAll and getById return Flows that rerun their query
 * whenever playlist_surah changes. The delete statements are compiled once per DAO as
 * SharedSQLiteStatement objects, and each call acquires one and releases it afterwards. The
 * insertion adapter copies an entity's fields into the INSERT's placeholders.
 */
package app.alquran.data.dao;

import android.database.Cursor;

import com.dorlelor.alquran.data.model.PlaylistSurahEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PlaylistSurahDaoImpl implements PlaylistSurahDao {
  private final RoomDatabase __db;

  /**
   * OR REPLACE means a clash on a unique or primary key deletes the old row and writes this one,
   * instead of failing the insert.
   */
  private final EntityInsertionAdapter<PlaylistSurahEntity> __insertionAdapterOfPlaylistSurahEntity;

  /**
   * This has no WHERE clause, so it clears the links of every playlist at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * This matches on the pair, so it removes every row linking that surah to that playlist, even if
   * the link was stored more than once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPlaylistIdAndSurahId;

  public PlaylistSurahDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistSurahEntity = new EntityInsertionAdapter<PlaylistSurahEntity>(__db) {
      @Override
      public String createQuery() {
        // As in PlaylistDaoImpl: an id of 0 is bound as NULL, so SQLite assigns the next one.
        return "INSERT OR REPLACE INTO `playlist_surah` (`playlist_Id`,`surah_Id`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlaylistSurahEntity entity) {
        // Binding order follows the placeholders: 1 is playlist_Id, 2 is surah_Id, 3 is id.
        statement.bindLong(1, entity.getPlaylistId());
        // bindString does not accept null, so a missing surah id is bound as SQL NULL instead.
        if (entity.getSurahId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSurahId());
        }
        // For example, id 0 becomes NULL and gets a fresh rowid, while id 7 replaces the row whose
        // id is 7.
        statement.bindLong(3, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist_surah";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist_surah WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPlaylistIdAndSurahId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist_surah WHERE playlist_Id = ? AND surah_Id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PlaylistSurahEntity entity, final Continuation<? super Long> continuation) {
    // The true flag runs the callable on Room's transaction dispatcher; the begin and end calls
    // below make the write atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid of the row just written, which is the value SQLite assigned when id
          // was 0.
          final Long _result = __insertionAdapterOfPlaylistSurahEntity.insertAndReturnId(entity);
          // This is reached only if the insert did not throw; a transaction not marked successful
          // is rolled back by endTransaction.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement; the release in finally returns it so
        // the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // The id is bound before the transaction opens; the statement is not executed until inside
        // it.
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByPlaylistIdAndSurahId(final long playListId, final String surahId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPlaylistIdAndSurahId.acquire();
        _stmt.bindLong(1, playListId);
        // With a null surahId the WHERE clause becomes surah_Id = NULL, which SQL never counts as
        // true, so nothing is deleted.
        if (surahId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, surahId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByPlaylistIdAndSurahId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<PlaylistSurahEntity>> getAll() {
    final String _sql = "SELECT * FROM playlist_surah";
    // The query is acquired once per Flow and released in finalize, not after each run, because
    // the Flow reruns the same query on every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not run in a transaction; the table list tells Room that a write to
    // playlist_surah should rerun it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playlist_surah"}, new Callable<List<PlaylistSurahEntity>>() {
      @Override
      public List<PlaylistSurahEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name on each run; a missing column makes
          // getColumnIndexOrThrow throw.
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_Id");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_Id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized to the row count; an empty table yields an empty list, never null.
          final List<PlaylistSurahEntity> _result = new ArrayList<PlaylistSurahEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlaylistSurahEntity _item;
            final long _tmpPlaylistId;
            _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
            final String _tmpSurahId;
            _tmpSurahId = _cursor.getString(_cursorIndexOfSurahId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new PlaylistSurahEntity(_tmpPlaylistId,_tmpSurahId,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<PlaylistSurahEntity> getById(final long id) {
    final String _sql = "SELECT * FROM playlist_surah WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, outside the callable, so every rerun of the Flow looks up the
    // same id.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playlist_surah"}, new Callable<PlaylistSurahEntity>() {
      @Override
      public PlaylistSurahEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_Id");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_Id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final PlaylistSurahEntity _result;
          // Only the first row is read; when no row has this id, the Flow emits null.
          if(_cursor.moveToFirst()) {
            final long _tmpPlaylistId;
            _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
            final String _tmpSurahId;
            _tmpSurahId = _cursor.getString(_cursorIndexOfSurahId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new PlaylistSurahEntity(_tmpPlaylistId,_tmpSurahId,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because every column maps to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
