/*
 * Stores barcode reader profiles in a Room database. Each write runs inside its own transaction,
 * through a Room adapter or a shared statement, and each read binds a pooled query and maps the
 * cursor rows to BarcodeSettings objects. Insert and update share one binding helper, so their
 * parameter positions stay in column order, and update binds the id a second time for its WHERE
 * clause. Every acquired statement and cursor is released in a finally block, so a failing SQL
 * call still ends its transaction and returns the pooled object.
 */
package com.galrifen.popis_os.Barcode.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrifen.popis_os.Barcode.db.entity.BarcodeSettings;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BarcodeSettingsDao_Impl implements BarcodeSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBarcodeSettings;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBarcodeSettings;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBarcodeSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfSetActiveToZero;

  public BarcodeSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBarcodeSettings = new EntityInsertionAdapter<BarcodeSettings>(__db) {
      @Override
      public String createQuery() {
        // A null id is left to AUTOINCREMENT; a given id that is already stored aborts.
        return "INSERT OR ABORT INTO `BarcodeSettings`(`id`,`name`,`actionName`,`dataKey`,`active`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarcodeSettings value) {
        __bind(stmt, value);
      }
    };
    // Deletes by primary key only, so the other fields of the passed profile are ignored; a null
    // id binds NULL, which matches no row.
    this.__deletionAdapterOfBarcodeSettings = new EntityDeletionOrUpdateAdapter<BarcodeSettings>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BarcodeSettings` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarcodeSettings value) {
        __bindId(stmt, 1, value);
      }
    };
    // Overwrites every column, id included, of the row whose current id equals the profile's id; a
    // profile with a null id matches nothing and changes nothing.
    this.__updateAdapterOfBarcodeSettings = new EntityDeletionOrUpdateAdapter<BarcodeSettings>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BarcodeSettings` SET `id` = ?,`name` = ?,`actionName` = ?,`dataKey` = ?,`active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarcodeSettings value) {
        __bind(stmt, value);
        // Position 6 feeds the WHERE clause; it carries the same value as position 1, so the
        // stored key never changes through this adapter.
        __bindId(stmt, 6, value);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every profile.
        return "delete from BarcodeSettings";
      }
    };
    this.__preparedStmtOfSetActiveToZero = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets every row, including any whose active is NULL, so getActive(1) returns nothing
        // until some profile is set to 1 again.
        return "update BarcodeSettings set active = 0";
      }
    };
  }

  // Positions 1 to 5 follow the column order of both the INSERT and the UPDATE text.
  private static void __bind(SupportSQLiteStatement stmt, BarcodeSettings value) {
    __bindId(stmt, 1, value);
    __bindString(stmt, 2, value.getName());
    __bindString(stmt, 3, value.getActionName());
    __bindString(stmt, 4, value.getDataKey());
    // active is an Integer, so a null must be bound as NULL; passing it to bindLong would unbox
    // it.
    if (value.getActive() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.getActive());
    }
  }

  // Shared by insert, by the update's WHERE clause and by delete, so a null id is bound the same
  // way in all three.
  private static void __bindId(SupportSQLiteStatement stmt, int index, BarcodeSettings value) {
    if (value.getId() == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value.getId());
    }
  }

  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertList(List<BarcodeSettings> barcodeSettings) {
    // All rows of the list are inserted in one transaction; a row that throws skips
    // setTransactionSuccessful, and endTransaction then rolls back the rows already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBarcodeSettings.insert(barcodeSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOne(BarcodeSettings barcodeSettings) {
    __db.beginTransaction();
    try {
      // Returns the new row's id, which for a profile with a null id is the key the database
      // assigned.
      long _result = __insertionAdapterOfBarcodeSettings.insertAndReturnId(barcodeSettings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateList(List<BarcodeSettings> barcodeSettings) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each update changed, so a profile whose id is not stored
      // adds 0 to the count returned.
      _total += __updateAdapterOfBarcodeSettings.handleMultiple(barcodeSettings);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateOne(BarcodeSettings barcodeSettings) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 1 when the stored row was found and 0 when no row has this id.
      _total += __updateAdapterOfBarcodeSettings.handle(barcodeSettings);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOne(BarcodeSettings barcodeSettings) {
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so deleting a profile that is not stored raises no
      // error.
      __deletionAdapterOfBarcodeSettings.handle(barcodeSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __execute(__preparedStmtOfDeleteAll);
  }

  @Override
  public void setActiveToZero() {
    __execute(__preparedStmtOfSetActiveToZero);
  }

  // The statement is acquired before the transaction and released only after it ends, so it goes
  // back to its SharedSQLiteStatement even when execution throws.
  private void __execute(SharedSQLiteStatement statement) {
    final SupportSQLiteStatement _stmt = statement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public List<BarcodeSettings> getAll() {
    return __query(RoomSQLiteQuery.acquire("select * from BarcodeSettings", 0));
  }

  @Override
  public List<BarcodeSettings> getOne(Long id) {
    // A null id binds NULL, and "id = NULL" is never true, so the result is then an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from BarcodeSettings where id = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    return __query(_statement);
  }

  @Override
  public List<BarcodeSettings> getActive(int active) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from BarcodeSettings where active = ?", 1);
    _statement.bindLong(1, active);
    return __query(_statement);
  }

  // Used by every list query; it closes the cursor and releases the query itself, so callers must
  // not touch the statement afterwards.
  private List<BarcodeSettings> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop, so the mapping does not depend
      // on the column order of "select *".
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfActionName = _cursor.getColumnIndexOrThrow("actionName");
      final int _cursorIndexOfDataKey = _cursor.getColumnIndexOrThrow("dataKey");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      // getCount sizes the list up front; an empty table gives an empty list, never null.
      final List<BarcodeSettings> _result = new ArrayList<BarcodeSettings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BarcodeSettings _item = new BarcodeSettings();
        // isNull is checked first because getLong would turn a NULL id into 0.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setActionName(_cursor.getString(_cursorIndexOfActionName));
        _item.setDataKey(_cursor.getString(_cursorIndexOfDataKey));
        // A NULL active stays null instead of turning into 0, so it matches neither getActive(0)
        // nor getActive(1).
        _item.setActive(_cursor.isNull(_cursorIndexOfActive) ? null : _cursor.getInt(_cursorIndexOfActive));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
