/*
 * Implements PlaylistDao on a Room database. Each write goes through CoroutinesRoom.execute and
 * runs its statement inside a database transaction. Each read builds a RoomSQLiteQuery once and
 * wraps it in CoroutinesRoom.createFlow, which runs the query again whenever a listed table
 * changes. The constructor prepares one insertion adapter and three shared statements. Each write
 * acquires its statement, binds the arguments, executes, and releases the statement in finally.
 * Each read maps the cursor column by column into PlaylistEntity or PlaylistListItem and closes it
 * in finally.
 */
package app.alquran.data.dao;

import android.database.Cursor;

import com.dorlelor.alquran.data.model.PlaylistEntity;
import com.dorlelor.alquran.data.model.PlaylistListItem;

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

public final class PlaylistDaoImpl implements PlaylistDao {
  /**
   * The database used by every statement, transaction and flow in this class.
   */
  private final RoomDatabase __db;

  /**
   * Binds a PlaylistEntity into the INSERT built below; only insert uses it.
   */
  private final EntityInsertionAdapter<PlaylistEntity> __insertionAdapterOfPlaylistEntity;

  /**
   * The acquire/release pairs in the write methods let this statement be reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PlaylistDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that conflicts on a key instead of failing. nullif(?,
        // 0) turns an id of 0 into NULL, so the database picks the id instead of storing 0. For
        // example, an entity with id 0 adds a new row, while an entity with id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `playlist` (`title`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlaylistEntity entity) {
        // A null title is bound as SQL NULL through bindNull, because Android's bindString rejects
        // null.
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        // Index 2 is the placeholder inside nullif, so an id of 0 here becomes NULL in SQL.
        statement.bindLong(2, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE playlist SET title=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PlaylistEntity entity, final Continuation<? super Long> continuation) {
    // The true flag tells Room to run this callable as a transaction; the callable also opens its
    // own begin/end pair around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned row id is what the caller's continuation receives as the Long result.
          final Long _result = __insertionAdapterOfPlaylistEntity.insertAndReturnId(entity);
          // Marking success before endTransaction makes the insert commit. If the insert throws,
          // this step is skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateTitle(final String title, final long id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound before the transaction opens. The finally block releases the
        // statement only after endTransaction, so the statement stays bound for the whole update.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
        if (title == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, title);
        }
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
          // The count of affected rows is discarded, so an id that matches no row completes
          // quietly.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTitle.release(_stmt);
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
        // A missing id deletes nothing and raises no error, because the result of
        // executeUpdateDelete is ignored.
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
  public Object delete(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This DELETE has no WHERE clause, so it empties the playlist table; it names no other
        // table.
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
  public Flow<List<PlaylistEntity>> getAll() {
    // Rows are sorted by title. In SQLite's ascending order, NULL titles sort first.
    final String _sql = "SELECT * FROM playlist ORDER BY title";
    // The query has no arguments. It is released in the callable's finalize rather than after each
    // run, because the flow reruns it on every change to the playlist table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playlist"}, new Callable<List<PlaylistEntity>>() {
      @Override
      public List<PlaylistEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized up front from the cursor's row count.
          final List<PlaylistEntity> _result = new ArrayList<PlaylistEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlaylistEntity _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new PlaylistEntity(_tmpTitle,_tmpId);
            _result.add(_item);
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

  @Override
  public Flow<PlaylistEntity> getByTitle(final String title) {
    // Applying upper to both sides makes the match ignore letter case, so "morning" finds
    // "Morning". A null argument never matches, because upper(NULL) = x is never true; the flow
    // then emits null.
    final String _sql = "SELECT * FROM playlist WHERE upper(title) = upper(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playlist"}, new Callable<PlaylistEntity>() {
      @Override
      public PlaylistEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final PlaylistEntity _result;
          // Only the first row is read. If titles differ only by case, several rows can match, and
          // the query sets no order for choosing among them.
          if(_cursor.moveToFirst()) {
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new PlaylistEntity(_tmpTitle,_tmpId);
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

  @Override
  public Flow<PlaylistEntity> getById(final long id) {
    final String _sql = "SELECT * FROM playlist WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the flow is created; every later rerun of the query uses that
    // same id.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playlist"}, new Callable<PlaylistEntity>() {
      @Override
      public PlaylistEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final PlaylistEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new PlaylistEntity(_tmpTitle,_tmpId);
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

  @Override
  public Flow<List<PlaylistListItem>> getDetailInfoList() {
    // LEFT JOIN keeps playlists that have no surahs; for them COUNT(PS.id) is 0 and GROUP_CONCAT
    // gives NULL. For example, a playlist linked to surah ids 1 and 18 yields a count of 2 and a
    // string like "1,18". GROUP BY P.id gives one row per playlist.
    final String _sql = "SELECT P.id AS id,P.title AS title,COUNT(PS.id) AS count, GROUP_CONCAT(PS.surah_Id) AS commaSeparatedSurahIds FROM playlist P LEFT JOIN playlist_surah PS ON P.id=PS.playlist_Id GROUP BY P.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched, so adding or removing a playlist_surah row also refreshes this
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playlist","playlist_surah"}, new Callable<List<PlaylistListItem>>() {
      @Override
      public List<PlaylistListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfCommaSeparatedSurahIds = CursorUtil.getColumnIndexOrThrow(_cursor, "commaSeparatedSurahIds");
          final List<PlaylistListItem> _result = new ArrayList<PlaylistListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlaylistListItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final String _tmpCommaSeparatedSurahIds;
            // This value is null for a playlist with no surahs, matching a count of 0.
            _tmpCommaSeparatedSurahIds = _cursor.getString(_cursorIndexOfCommaSeparatedSurahIds);
            _item = new PlaylistListItem(_tmpId,_tmpTitle,_tmpCount,_tmpCommaSeparatedSurahIds);
            _result.add(_item);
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
   * An empty list means these queries need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
