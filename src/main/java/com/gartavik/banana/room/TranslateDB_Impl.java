/*
 * Supplies the concrete Room database for history_translate. On open, RoomOpenHelper does one of
 * three things: it creates the table in a fresh file, drops and recreates it on a version change,
 * or checks the existing table against the expected columns. The InvalidationTracker watches that
 * single table, and translateDao lazily builds one shared DAO bound to this database.
 * clearAllTables empties the table, then checkpoints the log and vacuums the file.
 */
package com.gartavik.banana.room;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslateDB_Impl extends TranslateDB {
  // Set lazily by translateDao. It is volatile so that other threads see the fully built DAO after
  // the unsynchronized null check.
  private volatile TranslateDao _translateDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Declares schema version 2. RoomOpenHelper compares the two hash strings passed at the end
    // with the one stored in room_master_table to decide whether an existing file matches this
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Inserts turn id 0 into NULL (see the DAO's nullif), so AUTOINCREMENT hands out the ids.
        // translate_status is the only data column declared NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_translate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recode_time` INTEGER, `translate_status` INTEGER NOT NULL, `recode_path` TEXT, `recode_text` TEXT, `translate_path` TEXT, `translate_text` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that later opens read back. INSERT OR REPLACE keeps it as
        // a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86efa034fd50c664e6273a61f6871ba5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration. After the drop, createAllTables rebuilds the table, and
        // each registered callback is told that data was discarded.
        _db.execSQL("DROP TABLE IF EXISTS `history_translate`");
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
        // The connection is stored first so the database is usable by the time the tracker and the
        // callbacks run.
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
        // Removes FTS sync triggers before a migration runs. This schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of history_translate and compares it with what TableInfo.read
        // finds in the file. Any difference in column name, type, nullability or primary-key
        // position fails validation, and the message lists both shapes.
        final HashMap<String, TableInfo.Column> _columnsHistoryTranslate = new HashMap<String, TableInfo.Column>(7);
        // Primary-key position 1 marks id as the sole key column. A position of 0 on the other
        // columns means they are not part of the key.
        _columnsHistoryTranslate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTranslate.put("recode_time", new TableInfo.Column("recode_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTranslate.put("translate_status", new TableInfo.Column("translate_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTranslate.put("recode_path", new TableInfo.Column("recode_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTranslate.put("recode_text", new TableInfo.Column("recode_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTranslate.put("translate_path", new TableInfo.Column("translate_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTranslate.put("translate_text", new TableInfo.Column("translate_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryTranslate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryTranslate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryTranslate = new TableInfo("history_translate", _columnsHistoryTranslate, _foreignKeysHistoryTranslate, _indicesHistoryTranslate);
        final TableInfo _existingHistoryTranslate = TableInfo.read(_db, "history_translate");
        // A false result makes RoomOpenHelper throw an IllegalStateException carrying this message
        // instead of opening the database.
        if (!_infoHistoryTranslate.equals(_existingHistoryTranslate)) {
          return new RoomOpenHelper.ValidationResult(false, "history_translate(com.gartavik.banana.room.TranslateModel).\n"
                  + " Expected:\n" + _infoHistoryTranslate + "\n"
                  + " Found:\n" + _existingHistoryTranslate);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "86efa034fd50c664e6273a61f6871ba5", "8d5d546f2977ccc67da128a6d1f971bc");
    // The helper uses the name set in the builder and routes every create, upgrade and open event
    // to the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only history_translate is tracked. There are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_translate");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete and the VACUUM can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history_translate`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run after the transaction ends. VACUUM is skipped if an outer
      // transaction is still open, because SQLite rejects VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(TranslateDao.class, TranslateDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations. Version changes fall back to dropping and recreating the
    // table.
    return Arrays.asList();
  }

  @Override
  public TranslateDao translateDao() {
    // Returns without locking once the DAO exists. The second check inside the lock stops two
    // threads from building two instances.
    if (_translateDao != null) {
      return _translateDao;
    } else {
      synchronized(this) {
        if(_translateDao == null) {
          _translateDao = new TranslateDao_Impl(this);
        }
        return _translateDao;
      }
    }
  }
}
