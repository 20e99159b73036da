/*
 * Gives Room the concrete database for AppDatabase: the open helper that creates, validates and
 * migrates the three tables, the invalidation tracker that watches them, a bulk clear, and the
 * three DAOs. When Room opens the file, RoomOpenHelper calls createAllTables for a new file and
 * compares the stored identity hash with the one passed to it. It runs onValidateSchema where
 * needed, and onOpen then hands the database to the base class. Each DAO getter builds its
 * implementation once per database instance and returns that same object afterwards.
 */
package com.dorlelor.alquran.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.alquran.data.dao.PlaylistDao;
import app.alquran.data.dao.PlaylistDaoImpl;
import app.alquran.data.dao.PlaylistSurahDao;
import app.alquran.data.dao.PlaylistSurahDaoImpl;
import app.alquran.data.dao.SurahDao;
import app.alquran.data.dao.SurahDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hand-written in the shape of Room 2.4.2's generated code for AppDatabase (version 1).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO published inside the synchronized block of its getter is seen fully
  // built by threads reading it on the unlocked fast path; the same holds for the two fields
  // below.
  private volatile PlaylistDao _playlistDao;

  private volatile PlaylistSurahDao _playlistSurahDao;

  private volatile SurahDao _surahDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the version in the @Database annotation on AppDatabase. The
    // two strings after the delegate are the identity hash, checked against room_master_table on
    // open, and the legacy hash, which Room also accepts as a match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags in these statements must match the TableInfo
        // built in onValidateSchema, or validation fails on a later open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`title` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_surah` (`playlist_Id` INTEGER NOT NULL, `surah_Id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The surah key is a TEXT id supplied by the caller, with no AUTOINCREMENT, unlike the two
        // playlist tables whose INTEGER ids the database assigns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `surah` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT NOT NULL, `description` TEXT, `reciderId` TEXT, `duration` INTEGER NOT NULL, `trackType` INTEGER NOT NULL, `thumb` TEXT NOT NULL, `fileURL` TEXT NOT NULL, `playUrl` TEXT, `favEnabled` INTEGER NOT NULL, `listenCount` INTEGER NOT NULL, `lastListenDuration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity; the value written must stay equal to the identity hash
        // passed to RoomOpenHelper below, because on a later open a mismatch makes Room refuse the
        // file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94f8f6f5b1aa5fd76d2a464cd43d93a5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops all three tables during a destructive migration, then tells each registered
        // callback so it can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `playlist_surah`");
        _db.execSQL("DROP TABLE IF EXISTS `surah`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before the registered
        // callbacks run, so a callback that queries or observes the tables already finds both in
        // place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS content-sync triggers before a migration runs; none of these three tables
        // is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes a name, an SQL type, a NOT NULL flag, a primary key position (1 for
        // the only key column, 0 for the rest) and a default value; the map capacity equals the
        // table's column count.
        final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(2);
        _columnsPlaylist.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylist = new TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final TableInfo _existingPlaylist = TableInfo.read(_db, "playlist");
        // Validation stops at the first table that differs and returns false with the expected and
        // found descriptions, so tables after it are not checked.
        if (! _infoPlaylist.equals(_existingPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist(com.dorlelor.alquran.data.model.PlaylistEntity).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylistSurah = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaylistSurah.put("playlist_Id", new TableInfo.Column("playlist_Id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistSurah.put("surah_Id", new TableInfo.Column("surah_Id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistSurah.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistSurah = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylistSurah = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylistSurah = new TableInfo("playlist_surah", _columnsPlaylistSurah, _foreignKeysPlaylistSurah, _indicesPlaylistSurah);
        final TableInfo _existingPlaylistSurah = TableInfo.read(_db, "playlist_surah");
        if (! _infoPlaylistSurah.equals(_existingPlaylistSurah)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist_surah(com.dorlelor.alquran.data.model.PlaylistSurahEntity).\n"
                  + " Expected:\n" + _infoPlaylistSurah + "\n"
                  + " Found:\n" + _existingPlaylistSurah);
        }
        final HashMap<String, TableInfo.Column> _columnsSurah = new HashMap<String, TableInfo.Column>(13);
        _columnsSurah.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("subTitle", new TableInfo.Column("subTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // description, reciderId and playUrl are the only nullable columns of surah, matching the
        // three columns declared without NOT NULL in its CREATE statement.
        _columnsSurah.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("reciderId", new TableInfo.Column("reciderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("trackType", new TableInfo.Column("trackType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("fileURL", new TableInfo.Column("fileURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("playUrl", new TableInfo.Column("playUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("favEnabled", new TableInfo.Column("favEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("listenCount", new TableInfo.Column("listenCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("lastListenDuration", new TableInfo.Column("lastListenDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurah = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurah = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurah = new TableInfo("surah", _columnsSurah, _foreignKeysSurah, _indicesSurah);
        final TableInfo _existingSurah = TableInfo.read(_db, "surah");
        // For example, a surah table whose playUrl column were NOT NULL would differ only in that
        // column's flag, and the open would fail here with the SurahEntity message.
        if (! _infoSurah.equals(_existingSurah)) {
          return new RoomOpenHelper.ValidationResult(false, "surah(com.dorlelor.alquran.data.model.SurahEntity).\n"
                  + " Expected:\n" + _infoSurah + "\n"
                  + " Found:\n" + _existingSurah);
        }
        // All three tables matched, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "94f8f6f5b1aa5fd76d2a464cd43d93a5", "3bd93fe60eb2c11bdf8901190eca581e");
    // The file name and the helper factory come from Room's configuration, the name being the one
    // given to Room.databaseBuilder in AppDatabase.getDatabase. The callback built above drives
    // creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The three table names
    // must match the created tables for observers of those tables to be told of changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playlist","playlist_surah","surah");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together, and a failure rolls them all back; the finally block
      // still ends the transaction.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `playlist`");
      _db.execSQL("DELETE FROM `playlist_surah`");
      _db.execSQL("DELETE FROM `surah`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the changes into the main file, and VACUUM then shrinks it.
      // VACUUM is skipped while an outer transaction is still open because SQLite does not allow
      // it inside one. DELETE does not reset the AUTOINCREMENT counters, so after a clear the next
      // playlist id follows the highest one used before.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs; Room checks these
    // against the converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlaylistDao.class, PlaylistDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistSurahDao.class, PlaylistSurahDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SurahDao.class, SurahDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because this schema declares no auto-migration specs, and getAutoMigrations below
    // returns no migrations either.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public PlaylistDao playlistDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // null check under the lock keeps two threads from each building a DAO. The other two getters
    // follow the same pattern.
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          _playlistDao = new PlaylistDaoImpl(this);
        }
        return _playlistDao;
      }
    }
  }

  @Override
  public PlaylistSurahDao playlistSurahDao() {
    if (_playlistSurahDao != null) {
      return _playlistSurahDao;
    } else {
      synchronized(this) {
        if(_playlistSurahDao == null) {
          _playlistSurahDao = new PlaylistSurahDaoImpl(this);
        }
        return _playlistSurahDao;
      }
    }
  }

  @Override
  public SurahDao surahDao() {
    if (_surahDao != null) {
      return _surahDao;
    } else {
      synchronized(this) {
        if(_surahDao == null) {
          _surahDao = new SurahDaoImpl(this);
        }
        return _surahDao;
      }
    }
  }
}
