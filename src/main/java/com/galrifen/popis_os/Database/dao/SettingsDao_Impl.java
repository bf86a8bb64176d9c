/*
 * Keeps the app's settings record in Room. Insert and update bind the same six columns through one
 * helper, and update adds the id again for its WHERE clause. getAll maps only the first row, if
 * there is one, back into a Settings object. The id is bound without a null check and turned into
 * NULL on insert when it is 0, so a record inserted with id 0 gets its key from the database,
 * while an update needs the stored id to find its row.
 */
package com.galrifen.popis_os.Database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrifen.popis_os.Database.entity.Settings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDao_Impl implements SettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSettings;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSettings;

  public SettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettings = new EntityInsertionAdapter<Settings>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL, so the database assigns the key.
        return "INSERT OR ABORT INTO `Settings`(`id`,`ip_addres`,`port`,`user`,`password`,`autoLogin`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Settings value) {
        __bind(stmt, value);
      }
    };
    this.__updateAdapterOfSettings = new EntityDeletionOrUpdateAdapter<Settings>(__db) {
      @Override
      public String createQuery() {
        // Overwrites every column of the row whose id equals the record's id, id included with the
        // same value.
        return "UPDATE OR ABORT `Settings` SET `id` = ?,`ip_addres` = ?,`port` = ?,`user` = ?,`password` = ?,`autoLogin` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Settings value) {
        __bind(stmt, value);
        // Position 7 is the WHERE id; an id that is not stored updates nothing, and updateOne then
        // returns 0.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  // Positions 1 to 6 follow the column order of both the INSERT and the UPDATE text.
  private static void __bind(SupportSQLiteStatement stmt, Settings value) {
    stmt.bindLong(1, value.getId());
    __bindString(stmt, 2, value.getIp_addres());
    __bindString(stmt, 3, value.getPort());
    __bindString(stmt, 4, value.getUser());
    __bindString(stmt, 5, value.getPassword());
    // autoLogin is stored as 1 for true and 0 for false.
    stmt.bindLong(6, value.isAutoLogin() ? 1 : 0);
  }

  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public long insertOne(Settings settings) {
    __db.beginTransaction();
    try {
      // Returns the row id that was inserted, which is the assigned key when the record's id was
      // 0.
      long _result = __insertionAdapterOfSettings.insertAndReturnId(settings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateOne(Settings settings) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The result is the count of rows changed: 1 when the id was found, otherwise 0.
      _total += __updateAdapterOfSettings.handle(settings);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Settings getAll() {
    // Only the first row is returned, and null for an empty table.
    final String _sql = "select * from Settings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Settings _result;
      // Only the first row is mapped, so any further rows in the table are ignored.
      if (_cursor.moveToFirst()) {
        _result = new Settings();
        _result.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
        _result.setIp_addres(_cursor.getString(_cursor.getColumnIndexOrThrow("ip_addres")));
        _result.setPort(_cursor.getString(_cursor.getColumnIndexOrThrow("port")));
        _result.setUser(_cursor.getString(_cursor.getColumnIndexOrThrow("user")));
        _result.setPassword(_cursor.getString(_cursor.getColumnIndexOrThrow("password")));
        // Any non-zero value reads back as true, not only the 1 that the insert and update write.
        _result.setAutoLogin(_cursor.getInt(_cursor.getColumnIndexOrThrow("autoLogin")) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
