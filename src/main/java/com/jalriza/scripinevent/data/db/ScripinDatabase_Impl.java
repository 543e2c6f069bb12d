/*
 * Concrete Room database for schema version 1, holding the single table scripels. createOpenHelper
 * gives RoomOpenHelper a delegate that creates, drops, opens and validates that table, then builds
 * the platform open helper from the configuration. The invalidation tracker watches scripels and
 * clearAllTables empties it. scripelDao lazily builds one ScripelDao_Impl bound to this database,
 * and that DAO runs its transactions and queries through it.
 */
package com.jalriza.scripinevent.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalriza.scripinevent.data.db.dao.ScripelDao;
import com.jalriza.scripinevent.data.db.dao.ScripelDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScripinDatabase_Impl extends ScripinDatabase {
  // Volatile so that the unlocked read in scripelDao sees a DAO that another thread has fully
  // built.
  private volatile ScripelDao _scripelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version. The two strings after the delegate are
    // identity hashes that RoomOpenHelper checks against room_master_table to notice a schema
    // change made without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scripels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `externalId` INTEGER, `imageUrl` TEXT, `videoUrl` TEXT, `userId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `doILike` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `competitionCount` INTEGER NOT NULL, `sponsor` INTEGER NOT NULL, `author` TEXT)");
        // The unique index stops two rows from sharing an externalId, though SQLite still lets
        // several rows hold NULL there. The DAO's INSERT OR IGNORE depends on this index to skip
        // duplicates.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scripels_externalId` ON `scripels` (`externalId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash under the fixed row id 42, so that later opens can
        // compare it with the expected hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '360e5598899a5501b74510ff1429f55c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `scripels`");
        // Only scripels is dropped. Registered callbacks are then told that data was lost through
        // a destructive migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database and starts invalidation tracking before the user callbacks run,
        // so a callback that queries already gets a working database.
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
        // Clears FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Expected shape of scripels. The Column arguments are name, type affinity, not-null flag,
        // primary-key position (1 only for id, 0 for every other column), default value and
        // origin. id, externalId, imageUrl, videoUrl and author may hold NULL.
        final HashMap<String, TableInfo.Column> _columnsScripels = new HashMap<String, TableInfo.Column>(14);
        _columnsScripels.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsScripels.put("externalId", new TableInfo.Column("externalId", "INTEGER", false, 0, null, 1));
        _columnsScripels.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsScripels.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
        _columnsScripels.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsScripels.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsScripels.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsScripels.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsScripels.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, 1));
        _columnsScripels.put("doILike", new TableInfo.Column("doILike", "INTEGER", true, 0, null, 1));
        _columnsScripels.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, 1));
        _columnsScripels.put("competitionCount", new TableInfo.Column("competitionCount", "INTEGER", true, 0, null, 1));
        _columnsScripels.put("sponsor", new TableInfo.Column("sponsor", "INTEGER", true, 0, null, 1));
        _columnsScripels.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScripels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScripels = new HashSet<TableInfo.Index>(1);
        _indicesScripels.add(new TableInfo.Index("index_scripels_externalId", true, Arrays.asList("externalId"), Arrays.asList("ASC")));
        final TableInfo _infoScripels = new TableInfo("scripels", _columnsScripels, _foreignKeysScripels, _indicesScripels);
        // Reads the schema actually on disk. Any difference in columns, keys or indices fails
        // validation, and the message shows both descriptions, so changing the entity needs a new
        // version and a migration.
        final TableInfo _existingScripels = TableInfo.read(_db, "scripels");
        if (! _infoScripels.equals(_existingScripels)) {
          return new RoomOpenHelper.ValidationResult(false, "scripels(com.jalriza.scripinevent.data.db.entities.ScripelEntity).\n"
                  + " Expected:\n" + _infoScripels + "\n"
                  + " Found:\n" + _existingScripels);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "360e5598899a5501b74510ff1429f55c", "5530581adab9fc80b3c575427a13a9a5");
    // Builds the platform open helper with the configured file name and the Room callback above,
    // using the factory that the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(_openCallback);
    return configuration.sqliteOpenHelperFactory.create(builder.build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only scripels is observed, since there are no FTS shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scripels");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread, because the delete, checkpoint and VACUUM below all
    // do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `scripels`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint and VACUUM see committed data. A FULL
      // checkpoint folds the WAL into the main file. VACUUM is skipped while an outer transaction
      // is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converter list is empty, so it needs no type converters.
    _typeConvertersMap.put(ScripelDao.class, ScripelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations, so both the spec set and the migration list are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public ScripelDao scripelDao() {
    // Double-checked locking. Once the DAO exists, the fast path skips the lock. The second null
    // check inside the lock stops two threads from each building a DAO, so every call returns the
    // same instance.
    if (_scripelDao != null) {
      return _scripelDao;
    } else {
      synchronized(this) {
        if(_scripelDao == null) {
          _scripelDao = new ScripelDao_Impl(this);
        }
        return _scripelDao;
      }
    }
  }
}
