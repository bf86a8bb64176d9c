/*
 * Room implementation of the database: it creates and checks the schema of six tables, builds the
 * SQLite open helper, and hands out one DAO object per table. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates tables on a fresh file, drops them when Room discards the
 * schema, and checks the schema against the expected column layout after migration. onOpen records
 * the open database and starts change tracking. clearAllTables empties every table in one
 * transaction and then compacts the file. The DAO getters build each DAO lazily under a lock on
 * the database object and cache it in a volatile field.
 */
package com.galrifen.popis_os.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galrifen.popis_os.Database.dao.DescriptionDao;
import com.galrifen.popis_os.Database.dao.DescriptionDao_Impl;
import com.galrifen.popis_os.Database.dao.DescriptionItemsDao;
import com.galrifen.popis_os.Database.dao.DescriptionItemsDao_Impl;
import com.galrifen.popis_os.Database.dao.HostDao;
import com.galrifen.popis_os.Database.dao.HostDao_Impl;
import com.galrifen.popis_os.Database.dao.PermanentFundsDao;
import com.galrifen.popis_os.Database.dao.PermanentFundsDao_Impl;
import com.galrifen.popis_os.Database.dao.SettingsDao;
import com.galrifen.popis_os.Database.dao.SettingsDao_Impl;
import com.galrifen.popis_os.Database.dao.UserDao;
import com.galrifen.popis_os.Database.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances stay null until first requested; they are volatile so that a DAO built
  // under the lock by one thread is seen fully built by threads reading without the lock.
  private volatile DescriptionDao _descriptionDao;

  private volatile DescriptionItemsDao _descriptionItemsDao;

  private volatile HostDao _hostDao;

  private volatile PermanentFundsDao _permanentFundsDao;

  private volatile SettingsDao _settingsDao;

  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; the two hash strings passed after the delegate are
    // the identity hash Room compares with room_master_table on open and the legacy hash it also
    // accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves an existing table untouched, so running this again does not lose
        // rows. Description rows get an auto-incremented id; date and the text columns may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Description` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `year` INTEGER NOT NULL, `categorySS` TEXT, `descriptionNumber` INTEGER NOT NULL, `date` INTEGER, `description` TEXT, `descriptioPlace` TEXT)");
        // DescriptionItems is keyed by idi; its id column is a separate required integer, not its
        // primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DescriptionItems` (`idi` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `year` INTEGER NOT NULL, `categorySS` TEXT, `descriptionNumber` INTEGER NOT NULL, `id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `timeOfAddition` INTEGER, `workerId` INTEGER NOT NULL, `sent` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Host` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyName` TEXT, `industry` TEXT, `address` TEXT)");
        // Unlike the other tables, PermanentFunds declares id without NOT NULL, and
        // validateMigration expects it nullable too; User below has a required id with no
        // AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PermanentFunds` (`id` INTEGER, `inventoruNumber` TEXT, `name` TEXT, `articalName` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ip_addres` TEXT, `port` TEXT, `user` TEXT, `password` TEXT, `autoLogin` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `name` TEXT, `userName` TEXT, `passwrod` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; the fixed row with id 42 stores the identity hash, and INSERT
        // OR REPLACE overwrites that row rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7331ba67a1434f5c9fb256cb0b04e916\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the six entity tables are dropped; room_master_table stays and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `Description`");
        _db.execSQL("DROP TABLE IF EXISTS `DescriptionItems`");
        _db.execSQL("DROP TABLE IF EXISTS `Host`");
        _db.execSQL("DROP TABLE IF EXISTS `PermanentFunds`");
        _db.execSQL("DROP TABLE IF EXISTS `Settings`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks registered on the builder and may be null when none were
        // added, so it is checked before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored first, so the invalidation tracker and the user callbacks
        // that follow can already query through this object.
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
        // Builds the expected TableInfo for each table and compares it with the layout read from
        // the file. The first table that differs throws IllegalStateException with both
        // descriptions, so a migration that leaves a column with the wrong type, nullability or
        // key position fails on open. Each map's initial capacity equals its column count.
        final HashMap<String, TableInfo.Column> _columnsDescription = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are the name, the declared type, whether it is NOT NULL, and its
        // position in the primary key, where 0 means not part of it; here id is NOT NULL and the
        // first key column.
        _columnsDescription.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDescription.put("year", new TableInfo.Column("year", "INTEGER", true, 0));
        _columnsDescription.put("categorySS", new TableInfo.Column("categorySS", "TEXT", false, 0));
        _columnsDescription.put("descriptionNumber", new TableInfo.Column("descriptionNumber", "INTEGER", true, 0));
        _columnsDescription.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
        _columnsDescription.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsDescription.put("descriptioPlace", new TableInfo.Column("descriptioPlace", "TEXT", false, 0));
        // No foreign keys or indices are declared, so the expected info carries empty sets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDescription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDescription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDescription = new TableInfo("Description", _columnsDescription, _foreignKeysDescription, _indicesDescription);
        // Reads the live table's layout from the file, so the comparison sees what the file
        // actually holds.
        final TableInfo _existingDescription = TableInfo.read(_db, "Description");
        if (! _infoDescription.equals(_existingDescription)) {
          throw new IllegalStateException("Migration didn't properly handle Description(com.galrifen.popis_os.Database.entity.Description).\n"
                  + " Expected:\n" + _infoDescription + "\n"
                  + " Found:\n" + _existingDescription);
        }
        final HashMap<String, TableInfo.Column> _columnsDescriptionItems = new HashMap<String, TableInfo.Column>(9);
        // idi is the only primary key column here, so its position is 1; id is a plain required
        // column with position 0.
        _columnsDescriptionItems.put("idi", new TableInfo.Column("idi", "INTEGER", true, 1));
        _columnsDescriptionItems.put("year", new TableInfo.Column("year", "INTEGER", true, 0));
        _columnsDescriptionItems.put("categorySS", new TableInfo.Column("categorySS", "TEXT", false, 0));
        _columnsDescriptionItems.put("descriptionNumber", new TableInfo.Column("descriptionNumber", "INTEGER", true, 0));
        _columnsDescriptionItems.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsDescriptionItems.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        _columnsDescriptionItems.put("timeOfAddition", new TableInfo.Column("timeOfAddition", "INTEGER", false, 0));
        _columnsDescriptionItems.put("workerId", new TableInfo.Column("workerId", "INTEGER", true, 0));
        _columnsDescriptionItems.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDescriptionItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDescriptionItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDescriptionItems = new TableInfo("DescriptionItems", _columnsDescriptionItems, _foreignKeysDescriptionItems, _indicesDescriptionItems);
        final TableInfo _existingDescriptionItems = TableInfo.read(_db, "DescriptionItems");
        if (! _infoDescriptionItems.equals(_existingDescriptionItems)) {
          throw new IllegalStateException("Migration didn't properly handle DescriptionItems(com.galrifen.popis_os.Database.entity.DescriptionItems).\n"
                  + " Expected:\n" + _infoDescriptionItems + "\n"
                  + " Found:\n" + _existingDescriptionItems);
        }
        final HashMap<String, TableInfo.Column> _columnsHost = new HashMap<String, TableInfo.Column>(4);
        _columnsHost.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHost.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0));
        _columnsHost.put("industry", new TableInfo.Column("industry", "TEXT", false, 0));
        _columnsHost.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHost = new TableInfo("Host", _columnsHost, _foreignKeysHost, _indicesHost);
        final TableInfo _existingHost = TableInfo.read(_db, "Host");
        if (! _infoHost.equals(_existingHost)) {
          throw new IllegalStateException("Migration didn't properly handle Host(com.galrifen.popis_os.Database.entity.Host).\n"
                  + " Expected:\n" + _infoHost + "\n"
                  + " Found:\n" + _existingHost);
        }
        final HashMap<String, TableInfo.Column> _columnsPermanentFunds = new HashMap<String, TableInfo.Column>(4);
        // Here id has notNull false while still at key position 1, matching the table created
        // without NOT NULL.
        _columnsPermanentFunds.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPermanentFunds.put("inventoruNumber", new TableInfo.Column("inventoruNumber", "TEXT", false, 0));
        _columnsPermanentFunds.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPermanentFunds.put("articalName", new TableInfo.Column("articalName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPermanentFunds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPermanentFunds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPermanentFunds = new TableInfo("PermanentFunds", _columnsPermanentFunds, _foreignKeysPermanentFunds, _indicesPermanentFunds);
        final TableInfo _existingPermanentFunds = TableInfo.read(_db, "PermanentFunds");
        if (! _infoPermanentFunds.equals(_existingPermanentFunds)) {
          throw new IllegalStateException("Migration didn't properly handle PermanentFunds(com.galrifen.popis_os.Database.entity.PermanentFunds).\n"
                  + " Expected:\n" + _infoPermanentFunds + "\n"
                  + " Found:\n" + _existingPermanentFunds);
        }
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(6);
        _columnsSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSettings.put("ip_addres", new TableInfo.Column("ip_addres", "TEXT", false, 0));
        _columnsSettings.put("port", new TableInfo.Column("port", "TEXT", false, 0));
        _columnsSettings.put("user", new TableInfo.Column("user", "TEXT", false, 0));
        _columnsSettings.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        // autoLogin is a required INTEGER column; every other Settings column besides id is
        // nullable TEXT, port included.
        _columnsSettings.put("autoLogin", new TableInfo.Column("autoLogin", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("Settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(_db, "Settings");
        if (! _infoSettings.equals(_existingSettings)) {
          throw new IllegalStateException("Migration didn't properly handle Settings(com.galrifen.popis_os.Database.entity.Settings).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(4);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsUser.put("passwrod", new TableInfo.Column("passwrod", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.galrifen.popis_os.Database.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
      }
    }, "7331ba67a1434f5c9fb256cb0b04e916", "4f9cca86ce0df0979c6c31bf753361ec");
    // The helper configuration reuses the file name and context from Room's configuration and
    // routes create, upgrade and open events to the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the concrete SQLite helper; this method only
    // returns it and does not open the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Change tracking covers exactly these six table names, which match the tables created above;
    // a table left out here would not notify observers when it changes.
    return new InvalidationTracker(this, "Description","DescriptionItems","Host","PermanentFunds","Settings","User");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM below are blocking disk work.
    super.assertNotMainThread();
    // Getting the writable database may open or create the file first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes run in one transaction, so either every table is emptied or, if one delete
      // throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Description`");
      _db.execSQL("DELETE FROM `DescriptionItems`");
      _db.execSQL("DELETE FROM `Host`");
      _db.execSQL("DELETE FROM `PermanentFunds`");
      _db.execSQL("DELETE FROM `Settings`");
      _db.execSQL("DELETE FROM `User`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even on failure; if setTransactionSuccessful was never reached, it
      // rolls the deletes back.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open; otherwise it rebuilds the file to give back the space freed by
      // the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DescriptionDao descriptionDao() {
    // Double-checked lazy creation: the unlocked read returns the cached DAO cheaply, and the
    // second check inside synchronized(this) stops two threads that both saw null from building
    // two instances. The other getters below follow the same pattern.
    if (_descriptionDao != null) {
      return _descriptionDao;
    } else {
      synchronized(this) {
        if(_descriptionDao == null) {
          _descriptionDao = new DescriptionDao_Impl(this);
        }
        return _descriptionDao;
      }
    }
  }

  @Override
  public DescriptionItemsDao descriptionItemsDao() {
    if (_descriptionItemsDao != null) {
      return _descriptionItemsDao;
    } else {
      synchronized(this) {
        if(_descriptionItemsDao == null) {
          _descriptionItemsDao = new DescriptionItemsDao_Impl(this);
        }
        return _descriptionItemsDao;
      }
    }
  }

  @Override
  public HostDao hostDao() {
    if (_hostDao != null) {
      return _hostDao;
    } else {
      synchronized(this) {
        if(_hostDao == null) {
          _hostDao = new HostDao_Impl(this);
        }
        return _hostDao;
      }
    }
  }

  @Override
  public PermanentFundsDao permanentFundsDao() {
    if (_permanentFundsDao != null) {
      return _permanentFundsDao;
    } else {
      synchronized(this) {
        if(_permanentFundsDao == null) {
          _permanentFundsDao = new PermanentFundsDao_Impl(this);
        }
        return _permanentFundsDao;
      }
    }
  }

  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
