/*
 * Keeps the user accounts in Room. Users are inserted in bulk in one transaction and removed all
 * at once, and login looks up a single row by user name and password. Insert binds the id as a
 * number and maps 0 to NULL through nullif, so the database assigns the key for users whose id is
 * 0.
 */
package com.galrifen.popis_os.Database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrifen.popis_os.Database.entity.User;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // With id 0 sent as NULL, the only ids that can clash and abort the batch are non-zero
        // ones.
        return "INSERT OR ABORT INTO `User`(`id`,`name`,`userName`,`passwrod`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The id is bound without a null check, unlike the three text columns after it.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getPasswrod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPasswrod());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from User";
      }
    };
  }

  @Override
  public void insertAll(List<User> users) {
    __db.beginTransaction();
    try {
      // One transaction for the whole list, so a row that aborts rolls back the users inserted
      // before it.
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is released in finally, after the transaction ends, even when the delete
    // throws.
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
  public User login(String userName, String password) {
    // A null user name or password never matches, since "= NULL" is never true in SQL.
    final String _sql = "select * from User where userName = ? and passwrod = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userName);
    }
    if (password == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, password);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final User _result;
      // Only the first matching row is mapped; if several users share the same user name and
      // password, the one returned is the first the cursor yields.
      if (_cursor.moveToFirst()) {
        _result = new User();
        // getInt reads the id, so a NULL id would read back as 0.
        _result.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
        _result.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
        _result.setUserName(_cursor.getString(_cursor.getColumnIndexOrThrow("userName")));
        _result.setPasswrod(_cursor.getString(_cursor.getColumnIndexOrThrow("passwrod")));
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
