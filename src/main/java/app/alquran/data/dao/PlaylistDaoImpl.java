package app.alquran.data.dao;

import android.database.Cursor;

import com.dorlelor.alquran.data.model.PlaylistEntity;
import com.dorlelor.alquran.data.model.PlaylistListItem;

import g.u.j_2;
import g.u.l_2;
import g.u.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import m.g_2;

public final class PlaylistDaoImpl implements PlaylistDao {
  private final j_2 __db;

  private final g.u.e_2<PlaylistEntity> __insertionAdapterOfPlaylistEntity;

  private final n_2 __preparedStmtOfUpdateTitle;

  private final n_2 __preparedStmtOfDeleteById;

  private final n_2 __preparedStmtOfDelete;

  public PlaylistDaoImpl(final j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistEntity = new g.u.e_2<PlaylistEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL. On a constraint conflict, OR REPLACE deletes the
        // existing row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `playlist` (`title`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(final g.w.a.f_2 statement, final PlaylistEntity entity) {
        // Placeholder 1 is the title and 2 is the id, following the column list above. A null
        // title is stored as SQL NULL.
        if (entity.getTitle() == null) {
          ((g.w.a.g.e_2) statement).g.bindNull(1);
        } else {
          ((g.w.a.g.e_2) statement).g.bindString(1, entity.getTitle());
        }
        ((g.w.a.g.e_2) statement).g.bindLong(2, entity.getId());
      }
    };
    // These statements are built once per DAO and shared. Each use must acquire one and release it
    // afterwards.
    this.__preparedStmtOfUpdateTitle = new n_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE playlist SET title=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new n_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new n_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PlaylistEntity entity, final m.i.d<? super Long> continuation) {
    return g.u.c.b(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction runs in finally, so the transaction is closed even if the insert throws.
        // The id is returned only after the transaction is marked successful.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPlaylistEntity.insertAndReturnId(entity);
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
      final m.i.d<? super g_2> continuation) {
    return g.u.c.b(__db, true, new Callable<g_2>() {
      @Override
      public g_2 call() throws Exception {
        // Arguments are bound before the transaction begins: the title goes to 1 and the id to 2,
        // in the order of the SQL.
        final g.w.a.f_2 _stmt = __preparedStmtOfUpdateTitle.acquire();
        if (title == null) {
          ((g.w.a.g.e_2) _stmt).g.bindNull(1);
        } else {
          ((g.w.a.g.e_2) _stmt).g.bindString(1, title);
        }
        ((g.w.a.g.e_2) _stmt).g.bindLong(2, id);
        __db.beginTransaction();
        try {
          ((g.w.a.g.f_2) _stmt).e();
          __db.setTransactionSuccessful();
          return g_2.a;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction and also runs on failure, so the shared statement is
          // always handed back for the next call.
          __preparedStmtOfUpdateTitle.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final long id, final m.i.d<? super g_2> continuation) {
    return g.u.c.b(__db, true, new Callable<g_2>() {
      @Override
      public g_2 call() throws Exception {
        final g.w.a.f_2 _stmt = __preparedStmtOfDeleteById.acquire();
        ((g.w.a.g.e_2) _stmt).g.bindLong(1, id);
        __db.beginTransaction();
        try {
          ((g.w.a.g.f_2) _stmt).e();
          __db.setTransactionSuccessful();
          return g_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final m.i.d<? super g_2> continuation) {
    return g.u.c.b(__db, true, new Callable<g_2>() {
      @Override
      public g_2 call() throws Exception {
        // There is no WHERE clause and nothing to bind, so every playlist row is removed.
        final g.w.a.f_2 _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          ((g.w.a.g.f_2) _stmt).e();
          __db.setTransactionSuccessful();
          return g_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public e.a.e2.b<List<PlaylistEntity>> getAll() {
    final String _sql = "SELECT * FROM playlist ORDER BY title";
    // The statement is created once per getAll call and captured by the Callable, so every run
    // uses the same SQL.
    final l_2 _statement = l_2.g(_sql, 0);
    return g.u.c.a(__db, false, new String[] {"playlist"}, new Callable<List<PlaylistEntity>>() {
      @Override
      public List<PlaylistEntity> call() throws Exception {
        final Cursor _cursor = g.u.r.b.b(__db, _statement, false, null);
        try {
          // Column positions are looked up once, before the row loop, and reused for every row.
          final int _cursorIndexOfTitle = g.s.z.e_2.r(_cursor, "title");
          final int _cursorIndexOfId = g.s.z.e_2.r(_cursor, "id");
          // getCount() only presizes the list.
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
          // The cursor is closed in finally, even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.q();
      }
    });
  }

  @Override
  public e.a.e2.b<PlaylistEntity> getByTitle(final String title) {
    // Wrapping both sides in upper() makes the match ignore case, e.g. "Morning" equals "MORNING".
    // SQLite's built-in upper() folds ASCII letters only. A null title compares as NULL and
    // matches no row.
    final String _sql = "SELECT * FROM playlist WHERE upper(title) = upper(?)";
    final l_2 _statement = l_2.g(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.j(_argIndex);
    } else {
      _statement.m(_argIndex, title);
    }
    return g.u.c.a(__db, false, new String[] {"playlist"}, new Callable<PlaylistEntity>() {
      @Override
      public PlaylistEntity call() throws Exception {
        final Cursor _cursor = g.u.r.b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = g.s.z.e_2.r(_cursor, "title");
          final int _cursorIndexOfId = g.s.z.e_2.r(_cursor, "id");
          final PlaylistEntity _result;
          // Only the first row is read. If several titles differ only in case, just one of them
          // comes back.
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
        _statement.q();
      }
    });
  }

  @Override
  public e.a.e2.b<PlaylistEntity> getById(final long id) {
    final String _sql = "SELECT * FROM playlist WHERE id = ?";
    final l_2 _statement = l_2.g(_sql, 1);
    int _argIndex = 1;
    _statement.h(_argIndex, id);
    return g.u.c.a(__db, false, new String[] {"playlist"}, new Callable<PlaylistEntity>() {
      @Override
      public PlaylistEntity call() throws Exception {
        final Cursor _cursor = g.u.r.b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = g.s.z.e_2.r(_cursor, "title");
          final int _cursorIndexOfId = g.s.z.e_2.r(_cursor, "id");
          final PlaylistEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new PlaylistEntity(_tmpTitle,_tmpId);
          } else {
            // A missing id yields null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.q();
      }
    });
  }

  @Override
  public e.a.e2.b<List<PlaylistListItem>> getDetailInfoList() {
    // LEFT JOIN keeps playlists that have no surahs. For them, COUNT(PS.id) is 0 because COUNT
    // skips NULLs, and GROUP_CONCAT is NULL. For example, surah ids 2 and 7 give a count of 2 and
    // "2,7", with no guaranteed order.
    final String _sql = "SELECT P.id AS id,P.title AS title,COUNT(PS.id) AS count, GROUP_CONCAT(PS.surah_Id) AS commaSeparatedSurahIds FROM playlist P LEFT JOIN playlist_surah PS ON P.id=PS.playlist_Id GROUP BY P.id";
    final l_2 _statement = l_2.g(_sql, 0);
    // Both tables are listed because the result reads from both.
    return g.u.c.a(__db, false, new String[] {"playlist","playlist_surah"}, new Callable<List<PlaylistListItem>>() {
      @Override
      public List<PlaylistListItem> call() throws Exception {
        final Cursor _cursor = g.u.r.b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = g.s.z.e_2.r(_cursor, "id");
          final int _cursorIndexOfTitle = g.s.z.e_2.r(_cursor, "title");
          final int _cursorIndexOfCount = g.s.z.e_2.r(_cursor, "count");
          final int _cursorIndexOfCommaSeparatedSurahIds = g.s.z.e_2.r(_cursor, "commaSeparatedSurahIds");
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
            // This is null for a playlist with no surahs, and PlaylistListItem receives it as
            // null.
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
        _statement.q();
      }
    });
  }
}
