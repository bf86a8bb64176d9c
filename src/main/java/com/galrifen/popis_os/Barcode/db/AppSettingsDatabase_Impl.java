/*
 * Builds and opens the SQLite store behind AppSettingsDatabase for its one BarcodeSettings table.
 * createOpenHelper gives Room a delegate that creates, drops and checks the table and records the
 * schema hash. On open it also sets up invalidation tracking for that table. clearAllTables
 * empties the table, and barcodeSettingsDao lazily creates the one DAO that all callers share.
 */
package com.galrifen.popis_os.Barcode.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galrifen.popis_os.Barcode.db.dao.BarcodeSettingsDao;
import com.galrifen.popis_os.Barcode.db.dao.BarcodeSettingsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppSettingsDatabase_Impl extends AppSettingsDatabase {
  /**
   * Volatile so that a DAO built by one thread is seen fully built by the others in the
   * double-checked lock below.
   */
  private volatile BarcodeSettingsDao _barcodeSettingsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version in the @Database annotation; the two strings after
    // the delegate are the expected identity hash and a legacy hash that Room checks against the
    // stored one when opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and types must match the TableInfo built in validateMigration, or opening
        // the database fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `actionName` TEXT, `dataKey` TEXT, `active` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema hash in Room's master table so the next open can tell whether the
        // schema on disk is still the expected one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f03299d9c0fc41651ef72abe5f0e6a51\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used by the destructive fallback before createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `BarcodeSettings`");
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
        // The database and invalidation tracker are set up before user callbacks run, so those
        // callbacks can already use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of the table: five columns, with id as the only primary-key column
        // (position 1), no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsBarcodeSettings = new HashMap<String, TableInfo.Column>(5);
        _columnsBarcodeSettings.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsBarcodeSettings.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBarcodeSettings.put("actionName", new TableInfo.Column("actionName", "TEXT", false, 0));
        _columnsBarcodeSettings.put("dataKey", new TableInfo.Column("dataKey", "TEXT", false, 0));
        _columnsBarcodeSettings.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarcodeSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBarcodeSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBarcodeSettings = new TableInfo("BarcodeSettings", _columnsBarcodeSettings, _foreignKeysBarcodeSettings, _indicesBarcodeSettings);
        final TableInfo _existingBarcodeSettings = TableInfo.read(_db, "BarcodeSettings");
        // Compares the expected table with the one on disk and throws if they differ, with both
        // descriptions in the message.
        if (! _infoBarcodeSettings.equals(_existingBarcodeSettings)) {
          throw new IllegalStateException("Migration didn't properly handle BarcodeSettings(com.galrifen.popis_os.Barcode.db.entity.BarcodeSettings).\n"
                  + " Expected:\n" + _infoBarcodeSettings + "\n"
                  + " Found:\n" + _existingBarcodeSettings);
        }
      }
    }, "f03299d9c0fc41651ef72abe5f0e6a51", "ce41ab8a2730872e92ca76b9dd05772a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observed queries are re-run when the BarcodeSettings table changes.
    return new InvalidationTracker(this, "BarcodeSettings");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete and the vacuum block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BarcodeSettings`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when the delete fails, so the transaction is always closed before the cleanup
      // below.
      super.endTransaction();
      // Forces the write-ahead log into the main file so the vacuum can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller has one open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BarcodeSettingsDao barcodeSettingsDao() {
    if (_barcodeSettingsDao != null) {
      return _barcodeSettingsDao;
    } else {
      // The second null check inside the lock stops two threads that both saw null from building
      // two DAOs.
      synchronized(this) {
        if(_barcodeSettingsDao == null) {
          _barcodeSettingsDao = new BarcodeSettingsDao_Impl(this);
        }
        return _barcodeSettingsDao;
      }
    }
  }
}
