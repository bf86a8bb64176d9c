/*
 * Stores the asset list in Room: bulk insert and delete-all, substring searches on inventory
 * number and on name, an exact inventory-number lookup and a name lookup by id. The searches pass
 * the typed text as a single bound parameter and add the % wildcards in SQL. Every query that
 * returns assets goes through one cursor-mapping helper, which closes the cursor and returns the
 * pooled query.
 */
package com.galrifen.popis_os.Database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrifen.popis_os.Database.entity.PermanentFunds;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PermanentFundsDao_Impl implements PermanentFundsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPermanentFunds;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PermanentFundsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPermanentFunds = new EntityInsertionAdapter<PermanentFunds>(__db) {
      @Override
      public String createQuery() {
        // A supplied id that is already stored aborts this row, and through insertAll's
        // transaction the whole batch.
        return "INSERT OR ABORT INTO `PermanentFunds`(`id`,`inventoruNumber`,`name`,`articalName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PermanentFunds value) {
        // Each nullable field binds NULL explicitly, since bindLong and bindString take no null
        // value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getInventoruNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInventoruNumber());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getArticalName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArticalName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from PermanentFunds";
      }
    };
  }

  @Override
  public void insertAll(List<PermanentFunds> permanentFunds) {
    __db.beginTransaction();
    try {
      // All assets go in under one transaction, so an aborting row rolls back the rows inserted
      // before it.
      __insertionAdapterOfPermanentFunds.insert(permanentFunds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Same acquire, transaction and release order as the other shared statements, so the statement
    // is returned even when the delete throws.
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
  public List<PermanentFunds> getAll() {
    return __query(RoomSQLiteQuery.acquire("select * from PermanentFunds", 0));
  }

  @Override
  public List<PermanentFunds> getPermanentFundsLikeInventoryNumber(String inventoryNumber) {
    // The % signs are joined to the bound value in SQL, so the text stays a parameter; for example
    // "12" matches "A-123" and "12". A % or _ in the text still acts as a LIKE wildcard, and a
    // null text makes the pattern NULL, so nothing matches.
    return __query(__withText("select * from PermanentFunds where inventoruNumber like '%' || ? || '%'", inventoryNumber));
  }

  @Override
  public List<PermanentFunds> getPermanentFundsLikeName(String name) {
    // SQLite's LIKE ignores case for ASCII letters by default, so "stol" also finds "Stol".
    return __query(__withText("select * from PermanentFunds where name like '%' || ? || '%'", name));
  }

  @Override
  public PermanentFunds getPermanentFundsByInventoryNumber(String inventoryNumber) {
    // Exact match; null when no asset has this inventory number.
    final List<PermanentFunds> _list = __query(__withText("select * from PermanentFunds where inventoruNumber = ?", inventoryNumber));
    // When several assets share this number, the first row the cursor yields is returned.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public String getName(int id) {
    // Reads the name column alone, which is why the cursor is read at index 0 instead of by column
    // name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select name from PermanentFunds where id = ?", 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Returns null both when no asset has this id and when the stored name is NULL.
      return _cursor.moveToFirst() ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Acquires a one-parameter query and binds the text, or NULL for a null text; the query is
  // released later by __query.
  private static RoomSQLiteQuery __withText(String _sql, String text) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (text == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, text);
    }
    return _statement;
  }

  private List<PermanentFunds> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInventoruNumber = _cursor.getColumnIndexOrThrow("inventoruNumber");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfArticalName = _cursor.getColumnIndexOrThrow("articalName");
      final List<PermanentFunds> _result = new ArrayList<PermanentFunds>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PermanentFunds _item = new PermanentFunds();
        // isNull is checked before getInt so that a NULL id stays null instead of becoming 0.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
        _item.setInventoruNumber(_cursor.getString(_cursorIndexOfInventoruNumber));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setArticalName(_cursor.getString(_cursorIndexOfArticalName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
