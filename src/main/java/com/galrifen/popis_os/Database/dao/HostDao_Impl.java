/*
 * Persists and reads Host rows through Room. insertOne and deleteAll each run in a transaction
 * that commits only if the statement succeeds, and getAll reads back at most one Host. The insert
 * adapter and the shared delete statement are built once in the constructor and reused on every
 * call.
 */
package com.galrifen.popis_os.Database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrifen.popis_os.Database.entity.Host;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HostDao_Impl implements HostDao {
  private final RoomDatabase __db;

  // Prepared insert reused across calls; it binds id, companyName, industry and address in that
  // order.
  private final EntityInsertionAdapter __insertionAdapterOfHost;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHost = new EntityInsertionAdapter<Host>(__db) {
      @Override
      public String createQuery() {
        // nullif inserts an id of 0 as NULL and stores any other id as given; OR ABORT turns a
        // conflict into an exception, which ends the transaction in insertOne without committing.
        return "INSERT OR ABORT INTO `Host`(`id`,`companyName`,`industry`,`address`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Host value) {
        stmt.bindLong(1, value.getId());
        // Each text field is bound as NULL when it is absent, since bindString cannot take null.
        if (value.getCompanyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyName());
        }
        if (value.getIndustry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIndustry());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from Host";
        return _query;
      }
    };
  }

  @Override
  public long insertOne(Host host) {
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted host.
      long _result = __insertionAdapterOfHost.insertAndReturnId(host);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction, even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Host getAll() {
    final String _sql = "select * from Host";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
      final int _cursorIndexOfIndustry = _cursor.getColumnIndexOrThrow("industry");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final Host _result;
      // The query reads every row, but only the first one becomes the result; an empty table gives
      // null.
      if(_cursor.moveToFirst()) {
        _result = new Host();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _result.setIndustry(_cursor.getString(_cursorIndexOfIndustry));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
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
