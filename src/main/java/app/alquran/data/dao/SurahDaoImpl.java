/*
 * Room data access for the surah table, with one query that joins playlist_surah. insertAll first
 * inserts the surahs that are absent, then updates every column except favEnabled, all in one
 * transaction. After a row exists, only toggleFavourite changes its favEnabled. getSurah is a
 * one-shot suspend read, while the other reads are Flows that rerun when their tables change. Both
 * write adapters use bindAllButFavourite for placeholders 1 to 10, and every read rebuilds each
 * row through the cursor converter.
 */
package app.alquran.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.dorlelor.alquran.data.model.SurahEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

public final class SurahDaoImpl implements SurahDao {
  private final RoomDatabase __db;

  /**
   * New rows are written with all 13 columns, so a new surah keeps whatever favEnabled its entity
   * carries.
   */
  private final EntityInsertionAdapter<SurahEntity> __insertionAdapterOfSurahEntity;

  /**
   * This rewrites 12 columns of the row whose id matches; placeholder 13 is the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<SurahEntity> __updateAdapterOfSurahEntity;

  /**
   * This statement is compiled once and sets favEnabled on a single surah, chosen by id.
   */
  private final SharedSQLiteStatement __preparedStmtOfToggleFavourite;

  public SurahDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurahEntity = new EntityInsertionAdapter<SurahEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves a surah that is already stored untouched; the update adapter below then
        // refreshes it.
        return "INSERT OR IGNORE INTO `surah` (`id`,`title`,`subTitle`,`description`,`reciderId`,`duration`,`trackType`,`thumb`,`fileURL`,`playUrl`,`favEnabled`,`listenCount`,`lastListenDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SurahEntity entity) {
        // Placeholders 1 to 10 are the same in both statements; from 11 on the layouts differ.
        bindAllButFavourite(statement, entity);
        // Here placeholder 11 is favEnabled, whereas in the update statement 11 is listenCount.
        statement.bindLong(11, entity.getFavEnabled());
        statement.bindLong(12, entity.getListenCount());
        statement.bindLong(13, entity.getLastListenDuration());
      }
    };
    // With OR ABORT, a constraint conflict throws; inside insertAll that leaves the transaction
    // unmarked, so the whole batch, inserts included, rolls back.
    this.__updateAdapterOfSurahEntity = new EntityDeletionOrUpdateAdapter<SurahEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column except favEnabled, which only toggleFavourite writes.
        return "UPDATE OR ABORT `surah` SET `id` = ?,`title` = ?,`subTitle` = ?,`description` = ?,`reciderId` = ?,`duration` = ?,`trackType` = ?,`thumb` = ?,`fileURL` = ?,`playUrl` = ?,`listenCount` = ?,`lastListenDuration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SurahEntity entity) {
        bindAllButFavourite(statement, entity);
        // Because favEnabled is left out of the SET list, placeholders 11 and 12 are listenCount
        // and lastListenDuration.
        statement.bindLong(11, entity.getListenCount());
        statement.bindLong(12, entity.getLastListenDuration());
        // SET id = ? writes the same id back; a null id here matches no row, so that entity is not
        // updated.
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getId());
        }
      }
    };
    this.__preparedStmtOfToggleFavourite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE surah SET favEnabled = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Binds placeholders 1 to 10, the columns from id to playUrl, which both adapters share.
   */
  private static void bindAllButFavourite(final SupportSQLiteStatement statement,
      final SurahEntity entity) {
    // bindString does not accept null, so each nullable text column falls back to bindNull.
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
    if (entity.getTitle() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getTitle());
    }
    if (entity.getSubTitle() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getSubTitle());
    }
    if (entity.getDescription() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getDescription());
    }
    if (entity.getReciderId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getReciderId());
    }
    // duration and trackType are primitives, so they are bound directly with no null check.
    statement.bindLong(6, entity.getDuration());
    statement.bindLong(7, entity.getTrackType());
    if (entity.getThumb() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getThumb());
    }
    if (entity.getFileURL() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getFileURL());
    }
    if (entity.getPlayUrl() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getPlayUrl());
    }
  }

  @Override
  public Object insertAll(final List<SurahEntity> entries,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction: new surahs are inserted as sent, known ones get every column but
        // favEnabled, so a favourite set by the user survives the next sync (the server sends 0).
        __db.beginTransaction();
        try {
          // Example: A is new and B is stored with favEnabled 1 but sent with 0. The insert adds A
          // and skips B, then the update rewrites both. B takes the entity's title, listenCount
          // and lastListenDuration, but keeps favEnabled 1.
          __insertionAdapterOfSurahEntity.insert(entries);
          // handleMultiple runs the update once per entity in the list.
          __updateAdapterOfSurahEntity.handleMultiple(entries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object toggleFavourite(final int favourite, final String surahId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfToggleFavourite.acquire();
        int _argIndex = 1;
        // Any int is stored as given, but getFavouriteSurahs only matches rows where favEnabled is
        // exactly 1.
        _stmt.bindLong(_argIndex, favourite);
        _argIndex = 2;
        // A null id makes the WHERE clause id = NULL, which never matches, so nothing changes.
        if (surahId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, surahId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfToggleFavourite.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<SurahEntity>> getSurahs() {
    // Ids are text: CAST gives the numeric order 1, 2, .., 114 instead of "1", "10", "100", ...
    final String _sql = "SELECT * FROM surah ORDER BY CAST(id AS INTEGER)";
    // The query is held for the Flow's whole life and released in finalize, because every rerun
    // reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the surah table is watched, so any write to it, toggleFavourite included, emits a new
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"surah"}, new Callable<List<SurahEntity>>() {
      @Override
      public List<SurahEntity> call() throws Exception {
        return readList(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getSurah(final String surahId, final Continuation<? super SurahEntity> continuation) {
    final String _sql = "SELECT * FROM surah WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the result is null.
    if (surahId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surahId);
    }
    // The signal lets cancelling the calling coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SurahEntity>() {
      @Override
      public SurahEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final SurahEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comDorlelorAlquranDataModelSurahEntity(_cursor);
          } else {
            // A missing id yields null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow queries, this one runs once, so it is released right after its single
          // use.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<SurahEntity>> getFavouriteSurahs() {
    // For example, favourites with ids "36", "2" and "10" come out as 2, 10, 36.
    final String _sql = "SELECT * FROM surah WHERE favEnabled = 1 ORDER BY CAST(id AS INTEGER)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"surah"}, new Callable<List<SurahEntity>>() {
      @Override
      public List<SurahEntity> call() throws Exception {
        return readList(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<SurahEntity>> allSurahsByPlayListId(final long playlistId) {
    // Through the INNER JOIN, a surah linked twice to the playlist appears twice, and a link whose
    // surah_Id has no surah row yields nothing.
    final String _sql = "SELECT S.* FROM surah S INNER JOIN playlist_surah PS ON PS.surah_Id = S.id WHERE PS.playlist_Id = ? ORDER BY CAST(S.id AS INTEGER)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playlistId);
    // Both tables are listed: adding a surah to the playlist changes the result too.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"surah","playlist_surah"}, new Callable<List<SurahEntity>>() {
      @Override
      public List<SurahEntity> call() throws Exception {
        return readList(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row of the cursor and closes it, even when reading a row throws.
   */
  private static List<SurahEntity> readList(final Cursor _cursor) {
    try {
      // The list is sized to the row count, so an empty cursor gives an empty list.
      final List<SurahEntity> _result = new ArrayList<SurahEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The converter reads only the cursor's current row, and moveToNext advances the cursor to
        // each row in turn.
        _result.add(__entityCursorConverter_comDorlelorAlquranDataModelSurahEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private static SurahEntity __entityCursorConverter_comDorlelorAlquranDataModelSurahEntity(
      final Cursor cursor) {
    // Indexes are found by name, so the S.* columns of the join resolve the same way; a missing
    // column makes getColumnIndexOrThrow throw.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
    final int _cursorIndexOfReciderId = CursorUtil.getColumnIndexOrThrow(cursor, "reciderId");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
    final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(cursor, "trackType");
    final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(cursor, "thumb");
    final int _cursorIndexOfFileURL = CursorUtil.getColumnIndexOrThrow(cursor, "fileURL");
    final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(cursor, "playUrl");
    final int _cursorIndexOfFavEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "favEnabled");
    final int _cursorIndexOfListenCount = CursorUtil.getColumnIndexOrThrow(cursor, "listenCount");
    final int _cursorIndexOfLastListenDuration = CursorUtil.getColumnIndexOrThrow(cursor, "lastListenDuration");
    // The argument order must match SurahEntity's constructor; a NULL text column comes back from
    // getString as null.
    return new SurahEntity(cursor.getString(_cursorIndexOfId), cursor.getString(_cursorIndexOfTitle),
        cursor.getString(_cursorIndexOfSubTitle), cursor.getString(_cursorIndexOfDescription),
        cursor.getString(_cursorIndexOfReciderId), cursor.getLong(_cursorIndexOfDuration),
        cursor.getInt(_cursorIndexOfTrackType), cursor.getString(_cursorIndexOfThumb),
        cursor.getString(_cursorIndexOfFileURL), cursor.getString(_cursorIndexOfPlayUrl),
        cursor.getInt(_cursorIndexOfFavEnabled), cursor.getInt(_cursorIndexOfListenCount),
        cursor.getInt(_cursorIndexOfLastListenDuration));
  }

  /**
   * No type converters are needed, because every column is read as a String, long or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
