/*
 * Implements DescriptionDao against a RoomDatabase. The constructor builds an insertion adapter
 * and a shared delete statement once, and the methods reuse them. Inserting binds each Description
 * field to a positional parameter and turns its date into a timestamp through DateConverter.
 * Reading walks a cursor and runs the reverse conversion. Statements, cursors and transactions are
 * closed or released in finally blocks, so they are given back even when the SQL throws.
 */
package com.galrifen.popis_os.Database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrifen.popis_os.Database.entity.DateConverter;
import com.galrifen.popis_os.Database.entity.Description;

import java.util.ArrayList;
import java.sql.Date;
import java.util.List;

public final class DescriptionDao_Impl implements DescriptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDescription;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DescriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDescription = new EntityInsertionAdapter<Description>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL for the id column, and OR ABORT makes a
        // constraint conflict fail the statement.
        return "INSERT OR ABORT INTO `Description`(`id`,`year`,`categorySS`,`descriptionNumber`,`date`,`description`,`descriptioPlace`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Description value) {
        // The first argument of each bind call is the 1-based parameter position, so it must
        // follow the column order in createQuery.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getYear());
        if (value.getCategorySS() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategorySS());
        }
        stmt.bindLong(4, value.getDescriptionNumber());
        final Long _tmp;
        _tmp = DateConverter.dateToTimestamp(value.getDate());
        // A null timestamp is bound as SQL NULL, because passing it to bindLong, which takes a
        // primitive long, would throw on unboxing.
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getDescriptioPlace() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescriptioPlace());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from Description";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Description> obj) {
    // All rows go in one transaction. If any insert aborts, the exception skips
    // setTransactionSuccessful, and endTransaction then rolls back the whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDescription.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next call can reuse it.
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
  public List<Description> getAll() {
    final String _sql = "select * from Description";
    // The query has no bind arguments, hence 0. The pooled query object is released only after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop, and a missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfCategorySS = _cursor.getColumnIndexOrThrow("categorySS");
      final int _cursorIndexOfDescriptionNumber = _cursor.getColumnIndexOrThrow("descriptionNumber");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDescriptioPlace = _cursor.getColumnIndexOrThrow("descriptioPlace");
      // The list is sized from the row count, so an empty table gives an empty list rather than
      // null.
      final List<Description> _result = new ArrayList<Description>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Description _item;
        _item = new Description();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpCategorySS;
        _tmpCategorySS = _cursor.getString(_cursorIndexOfCategorySS);
        _item.setCategorySS(_tmpCategorySS);
        final int _tmpDescriptionNumber;
        _tmpDescriptionNumber = _cursor.getInt(_cursorIndexOfDescriptionNumber);
        _item.setDescriptionNumber(_tmpDescriptionNumber);
        final Long _tmp;
        // The date column is checked for NULL first, because Cursor.getLong cannot report NULL,
        // and a missing date must stay null.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        final Date _tmpDate;
        _tmpDate = DateConverter.fromTimestamp(_tmp);
        _item.setDate(_tmpDate);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpDescriptioPlace;
        _tmpDescriptioPlace = _cursor.getString(_cursorIndexOfDescriptioPlace);
        _item.setDescriptioPlace(_tmpDescriptioPlace);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
