/*
 * Opens and manages the SQLite database that holds the MQ settings in its single table mq_setting.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates that
 * table at schema version 1. The identity hash that createAllTables writes is the same one handed
 * to the helper. Writes to mq_setting are tracked for observers, and the DAO is created lazily
 * once per database instance.
 */
package com.quasalor.ugphone.mqtt;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for AppDatabase (version 1, table mq_setting); the column order
 * matches MQSettingsDao_Impl's statements.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked read in mqSettingsDao sees a DAO fully built by another thread.
   */
  private volatile MQSettingsDao _mQSettingsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 1 is the schema version that the file is created at and compared against on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names, types and nullability here must match onValidateSchema below, or every
        // open after creation fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mq_setting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_id` TEXT, `server_url` TEXT, `username` TEXT, `pwd` TEXT, `topics` TEXT, `mqtt_client_id` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash lets later opens detect a schema change; it must equal the hash
        // passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4edcc2fd4840f142b9d32dd50e94117d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `mq_setting`");
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the registered callbacks run, so a
        // callback can already work through this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops Room's FTS content-sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsMqSetting = new HashMap<String, TableInfo.Column>(7);
        // id is the only NOT NULL column and holds primary-key position 1. The other six are
        // nullable TEXT with position 0, meaning they are not part of the key.
        _columnsMqSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMqSetting.put("client_id", new TableInfo.Column("client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMqSetting.put("server_url", new TableInfo.Column("server_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMqSetting.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMqSetting.put("pwd", new TableInfo.Column("pwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMqSetting.put("topics", new TableInfo.Column("topics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMqSetting.put("mqtt_client_id", new TableInfo.Column("mqtt_client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMqSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMqSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMqSetting = new TableInfo("mq_setting", _columnsMqSetting, _foreignKeysMqSetting, _indicesMqSetting);
        // The expected table is compared with the one read from the file. A mismatch in any
        // column, foreign key or index returns failure carrying both descriptions, and that makes
        // the open fail with this message.
        final TableInfo _existingMqSetting = TableInfo.read(db, "mq_setting");
        if (!_infoMqSetting.equals(_existingMqSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "mq_setting(com.quasalor.ugphone.mqtt.MQSettings).\n"
                  + " Expected:\n" + _infoMqSetting + "\n"
                  + " Found:\n" + _existingMqSetting);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4edcc2fd4840f142b9d32dd50e94117d", "4edcc2fd4840f142b9d32dd50e94117d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow or view tables are mapped, so only writes to mq_setting invalidate observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mq_setting");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mq_setting`");
      super.setTransactionSuccessful();
    } finally {
      // This runs whether or not the delete succeeded. The transaction is closed first, then a
      // full WAL checkpoint writes the log back into the database file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO class so that Room can check every converter this DAO needs was supplied when
    // the database was built.
    _typeConvertersMap.put(MQSettingsDao.class, MQSettingsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations, so neither specs nor migrations are returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MQSettingsDao mqSettingsDao() {
    // Double-checked locking. The first read skips the lock once the DAO exists, and the second
    // read inside the lock keeps two threads from each creating one.
    if (_mQSettingsDao != null) {
      return _mQSettingsDao;
    } else {
      synchronized(this) {
        if(_mQSettingsDao == null) {
          _mQSettingsDao = new MQSettingsDao_Impl(this);
        }
        return _mQSettingsDao;
      }
    }
  }
}
