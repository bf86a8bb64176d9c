/*
 * Stores and reads DescriptionItems rows through Room's RoomDatabase, with one fixed column order
 * shared by the insert binder, the update binder and every reader that maps a full row. Writes run
 * inside a transaction that is marked successful only after the statement returns, so an exception
 * ends the transaction without committing it. Reads bind the year, categorySS and
 * descriptionNumber filters to numbered placeholders and walk a Cursor into new entities. The
 * public reads close the cursor and release the query in finally. The grouped query with
 * PermanentFunds first creates one empty list per distinct id, then fills all of those lists with
 * a single batched IN lookup once the cursor has been read.
 */
package com.galrifen.popis_os.Database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrifen.popis_os.Database.dto.DescriptionItemsWithPermanentFunds;
import com.galrifen.popis_os.Database.entity.DateConverter;
import com.galrifen.popis_os.Database.entity.DescriptionItems;
import com.galrifen.popis_os.Database.entity.PermanentFunds;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DescriptionItemsDao_Impl implements DescriptionItemsDao {
  // Database that every statement and transaction here runs against; the adapters built in the
  // constructor use the same one.
  private final RoomDatabase __db;

  // Prepared insert reused across calls; it binds the nine DescriptionItems columns in the order
  // of its column list.
  private final EntityInsertionAdapter __insertionAdapterOfDescriptionItems;

  // Update adapter keyed on idi; it binds the same nine values, then the idi again for the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDescriptionItems;

  // Shared delete statement, acquired and released around each deleteAll call so the compiled
  // statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DescriptionItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDescriptionItems = new EntityInsertionAdapter<DescriptionItems>(__db) {
      @Override
      public String createQuery() {
        // nullif inserts an idi of 0 as NULL and stores any other idi as given; OR ABORT makes a
        // constraint conflict fail the statement with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `DescriptionItems`(`idi`,`year`,`categorySS`,`descriptionNumber`,`id`,`quantity`,`timeOfAddition`,`workerId`,`sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DescriptionItems value) {
        // Placeholder numbers must match the column list above: 1 is idi, 2 is year, 3 is
        // categorySS and so on up to 9 for sent.
        stmt.bindLong(1, value.getIdi());
        stmt.bindLong(2, value.getYear());
        // A null categorySS is bound as SQL NULL because bindString cannot take null.
        if (value.getCategorySS() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategorySS());
        }
        stmt.bindLong(4, value.getDescriptionNumber());
        stmt.bindLong(5, value.getId());
        stmt.bindLong(6, value.getQuantity());
        final Long _tmp;
        // The Date is stored as a Long through DateConverter; a null result is bound as NULL
        // rather than unboxed, which would throw.
        _tmp = DateConverter.dateToTimestamp(value.getTimeOfAddition());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        stmt.bindLong(8, value.getWorkerId());
        stmt.bindLong(9, value.getSent());
      }
    };
    this.__updateAdapterOfDescriptionItems = new EntityDeletionOrUpdateAdapter<DescriptionItems>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses the entity's own idi, so this only rewrites a row already stored
        // under that idi and cannot move a row to a new idi; an idi with no row updates nothing.
        return "UPDATE OR ABORT `DescriptionItems` SET `idi` = ?,`year` = ?,`categorySS` = ?,`descriptionNumber` = ?,`id` = ?,`quantity` = ?,`timeOfAddition` = ?,`workerId` = ?,`sent` = ? WHERE `idi` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DescriptionItems value) {
        stmt.bindLong(1, value.getIdi());
        stmt.bindLong(2, value.getYear());
        if (value.getCategorySS() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategorySS());
        }
        stmt.bindLong(4, value.getDescriptionNumber());
        stmt.bindLong(5, value.getId());
        stmt.bindLong(6, value.getQuantity());
        final Long _tmp;
        _tmp = DateConverter.dateToTimestamp(value.getTimeOfAddition());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        stmt.bindLong(8, value.getWorkerId());
        stmt.bindLong(9, value.getSent());
        // The tenth placeholder feeds the WHERE clause with the same idi that was bound first.
        stmt.bindLong(10, value.getIdi());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from DescriptionItems";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(List<DescriptionItems> models) {
    // The whole list goes in one transaction: if any insert aborts, endTransaction runs without
    // the success mark and none of the batch is kept.
    __db.beginTransaction();
    try {
      // The returned array holds one row id per model, in list order.
      long[] _result = __insertionAdapterOfDescriptionItems.insertAndReturnIdsArray(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOne(DescriptionItems description) {
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted description.
      long _result = __insertionAdapterOfDescriptionItems.insertAndReturnId(description);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(List<DescriptionItems> models) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows changed; a model whose idi matches no row
      // adds 0, so three models with one unknown idi give 2.
      _total += __updateAdapterOfDescriptionItems.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateOne(DescriptionItems description) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows whose idi matched, so 0 means nothing was stored under that
      // idi.
      _total += __updateAdapterOfDescriptionItems.handle(description);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction and released only after endTransaction, so it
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
  public List<DescriptionItems> getAll() {
    final String _sql = "select * from DescriptionItems";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once per query; getColumnIndexOrThrow fails at once if the
      // table lacks a column, instead of every row being read at a wrong index.
      final int _cursorIndexOfIdi = _cursor.getColumnIndexOrThrow("idi");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfCategorySS = _cursor.getColumnIndexOrThrow("categorySS");
      final int _cursorIndexOfDescriptionNumber = _cursor.getColumnIndexOrThrow("descriptionNumber");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTimeOfAddition = _cursor.getColumnIndexOrThrow("timeOfAddition");
      final int _cursorIndexOfWorkerId = _cursor.getColumnIndexOrThrow("workerId");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("sent");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<DescriptionItems> _result = new ArrayList<DescriptionItems>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DescriptionItems _item;
        _item = new DescriptionItems();
        _item.setIdi(_cursor.getInt(_cursorIndexOfIdi));
        _item.setYear(_cursor.getInt(_cursorIndexOfYear));
        _item.setCategorySS(_cursor.getString(_cursorIndexOfCategorySS));
        _item.setDescriptionNumber(_cursor.getInt(_cursorIndexOfDescriptionNumber));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setQuantity(_cursor.getInt(_cursorIndexOfQuantity));
        final Long _tmp;
        // getLong does not report NULL, so isNull is checked first and a missing time reaches
        // DateConverter as null.
        if (_cursor.isNull(_cursorIndexOfTimeOfAddition)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeOfAddition);
        }
        _item.setTimeOfAddition(DateConverter.fromTimestamp(_tmp));
        _item.setWorkerId(_cursor.getInt(_cursorIndexOfWorkerId));
        _item.setSent(_cursor.getInt(_cursorIndexOfSent));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DescriptionItems getById(int year, String categorySS, int description, int id) {
    // Matches on the four-part key. A null categorySS is bound as NULL, and `= NULL` is never true
    // in SQL, so no row matches and null is returned.
    final String _sql = "select * from DescriptionItems di where di.year = ? and di.categorySS = ? and di.descriptionNumber = ? and di.id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    if (categorySS == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categorySS);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, description);
    _argIndex = 4;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdi = _cursor.getColumnIndexOrThrow("idi");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfCategorySS = _cursor.getColumnIndexOrThrow("categorySS");
      final int _cursorIndexOfDescriptionNumber = _cursor.getColumnIndexOrThrow("descriptionNumber");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTimeOfAddition = _cursor.getColumnIndexOrThrow("timeOfAddition");
      final int _cursorIndexOfWorkerId = _cursor.getColumnIndexOrThrow("workerId");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("sent");
      final DescriptionItems _result;
      // Only the first matching row is read; if several rows share the key the rest are ignored,
      // and when no row matches the result is null.
      if(_cursor.moveToFirst()) {
        _result = new DescriptionItems();
        _result.setIdi(_cursor.getInt(_cursorIndexOfIdi));
        _result.setYear(_cursor.getInt(_cursorIndexOfYear));
        _result.setCategorySS(_cursor.getString(_cursorIndexOfCategorySS));
        _result.setDescriptionNumber(_cursor.getInt(_cursorIndexOfDescriptionNumber));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setQuantity(_cursor.getInt(_cursorIndexOfQuantity));
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimeOfAddition)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeOfAddition);
        }
        _result.setTimeOfAddition(DateConverter.fromTimestamp(_tmp));
        _result.setWorkerId(_cursor.getInt(_cursorIndexOfWorkerId));
        _result.setSent(_cursor.getInt(_cursorIndexOfSent));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DescriptionItemsWithPermanentFunds> findAllDescriptionItemsWithPermanentFunds(
      int year, String categorySS, int description) {
    // The inner join drops items whose id has no PermanentFunds row, and grouping sums quantity
    // per id: two rows with id 7 and quantities 3 and 5, joined to one PermanentFunds row with id
    // 7, give one result with id 7 and quantity 8. Only id and quantity are selected, so the other
    // entity fields stay at their defaults.
    final String _sql = "select di.id,sum(di.quantity) as quantity from DescriptionItems di join PermanentFunds pf on pf.id = di.id where di.year = ? and di.categorySS = ? and di.descriptionNumber = ? group by di.id order by di.timeOfAddition desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    if (categorySS == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categorySS);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, description);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Maps each distinct id to the one list that every result row with that id shares; the lists
      // stay empty until the fetch after the loop fills them.
      final ArrayMap<Long, ArrayList<PermanentFunds>> _collectionPermanentFunds = new ArrayMap<Long, ArrayList<PermanentFunds>>();
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final List<DescriptionItemsWithPermanentFunds> _result = new ArrayList<DescriptionItemsWithPermanentFunds>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DescriptionItems _item;
        // The item is null only when both selected columns are NULL; otherwise an entity holding
        // just id and quantity is built.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfQuantity))) {
          _item = new DescriptionItems();
          _item.setId(_cursor.getInt(_cursorIndexOfId));
          _item.setQuantity(_cursor.getInt(_cursorIndexOfQuantity));
        }  else  {
          _item = null;
        }
        final DescriptionItemsWithPermanentFunds _pojo = new DescriptionItemsWithPermanentFunds();
        // A row with a NULL id gets no permanent-funds list; any other row gets the list already
        // created for its id, so rows with the same id hold the same list object.
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PermanentFunds> _tmpPermanentFundsCollection = _collectionPermanentFunds.get(_tmpKey);
          if (_tmpPermanentFundsCollection == null) {
            _tmpPermanentFundsCollection = new ArrayList<PermanentFunds>();
            _collectionPermanentFunds.put(_tmpKey, _tmpPermanentFundsCollection);
          }
          _pojo.setPermanentFunds(_tmpPermanentFundsCollection);
        }
        _pojo.setDescriptionItems(_item);
        _result.add(_pojo);
      }
      // This must run after the loop, because it fills the lists already handed to the result
      // objects; callers see them filled without a second pass.
      __fetchRelationshipPermanentFundsAscomGalrifenPopisOsDatabaseEntityPermanentFunds(_collectionPermanentFunds);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DescriptionItems> getAllUnsent() {
    // Only rows whose sent is exactly 0 are returned; any other value, including NULL, is left
    // out.
    final String _sql = "select di.* from DescriptionItems di where di.sent = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdi = _cursor.getColumnIndexOrThrow("idi");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfCategorySS = _cursor.getColumnIndexOrThrow("categorySS");
      final int _cursorIndexOfDescriptionNumber = _cursor.getColumnIndexOrThrow("descriptionNumber");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTimeOfAddition = _cursor.getColumnIndexOrThrow("timeOfAddition");
      final int _cursorIndexOfWorkerId = _cursor.getColumnIndexOrThrow("workerId");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("sent");
      final List<DescriptionItems> _result = new ArrayList<DescriptionItems>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DescriptionItems _item;
        _item = new DescriptionItems();
        _item.setIdi(_cursor.getInt(_cursorIndexOfIdi));
        _item.setYear(_cursor.getInt(_cursorIndexOfYear));
        _item.setCategorySS(_cursor.getString(_cursorIndexOfCategorySS));
        _item.setDescriptionNumber(_cursor.getInt(_cursorIndexOfDescriptionNumber));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setQuantity(_cursor.getInt(_cursorIndexOfQuantity));
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimeOfAddition)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeOfAddition);
        }
        _item.setTimeOfAddition(DateConverter.fromTimestamp(_tmp));
        _item.setWorkerId(_cursor.getInt(_cursorIndexOfWorkerId));
        _item.setSent(_cursor.getInt(_cursorIndexOfSent));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DescriptionItems getLastAdded(int year, String categorySS, int description) {
    // Picks the newest row for the key by timeOfAddition. SQLite sorts NULL lowest, so in
    // descending order rows without a time come last and are chosen only when no row has a time. A
    // null categorySS matches nothing and yields null.
    final String _sql = "select di.* from DescriptionItems di where di.year = ? and di.categorySS = ? and di.descriptionNumber = ? order by timeOfAddition desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    if (categorySS == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categorySS);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, description);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdi = _cursor.getColumnIndexOrThrow("idi");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfCategorySS = _cursor.getColumnIndexOrThrow("categorySS");
      final int _cursorIndexOfDescriptionNumber = _cursor.getColumnIndexOrThrow("descriptionNumber");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTimeOfAddition = _cursor.getColumnIndexOrThrow("timeOfAddition");
      final int _cursorIndexOfWorkerId = _cursor.getColumnIndexOrThrow("workerId");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("sent");
      final DescriptionItems _result;
      if(_cursor.moveToFirst()) {
        _result = new DescriptionItems();
        _result.setIdi(_cursor.getInt(_cursorIndexOfIdi));
        _result.setYear(_cursor.getInt(_cursorIndexOfYear));
        _result.setCategorySS(_cursor.getString(_cursorIndexOfCategorySS));
        _result.setDescriptionNumber(_cursor.getInt(_cursorIndexOfDescriptionNumber));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setQuantity(_cursor.getInt(_cursorIndexOfQuantity));
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimeOfAddition)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeOfAddition);
        }
        _result.setTimeOfAddition(DateConverter.fromTimestamp(_tmp));
        _result.setWorkerId(_cursor.getInt(_cursorIndexOfWorkerId));
        _result.setSent(_cursor.getInt(_cursorIndexOfSent));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public double getSumQuantity(int year, String categorySS, int description, int id) {
    // With group by, a key with no rows returns no row at all instead of one NULL sum, so the else
    // branch yields 0.0; quantities 2 and 4 for the key give 6.0.
    final String _sql = "select sum(di.quantity) from DescriptionItems di where di.year = ? and di.categorySS = ? and di.descriptionNumber = ? and di.id = ? group by di.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    if (categorySS == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categorySS);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, description);
    _argIndex = 4;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fills each list in the map with the PermanentFunds rows whose id equals its key. A map with
  // more than 999 keys is split and handled by recursion, so 2500 keys run as batches of 999, 999
  // and 502. The batch maps hold the same list objects as the caller's map, so the results land in
  // the caller's lists.
  private void __fetchRelationshipPermanentFundsAscomGalrifenPopisOsDatabaseEntityPermanentFunds(
      ArrayMap<Long, ArrayList<PermanentFunds>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and the lists stay empty.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split into batches of 999 to stay under SQLite's bound-parameter limit
    if (_map.size() > 999) {
      ArrayMap<Long, ArrayList<PermanentFunds>> _tmpInnerMap = new ArrayMap<Long, ArrayList<PermanentFunds>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPermanentFundsAscomGalrifenPopisOsDatabaseEntityPermanentFunds(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<PermanentFunds>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPermanentFundsAscomGalrifenPopisOsDatabaseEntityPermanentFunds(_tmpInnerMap);
      }
      return;
    }
    // Builds one placeholder per key, so three keys give IN (?,?,?); the keys are then bound in
    // key-set order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`inventoruNumber`,`name`,`articalName` FROM `PermanentFunds` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("id");
      // Without an id column the rows cannot be matched to keys, so the lists are left as they
      // are.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInventoruNumber = _cursor.getColumnIndexOrThrow("inventoruNumber");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfArticalName = _cursor.getColumnIndexOrThrow("articalName");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Rows whose id is not a key are skipped; each matching row is appended as a new
          // PermanentFunds, so one key can collect several rows.
          final ArrayList<PermanentFunds> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PermanentFunds _item_1;
            _item_1 = new PermanentFunds();
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfId_1);
            }
            _item_1.setId(_tmp);
            _item_1.setInventoruNumber(_cursor.getString(_cursorIndexOfInventoruNumber));
            _item_1.setName(_cursor.getString(_cursorIndexOfName));
            _item_1.setArticalName(_cursor.getString(_cursorIndexOfArticalName));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
