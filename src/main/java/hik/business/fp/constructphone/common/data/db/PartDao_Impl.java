/*
 * Implements PartDao on top of a Room database that holds a single PartEntity table with 17
 * columns. The constructor builds every piece of SQL once: an INSERT OR REPLACE adapter, a delete
 * adapter and an update adapter that both match on uid, and seven reusable DELETE statements. Each
 * write method runs its one adapter call or statement inside a transaction on the shared database,
 * so a thrown error rolls that work back. Each read method binds its argument into a pooled query,
 * copies every cursor row into a new PartEntity through its setters, and then closes the cursor
 * and releases the query. The integer handleTag column drives most filters: queries select rows
 * with handleTag != 0, with handleTag = 1 split by whether id is NULL, or with handleTag = 2.
 */
package hik.business.fp.constructphone.common.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is final and is assigned once in the constructor, so one instance can reuse its
 * compiled SQL for its whole life. The list-returning reads (getAllCachedToAddParts,
 * getAllCachedToUpdateParts, getAllCachedToDeleteParts, getAllHandledParts and
 * getAllPartsByFloorId) share the same column-to-setter mapping, and so do the three single-row
 * lookups. Any change to the PartEntity columns therefore has to be made in each copy, in the
 * adapters' bind methods and in their column lists.
 */
@SuppressWarnings("unchecked")
public final class PartDao_Impl implements PartDao {
  /**
   * This database owns the transactions and statements used by every method here. Each adapter and
   * shared statement is built against this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities. Because the SQL says INSERT OR REPLACE, a row that clashes with an
   * existing row on a uniqueness constraint replaces that row and does not raise an error.
   */
  private final EntityInsertionAdapter<PartEntity> __insertionAdapterOfPartEntity;

  /**
   * Deletes single entities, matching rows only by their uid value. The other 16 fields of the
   * passed object play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<PartEntity> __deletionAdapterOfPartEntity;

  /**
   * Rewrites all 17 columns of the row whose uid equals the entity's uid. The SQL uses OR ABORT,
   * so a constraint clash throws and the enclosing transaction rolls back.
   */
  private final EntityDeletionOrUpdateAdapter<PartEntity> __updateAdapterOfPartEntity;

  /**
   * Each SharedSQLiteStatement here compiles its SQL on first use. While it is not held by another
   * caller, acquire hands back the same compiled statement, which is why every method that calls
   * acquire also calls release in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByProjectId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByFloorId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSamePartInProject;

  private final SharedSQLiteStatement __preparedStmtOfResetAllCachedToAddParts;

  private final SharedSQLiteStatement __preparedStmtOfResetAllCachedToUpdateParts;

  private final SharedSQLiteStatement __preparedStmtOfResetAllCachedToDeleteParts;

  public PartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The 17 placeholders are bound by position in the column order of createQuery. Reordering
    // columns in the SQL without changing the index numbers in bind would write values into the
    // wrong columns.
    this.__insertionAdapterOfPartEntity = new EntityInsertionAdapter<PartEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list names every PartEntity field, uid included. A caller therefore supplies
        // uid itself, and the database does not generate it.
        return "INSERT OR REPLACE INTO `PartEntity` (`uid`,`id`,`coordType`,`coordX`,`coordY`,`partFactoryId`,`projectId`,`addrCode`,`partType`,`partTypeName`,`loopCode`,`fireAreaCode`,`smokeAreaCode`,`description`,`floorId`,`handleTag`,`length`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PartEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        // Indexes 3, 4, 5, 9, 16 and 17 come from getters that are bound without a null check. The
        // shown code therefore treats them as plain numbers, with no null state.
        stmt.bindLong(3, value.getCoordType());
        stmt.bindDouble(4, value.getCoordX());
        stmt.bindDouble(5, value.getCoordY());
        if (value.getPartFactoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPartFactoryId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProjectId());
        }
        // The getAddrCode result is compared to null and then passed to bindLong. The Integer is
        // unboxed and widened to long, so a value such as 42 is stored as the integer 42.
        if (value.getAddrCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAddrCode());
        }
        stmt.bindLong(9, value.getPartType());
        if (value.getPartTypeName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPartTypeName());
        }
        if (value.getLoopCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLoopCode());
        }
        if (value.getFireAreaCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFireAreaCode());
        }
        if (value.getSmokeAreaCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getSmokeAreaCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        if (value.getFloorId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFloorId());
        }
        // handleTag is written exactly as held in the entity. The read queries later filter on 0,
        // 1 and 2, so the value set here decides which of those lists and counts the row shows up
        // in.
        stmt.bindLong(16, value.getHandleTag());
        stmt.bindDouble(17, value.getLength());
      }
    };
    // Only the entity's uid is read, at index 1. A PartEntity with a null uid binds NULL, and the
    // condition uid = NULL is never true in SQL, so that delete removes nothing.
    this.__deletionAdapterOfPartEntity = new EntityDeletionOrUpdateAdapter<PartEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PartEntity` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PartEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
    // There are 18 placeholders. The first 17 set the columns and the 18th, uid again, picks the
    // row in the WHERE clause. An entity whose uid matches no row changes nothing and raises no
    // error.
    this.__updateAdapterOfPartEntity = new EntityDeletionOrUpdateAdapter<PartEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is found by uid, and the SET clause writes uid back to that same value. This
        // update therefore cannot move a row to a new uid.
        return "UPDATE OR ABORT `PartEntity` SET `uid` = ?,`id` = ?,`coordType` = ?,`coordX` = ?,`coordY` = ?,`partFactoryId` = ?,`projectId` = ?,`addrCode` = ?,`partType` = ?,`partTypeName` = ?,`loopCode` = ?,`fireAreaCode` = ?,`smokeAreaCode` = ?,`description` = ?,`floorId` = ?,`handleTag` = ?,`length` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PartEntity value) {
        // Indexes 1 to 17 follow the same order and null handling as the insert adapter's bind, so
        // the two methods have to change together.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        stmt.bindLong(3, value.getCoordType());
        stmt.bindDouble(4, value.getCoordX());
        stmt.bindDouble(5, value.getCoordY());
        if (value.getPartFactoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPartFactoryId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProjectId());
        }
        if (value.getAddrCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAddrCode());
        }
        stmt.bindLong(9, value.getPartType());
        if (value.getPartTypeName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPartTypeName());
        }
        if (value.getLoopCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLoopCode());
        }
        if (value.getFireAreaCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFireAreaCode());
        }
        if (value.getSmokeAreaCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getSmokeAreaCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        if (value.getFloorId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFloorId());
        }
        stmt.bindLong(16, value.getHandleTag());
        stmt.bindDouble(17, value.getLength());
        // The WHERE placeholder is bound last from the same getUid call that filled index 1. If
        // uid is null, the condition uid = NULL matches no row and the update does nothing.
        if (value.getUid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUid());
        }
      }
    };
    // This statement takes no arguments and removes every row in PartEntity, whatever their
    // projectId, floorId or handleTag.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PartEntity";
        return _query;
      }
    };
    // This statement takes one argument, a projectId. Every row in that project is removed,
    // whatever its handleTag.
    this.__preparedStmtOfDeleteAllByProjectId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PartEntity WHERE projectId = ?";
        return _query;
      }
    };
    // This statement takes one argument, a floorId, and removes every row on that floor, whatever
    // its handleTag.
    this.__preparedStmtOfDeleteAllByFloorId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PartEntity WHERE floorId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSamePartInProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when all four conditions hold. Example: project "p" holds rows
        // (uid u1, id x, tag 1), (u2, x, 1) and (u3, x, 0). The arguments ("p", "u1", "x") delete
        // only u2. Row u1 is kept because its uid is excluded, and row u3 is kept because its tag
        // is 0.
        final String _query = "DELETE FROM PartEntity WHERE projectId = ? and uid != ? and id = ? and handleTag = 1";
        return _query;
      }
    };
    this.__preparedStmtOfResetAllCachedToAddParts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement removes exactly the rows that getAllCachedToAddParts returns: handleTag 1
        // with id NULL. Rows with handleTag 1 and a non-null id survive.
        final String _query = "DELETE FROM PartEntity WHERE ( handleTag = 1 and id is Null )";
        return _query;
      }
    };
    this.__preparedStmtOfResetAllCachedToUpdateParts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement is the complement of the one above within handleTag 1. It removes rows
        // that have a non-null id, and these match the rows getAllCachedToUpdateParts returns.
        final String _query = "DELETE FROM PartEntity WHERE ( handleTag = 1 and id is not Null )";
        return _query;
      }
    };
    this.__preparedStmtOfResetAllCachedToDeleteParts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement removes the rows that getAllCachedToDeleteParts returns. Rows with
        // handleTag 0 or 1 are untouched.
        final String _query = "DELETE FROM PartEntity WHERE handleTag = 2";
        return _query;
      }
    };
  }

  /**
   * The row is matched by part.getUid() alone. A uid with no matching row leaves the table
   * unchanged and raises no error, since the affected count is dropped.
   */
  @Override
  public void delete(PartEntity part) {
    // Room checks that this blocking call is not made while a suspending transaction is running. A
    // call made in that state throws before any transaction begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if handle returns normally. If it throws,
      // endTransaction in finally rolls back.
      __deletionAdapterOfPartEntity.handle(part);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every entity in the list is deleted by its own uid inside one transaction. Either all of the
   * deletes commit or, if any of them throws, none of them do.
   */
  @Override
  public void deleteAll(List<PartEntity> parts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reuses one compiled statement for the whole list. The total count of
      // removed rows it returns is discarded.
      __deletionAdapterOfPartEntity.handleMultiple(parts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The floorId is bound before the transaction starts. A null floorId is bound as SQL NULL, and
   * because the condition floorId = NULL is never true, no row is removed, not even rows whose
   * floorId is NULL.
   */
  @Override
  public void deleteAllByFloorId(String floorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByFloorId.acquire();
    int _argIndex = 1;
    if (floorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, floorId);
    }
    // The shared statement stays held from acquire through execution. It goes back in finally,
    // after endTransaction, so a throwing delete does not leave the statement unavailable for the
    // next caller.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByFloorId.release(_stmt);
    }
  }

  /**
   * This method removes every row of one project inside a transaction. As with floorId, a null
   * projectId matches no row, so nothing is deleted.
   */
  @Override
  public void deleteAllByProjectId(String projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByProjectId.acquire();
    int _argIndex = 1;
    if (projectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByProjectId.release(_stmt);
    }
  }

  /**
   * The three arguments are bound in the order of the placeholders: projectId, then uid, then id.
   * A null in any of them makes its condition NULL, so nothing is deleted. For example, calling
   * ("p", null, "x") removes no row at all.
   */
  @Override
  public void deleteSamePartInProject(String projectId, String uid, String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSamePartInProject.acquire();
    int _argIndex = 1;
    if (projectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectId);
    }
    // The argument index is set to each placeholder's position, 2 for uid and 3 for id, before
    // that value is bound. Swapping uid and id here would keep the wrong row.
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSamePartInProject.release(_stmt);
    }
  }

  /**
   * Returns every row with handleTag 1 and no id. The same rows are deleted by
   * resetAllCachedToAddParts and are included in getAllHandledParts and getCachedPartsCount.
   */
  @Override
  public List<PartEntity> getAllCachedToAddParts() {
    final String _sql = "SELECT * FROM PartEntity WHERE handleTag = 1 and id IS NULL";
    // The query object comes from Room's shared pool and is sized for zero arguments. It must not
    // be used after the release call in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor without an in-memory copy. For that reason the cursor
    // has to stay open until every row has been read, and it is closed only in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so each row reads by index.
      // A renamed or missing column throws here, before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
      final int _cursorIndexOfCoordX = CursorUtil.getColumnIndexOrThrow(_cursor, "coordX");
      final int _cursorIndexOfCoordY = CursorUtil.getColumnIndexOrThrow(_cursor, "coordY");
      final int _cursorIndexOfPartFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "partFactoryId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAddrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addrCode");
      final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
      final int _cursorIndexOfPartTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "partTypeName");
      final int _cursorIndexOfLoopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "loopCode");
      final int _cursorIndexOfFireAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fireAreaCode");
      final int _cursorIndexOfSmokeAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "smokeAreaCode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfHandleTag = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTag");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      // The list is sized to the cursor's row count. An empty result gives an empty list, never
      // null.
      final List<PartEntity> _result = new ArrayList<PartEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once. Every row yields a
      // fresh PartEntity, and no object is reused between rows.
      while(_cursor.moveToNext()) {
        final PartEntity _item;
        _item = new PartEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCoordType;
        _tmpCoordType = _cursor.getInt(_cursorIndexOfCoordType);
        _item.setCoordType(_tmpCoordType);
        final double _tmpCoordX;
        _tmpCoordX = _cursor.getDouble(_cursorIndexOfCoordX);
        _item.setCoordX(_tmpCoordX);
        final double _tmpCoordY;
        _tmpCoordY = _cursor.getDouble(_cursorIndexOfCoordY);
        _item.setCoordY(_tmpCoordY);
        final String _tmpPartFactoryId;
        _tmpPartFactoryId = _cursor.getString(_cursorIndexOfPartFactoryId);
        _item.setPartFactoryId(_tmpPartFactoryId);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final Integer _tmpAddrCode;
        // For the nullable Integer fields, isNull is checked first so that a stored NULL comes
        // back as null rather than as a number. The int and double fields are read with no such
        // check.
        if (_cursor.isNull(_cursorIndexOfAddrCode)) {
          _tmpAddrCode = null;
        } else {
          _tmpAddrCode = _cursor.getInt(_cursorIndexOfAddrCode);
        }
        _item.setAddrCode(_tmpAddrCode);
        final int _tmpPartType;
        _tmpPartType = _cursor.getInt(_cursorIndexOfPartType);
        _item.setPartType(_tmpPartType);
        final String _tmpPartTypeName;
        _tmpPartTypeName = _cursor.getString(_cursorIndexOfPartTypeName);
        _item.setPartTypeName(_tmpPartTypeName);
        final Integer _tmpLoopCode;
        if (_cursor.isNull(_cursorIndexOfLoopCode)) {
          _tmpLoopCode = null;
        } else {
          _tmpLoopCode = _cursor.getInt(_cursorIndexOfLoopCode);
        }
        _item.setLoopCode(_tmpLoopCode);
        final Integer _tmpFireAreaCode;
        if (_cursor.isNull(_cursorIndexOfFireAreaCode)) {
          _tmpFireAreaCode = null;
        } else {
          _tmpFireAreaCode = _cursor.getInt(_cursorIndexOfFireAreaCode);
        }
        _item.setFireAreaCode(_tmpFireAreaCode);
        final Integer _tmpSmokeAreaCode;
        if (_cursor.isNull(_cursorIndexOfSmokeAreaCode)) {
          _tmpSmokeAreaCode = null;
        } else {
          _tmpSmokeAreaCode = _cursor.getInt(_cursorIndexOfSmokeAreaCode);
        }
        _item.setSmokeAreaCode(_tmpSmokeAreaCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final int _tmpHandleTag;
        _tmpHandleTag = _cursor.getInt(_cursorIndexOfHandleTag);
        _item.setHandleTag(_tmpHandleTag);
        final double _tmpLength;
        _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
        _item.setLength(_tmpLength);
        _result.add(_item);
      }
      // The list is returned from inside try, but finally still runs first, so the cursor is
      // closed and the query released before the caller gets the list.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both happen even when
      // getColumnIndexOrThrow or a getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with handleTag 2, whether or not its id is set. resetAllCachedToDeleteParts
   * removes exactly this set.
   */
  @Override
  public List<PartEntity> getAllCachedToDeleteParts() {
    // Example: with handleTag values 0, 1 (id NULL), 1 (id "x") and 2, this query returns one row,
    // the tag 2 row. getAllCachedToAddParts and getAllCachedToUpdateParts each return one row as
    // well.
    final String _sql = "SELECT * FROM PartEntity WHERE handleTag = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
      final int _cursorIndexOfCoordX = CursorUtil.getColumnIndexOrThrow(_cursor, "coordX");
      final int _cursorIndexOfCoordY = CursorUtil.getColumnIndexOrThrow(_cursor, "coordY");
      final int _cursorIndexOfPartFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "partFactoryId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAddrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addrCode");
      final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
      final int _cursorIndexOfPartTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "partTypeName");
      final int _cursorIndexOfLoopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "loopCode");
      final int _cursorIndexOfFireAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fireAreaCode");
      final int _cursorIndexOfSmokeAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "smokeAreaCode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfHandleTag = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTag");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final List<PartEntity> _result = new ArrayList<PartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PartEntity _item;
        _item = new PartEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCoordType;
        _tmpCoordType = _cursor.getInt(_cursorIndexOfCoordType);
        _item.setCoordType(_tmpCoordType);
        final double _tmpCoordX;
        _tmpCoordX = _cursor.getDouble(_cursorIndexOfCoordX);
        _item.setCoordX(_tmpCoordX);
        final double _tmpCoordY;
        _tmpCoordY = _cursor.getDouble(_cursorIndexOfCoordY);
        _item.setCoordY(_tmpCoordY);
        final String _tmpPartFactoryId;
        _tmpPartFactoryId = _cursor.getString(_cursorIndexOfPartFactoryId);
        _item.setPartFactoryId(_tmpPartFactoryId);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final Integer _tmpAddrCode;
        if (_cursor.isNull(_cursorIndexOfAddrCode)) {
          _tmpAddrCode = null;
        } else {
          _tmpAddrCode = _cursor.getInt(_cursorIndexOfAddrCode);
        }
        _item.setAddrCode(_tmpAddrCode);
        final int _tmpPartType;
        _tmpPartType = _cursor.getInt(_cursorIndexOfPartType);
        _item.setPartType(_tmpPartType);
        final String _tmpPartTypeName;
        _tmpPartTypeName = _cursor.getString(_cursorIndexOfPartTypeName);
        _item.setPartTypeName(_tmpPartTypeName);
        final Integer _tmpLoopCode;
        if (_cursor.isNull(_cursorIndexOfLoopCode)) {
          _tmpLoopCode = null;
        } else {
          _tmpLoopCode = _cursor.getInt(_cursorIndexOfLoopCode);
        }
        _item.setLoopCode(_tmpLoopCode);
        final Integer _tmpFireAreaCode;
        if (_cursor.isNull(_cursorIndexOfFireAreaCode)) {
          _tmpFireAreaCode = null;
        } else {
          _tmpFireAreaCode = _cursor.getInt(_cursorIndexOfFireAreaCode);
        }
        _item.setFireAreaCode(_tmpFireAreaCode);
        final Integer _tmpSmokeAreaCode;
        if (_cursor.isNull(_cursorIndexOfSmokeAreaCode)) {
          _tmpSmokeAreaCode = null;
        } else {
          _tmpSmokeAreaCode = _cursor.getInt(_cursorIndexOfSmokeAreaCode);
        }
        _item.setSmokeAreaCode(_tmpSmokeAreaCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final int _tmpHandleTag;
        _tmpHandleTag = _cursor.getInt(_cursorIndexOfHandleTag);
        _item.setHandleTag(_tmpHandleTag);
        final double _tmpLength;
        _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
        _item.setLength(_tmpLength);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with handleTag 1 whose id is set. Together with getAllCachedToAddParts it covers
   * every row with handleTag 1, with no row in both lists.
   */
  @Override
  public List<PartEntity> getAllCachedToUpdateParts() {
    // IS NOT NULL is used here instead of "!= NULL", because a comparison with NULL is never true
    // in SQL and would return no rows.
    final String _sql = "SELECT * FROM PartEntity WHERE handleTag = 1 and id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
      final int _cursorIndexOfCoordX = CursorUtil.getColumnIndexOrThrow(_cursor, "coordX");
      final int _cursorIndexOfCoordY = CursorUtil.getColumnIndexOrThrow(_cursor, "coordY");
      final int _cursorIndexOfPartFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "partFactoryId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAddrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addrCode");
      final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
      final int _cursorIndexOfPartTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "partTypeName");
      final int _cursorIndexOfLoopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "loopCode");
      final int _cursorIndexOfFireAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fireAreaCode");
      final int _cursorIndexOfSmokeAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "smokeAreaCode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfHandleTag = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTag");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final List<PartEntity> _result = new ArrayList<PartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PartEntity _item;
        _item = new PartEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCoordType;
        _tmpCoordType = _cursor.getInt(_cursorIndexOfCoordType);
        _item.setCoordType(_tmpCoordType);
        final double _tmpCoordX;
        _tmpCoordX = _cursor.getDouble(_cursorIndexOfCoordX);
        _item.setCoordX(_tmpCoordX);
        final double _tmpCoordY;
        _tmpCoordY = _cursor.getDouble(_cursorIndexOfCoordY);
        _item.setCoordY(_tmpCoordY);
        final String _tmpPartFactoryId;
        _tmpPartFactoryId = _cursor.getString(_cursorIndexOfPartFactoryId);
        _item.setPartFactoryId(_tmpPartFactoryId);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final Integer _tmpAddrCode;
        if (_cursor.isNull(_cursorIndexOfAddrCode)) {
          _tmpAddrCode = null;
        } else {
          _tmpAddrCode = _cursor.getInt(_cursorIndexOfAddrCode);
        }
        _item.setAddrCode(_tmpAddrCode);
        final int _tmpPartType;
        _tmpPartType = _cursor.getInt(_cursorIndexOfPartType);
        _item.setPartType(_tmpPartType);
        final String _tmpPartTypeName;
        _tmpPartTypeName = _cursor.getString(_cursorIndexOfPartTypeName);
        _item.setPartTypeName(_tmpPartTypeName);
        final Integer _tmpLoopCode;
        if (_cursor.isNull(_cursorIndexOfLoopCode)) {
          _tmpLoopCode = null;
        } else {
          _tmpLoopCode = _cursor.getInt(_cursorIndexOfLoopCode);
        }
        _item.setLoopCode(_tmpLoopCode);
        final Integer _tmpFireAreaCode;
        if (_cursor.isNull(_cursorIndexOfFireAreaCode)) {
          _tmpFireAreaCode = null;
        } else {
          _tmpFireAreaCode = _cursor.getInt(_cursorIndexOfFireAreaCode);
        }
        _item.setFireAreaCode(_tmpFireAreaCode);
        final Integer _tmpSmokeAreaCode;
        if (_cursor.isNull(_cursorIndexOfSmokeAreaCode)) {
          _tmpSmokeAreaCode = null;
        } else {
          _tmpSmokeAreaCode = _cursor.getInt(_cursorIndexOfSmokeAreaCode);
        }
        _item.setSmokeAreaCode(_tmpSmokeAreaCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final int _tmpHandleTag;
        _tmpHandleTag = _cursor.getInt(_cursorIndexOfHandleTag);
        _item.setHandleTag(_tmpHandleTag);
        final double _tmpLength;
        _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
        _item.setLength(_tmpLength);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose handleTag is anything other than 0. That includes values other than 1
   * and 2, which appear in none of the three split lists above. For example, a row tagged 3 is
   * returned here only.
   */
  @Override
  public List<PartEntity> getAllHandledParts() {
    // The filter is the same as the one in getCachedPartsCount, so without writes in between, the
    // size of this list equals that count.
    final String _sql = "SELECT * FROM PartEntity WHERE handleTag != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
      final int _cursorIndexOfCoordX = CursorUtil.getColumnIndexOrThrow(_cursor, "coordX");
      final int _cursorIndexOfCoordY = CursorUtil.getColumnIndexOrThrow(_cursor, "coordY");
      final int _cursorIndexOfPartFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "partFactoryId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAddrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addrCode");
      final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
      final int _cursorIndexOfPartTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "partTypeName");
      final int _cursorIndexOfLoopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "loopCode");
      final int _cursorIndexOfFireAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fireAreaCode");
      final int _cursorIndexOfSmokeAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "smokeAreaCode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfHandleTag = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTag");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final List<PartEntity> _result = new ArrayList<PartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PartEntity _item;
        _item = new PartEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCoordType;
        _tmpCoordType = _cursor.getInt(_cursorIndexOfCoordType);
        _item.setCoordType(_tmpCoordType);
        final double _tmpCoordX;
        _tmpCoordX = _cursor.getDouble(_cursorIndexOfCoordX);
        _item.setCoordX(_tmpCoordX);
        final double _tmpCoordY;
        _tmpCoordY = _cursor.getDouble(_cursorIndexOfCoordY);
        _item.setCoordY(_tmpCoordY);
        final String _tmpPartFactoryId;
        _tmpPartFactoryId = _cursor.getString(_cursorIndexOfPartFactoryId);
        _item.setPartFactoryId(_tmpPartFactoryId);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final Integer _tmpAddrCode;
        if (_cursor.isNull(_cursorIndexOfAddrCode)) {
          _tmpAddrCode = null;
        } else {
          _tmpAddrCode = _cursor.getInt(_cursorIndexOfAddrCode);
        }
        _item.setAddrCode(_tmpAddrCode);
        final int _tmpPartType;
        _tmpPartType = _cursor.getInt(_cursorIndexOfPartType);
        _item.setPartType(_tmpPartType);
        final String _tmpPartTypeName;
        _tmpPartTypeName = _cursor.getString(_cursorIndexOfPartTypeName);
        _item.setPartTypeName(_tmpPartTypeName);
        final Integer _tmpLoopCode;
        if (_cursor.isNull(_cursorIndexOfLoopCode)) {
          _tmpLoopCode = null;
        } else {
          _tmpLoopCode = _cursor.getInt(_cursorIndexOfLoopCode);
        }
        _item.setLoopCode(_tmpLoopCode);
        final Integer _tmpFireAreaCode;
        if (_cursor.isNull(_cursorIndexOfFireAreaCode)) {
          _tmpFireAreaCode = null;
        } else {
          _tmpFireAreaCode = _cursor.getInt(_cursorIndexOfFireAreaCode);
        }
        _item.setFireAreaCode(_tmpFireAreaCode);
        final Integer _tmpSmokeAreaCode;
        if (_cursor.isNull(_cursorIndexOfSmokeAreaCode)) {
          _tmpSmokeAreaCode = null;
        } else {
          _tmpSmokeAreaCode = _cursor.getInt(_cursorIndexOfSmokeAreaCode);
        }
        _item.setSmokeAreaCode(_tmpSmokeAreaCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final int _tmpHandleTag;
        _tmpHandleTag = _cursor.getInt(_cursorIndexOfHandleTag);
        _item.setHandleTag(_tmpHandleTag);
        final double _tmpLength;
        _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
        _item.setLength(_tmpLength);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows on the given floor, whatever their handleTag. The list has no ORDER BY, so
   * callers should not rely on the order of its rows.
   */
  @Override
  public List<PartEntity> getAllPartsByFloorId(String floorId) {
    final String _sql = "SELECT * FROM PartEntity WHERE floorId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null floorId is bound as SQL NULL, and because the condition floorId = NULL is never true,
    // the result is an empty list rather than the rows that have no floor.
    if (floorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, floorId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
      final int _cursorIndexOfCoordX = CursorUtil.getColumnIndexOrThrow(_cursor, "coordX");
      final int _cursorIndexOfCoordY = CursorUtil.getColumnIndexOrThrow(_cursor, "coordY");
      final int _cursorIndexOfPartFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "partFactoryId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAddrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addrCode");
      final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
      final int _cursorIndexOfPartTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "partTypeName");
      final int _cursorIndexOfLoopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "loopCode");
      final int _cursorIndexOfFireAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fireAreaCode");
      final int _cursorIndexOfSmokeAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "smokeAreaCode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfHandleTag = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTag");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final List<PartEntity> _result = new ArrayList<PartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PartEntity _item;
        _item = new PartEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCoordType;
        _tmpCoordType = _cursor.getInt(_cursorIndexOfCoordType);
        _item.setCoordType(_tmpCoordType);
        final double _tmpCoordX;
        _tmpCoordX = _cursor.getDouble(_cursorIndexOfCoordX);
        _item.setCoordX(_tmpCoordX);
        final double _tmpCoordY;
        _tmpCoordY = _cursor.getDouble(_cursorIndexOfCoordY);
        _item.setCoordY(_tmpCoordY);
        final String _tmpPartFactoryId;
        _tmpPartFactoryId = _cursor.getString(_cursorIndexOfPartFactoryId);
        _item.setPartFactoryId(_tmpPartFactoryId);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final Integer _tmpAddrCode;
        if (_cursor.isNull(_cursorIndexOfAddrCode)) {
          _tmpAddrCode = null;
        } else {
          _tmpAddrCode = _cursor.getInt(_cursorIndexOfAddrCode);
        }
        _item.setAddrCode(_tmpAddrCode);
        final int _tmpPartType;
        _tmpPartType = _cursor.getInt(_cursorIndexOfPartType);
        _item.setPartType(_tmpPartType);
        final String _tmpPartTypeName;
        _tmpPartTypeName = _cursor.getString(_cursorIndexOfPartTypeName);
        _item.setPartTypeName(_tmpPartTypeName);
        final Integer _tmpLoopCode;
        if (_cursor.isNull(_cursorIndexOfLoopCode)) {
          _tmpLoopCode = null;
        } else {
          _tmpLoopCode = _cursor.getInt(_cursorIndexOfLoopCode);
        }
        _item.setLoopCode(_tmpLoopCode);
        final Integer _tmpFireAreaCode;
        if (_cursor.isNull(_cursorIndexOfFireAreaCode)) {
          _tmpFireAreaCode = null;
        } else {
          _tmpFireAreaCode = _cursor.getInt(_cursorIndexOfFireAreaCode);
        }
        _item.setFireAreaCode(_tmpFireAreaCode);
        final Integer _tmpSmokeAreaCode;
        if (_cursor.isNull(_cursorIndexOfSmokeAreaCode)) {
          _tmpSmokeAreaCode = null;
        } else {
          _tmpSmokeAreaCode = _cursor.getInt(_cursorIndexOfSmokeAreaCode);
        }
        _item.setSmokeAreaCode(_tmpSmokeAreaCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final int _tmpHandleTag;
        _tmpHandleTag = _cursor.getInt(_cursorIndexOfHandleTag);
        _item.setHandleTag(_tmpHandleTag);
        final double _tmpLength;
        _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
        _item.setLength(_tmpLength);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * COUNT(*) always yields exactly one row, so the result is the number of rows whose handleTag is
   * not 0. Example: tags 0, 1, 1 and 2 give 3.
   */
  @Override
  public int getCachedPartsCount() {
    final String _sql = "SELECT COUNT(*) FROM PartEntity WHERE handleTag != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Reading column 0 of the first row gives the count. The fallback of 0 only applies if the
      // cursor comes back with no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows on one floor whose handleTag is not 0. A null floorId matches nothing, so the
   * result is 0.
   */
  @Override
  public int getCachedPartsCountByFloorId(String floorId) {
    final String _sql = "SELECT COUNT(*) FROM PartEntity WHERE handleTag != 0 and floorId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The floorId fills the single placeholder. The query was acquired with one argument slot to
    // match it.
    if (floorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, floorId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a part by partFactoryId while skipping rows with handleTag 2. Returns null when no row
   * matches, including when partFactoryId is null.
   */
  @Override
  public PartEntity getPartByFactoryId(String partFactoryId) {
    // The SQL has no ORDER BY and no LIMIT, so if several rows share this partFactoryId, the row
    // returned is simply whichever one the cursor yields first.
    final String _sql = "SELECT * FROM PartEntity WHERE partFactoryId = ? and handleTag != 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partFactoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partFactoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
      final int _cursorIndexOfCoordX = CursorUtil.getColumnIndexOrThrow(_cursor, "coordX");
      final int _cursorIndexOfCoordY = CursorUtil.getColumnIndexOrThrow(_cursor, "coordY");
      final int _cursorIndexOfPartFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "partFactoryId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAddrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addrCode");
      final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
      final int _cursorIndexOfPartTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "partTypeName");
      final int _cursorIndexOfLoopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "loopCode");
      final int _cursorIndexOfFireAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fireAreaCode");
      final int _cursorIndexOfSmokeAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "smokeAreaCode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfHandleTag = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTag");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final PartEntity _result;
      // moveToFirst reads only the first row. Any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new PartEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCoordType;
        _tmpCoordType = _cursor.getInt(_cursorIndexOfCoordType);
        _result.setCoordType(_tmpCoordType);
        final double _tmpCoordX;
        _tmpCoordX = _cursor.getDouble(_cursorIndexOfCoordX);
        _result.setCoordX(_tmpCoordX);
        final double _tmpCoordY;
        _tmpCoordY = _cursor.getDouble(_cursorIndexOfCoordY);
        _result.setCoordY(_tmpCoordY);
        final String _tmpPartFactoryId;
        _tmpPartFactoryId = _cursor.getString(_cursorIndexOfPartFactoryId);
        _result.setPartFactoryId(_tmpPartFactoryId);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final Integer _tmpAddrCode;
        if (_cursor.isNull(_cursorIndexOfAddrCode)) {
          _tmpAddrCode = null;
        } else {
          _tmpAddrCode = _cursor.getInt(_cursorIndexOfAddrCode);
        }
        _result.setAddrCode(_tmpAddrCode);
        final int _tmpPartType;
        _tmpPartType = _cursor.getInt(_cursorIndexOfPartType);
        _result.setPartType(_tmpPartType);
        final String _tmpPartTypeName;
        _tmpPartTypeName = _cursor.getString(_cursorIndexOfPartTypeName);
        _result.setPartTypeName(_tmpPartTypeName);
        final Integer _tmpLoopCode;
        if (_cursor.isNull(_cursorIndexOfLoopCode)) {
          _tmpLoopCode = null;
        } else {
          _tmpLoopCode = _cursor.getInt(_cursorIndexOfLoopCode);
        }
        _result.setLoopCode(_tmpLoopCode);
        final Integer _tmpFireAreaCode;
        if (_cursor.isNull(_cursorIndexOfFireAreaCode)) {
          _tmpFireAreaCode = null;
        } else {
          _tmpFireAreaCode = _cursor.getInt(_cursorIndexOfFireAreaCode);
        }
        _result.setFireAreaCode(_tmpFireAreaCode);
        final Integer _tmpSmokeAreaCode;
        if (_cursor.isNull(_cursorIndexOfSmokeAreaCode)) {
          _tmpSmokeAreaCode = null;
        } else {
          _tmpSmokeAreaCode = _cursor.getInt(_cursorIndexOfSmokeAreaCode);
        }
        _result.setSmokeAreaCode(_tmpSmokeAreaCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _result.setFloorId(_tmpFloorId);
        final int _tmpHandleTag;
        _tmpHandleTag = _cursor.getInt(_cursorIndexOfHandleTag);
        _result.setHandleTag(_tmpHandleTag);
        final double _tmpLength;
        _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
        _result.setLength(_tmpLength);
      } else {
        // null signals that no row matched. It is the only path that returns null here, so callers
        // must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a row by its id column, whatever its handleTag. A row with a NULL id can never be
   * found this way, and a null partId returns null.
   */
  @Override
  public PartEntity getPartById(String partId) {
    // The column tested is id, not uid. Rows that getAllCachedToAddParts returns have a NULL id
    // and so are out of reach of this lookup.
    final String _sql = "SELECT * FROM PartEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
      final int _cursorIndexOfCoordX = CursorUtil.getColumnIndexOrThrow(_cursor, "coordX");
      final int _cursorIndexOfCoordY = CursorUtil.getColumnIndexOrThrow(_cursor, "coordY");
      final int _cursorIndexOfPartFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "partFactoryId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAddrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addrCode");
      final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
      final int _cursorIndexOfPartTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "partTypeName");
      final int _cursorIndexOfLoopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "loopCode");
      final int _cursorIndexOfFireAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fireAreaCode");
      final int _cursorIndexOfSmokeAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "smokeAreaCode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfHandleTag = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTag");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final PartEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PartEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCoordType;
        _tmpCoordType = _cursor.getInt(_cursorIndexOfCoordType);
        _result.setCoordType(_tmpCoordType);
        final double _tmpCoordX;
        _tmpCoordX = _cursor.getDouble(_cursorIndexOfCoordX);
        _result.setCoordX(_tmpCoordX);
        final double _tmpCoordY;
        _tmpCoordY = _cursor.getDouble(_cursorIndexOfCoordY);
        _result.setCoordY(_tmpCoordY);
        final String _tmpPartFactoryId;
        _tmpPartFactoryId = _cursor.getString(_cursorIndexOfPartFactoryId);
        _result.setPartFactoryId(_tmpPartFactoryId);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final Integer _tmpAddrCode;
        if (_cursor.isNull(_cursorIndexOfAddrCode)) {
          _tmpAddrCode = null;
        } else {
          _tmpAddrCode = _cursor.getInt(_cursorIndexOfAddrCode);
        }
        _result.setAddrCode(_tmpAddrCode);
        final int _tmpPartType;
        _tmpPartType = _cursor.getInt(_cursorIndexOfPartType);
        _result.setPartType(_tmpPartType);
        final String _tmpPartTypeName;
        _tmpPartTypeName = _cursor.getString(_cursorIndexOfPartTypeName);
        _result.setPartTypeName(_tmpPartTypeName);
        final Integer _tmpLoopCode;
        if (_cursor.isNull(_cursorIndexOfLoopCode)) {
          _tmpLoopCode = null;
        } else {
          _tmpLoopCode = _cursor.getInt(_cursorIndexOfLoopCode);
        }
        _result.setLoopCode(_tmpLoopCode);
        final Integer _tmpFireAreaCode;
        if (_cursor.isNull(_cursorIndexOfFireAreaCode)) {
          _tmpFireAreaCode = null;
        } else {
          _tmpFireAreaCode = _cursor.getInt(_cursorIndexOfFireAreaCode);
        }
        _result.setFireAreaCode(_tmpFireAreaCode);
        final Integer _tmpSmokeAreaCode;
        if (_cursor.isNull(_cursorIndexOfSmokeAreaCode)) {
          _tmpSmokeAreaCode = null;
        } else {
          _tmpSmokeAreaCode = _cursor.getInt(_cursorIndexOfSmokeAreaCode);
        }
        _result.setSmokeAreaCode(_tmpSmokeAreaCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _result.setFloorId(_tmpFloorId);
        final int _tmpHandleTag;
        _tmpHandleTag = _cursor.getInt(_cursorIndexOfHandleTag);
        _result.setHandleTag(_tmpHandleTag);
        final double _tmpLength;
        _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
        _result.setLength(_tmpLength);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a row by uid, which is the same column the delete and update adapters match on. The
   * parameter named partId is compared with uid.
   */
  @Override
  public PartEntity getPartByUid(String partId) {
    // If several rows somehow share a uid, the cursor's first row is returned. A null argument
    // returns null.
    final String _sql = "SELECT * FROM PartEntity WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
      final int _cursorIndexOfCoordX = CursorUtil.getColumnIndexOrThrow(_cursor, "coordX");
      final int _cursorIndexOfCoordY = CursorUtil.getColumnIndexOrThrow(_cursor, "coordY");
      final int _cursorIndexOfPartFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "partFactoryId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAddrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addrCode");
      final int _cursorIndexOfPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "partType");
      final int _cursorIndexOfPartTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "partTypeName");
      final int _cursorIndexOfLoopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "loopCode");
      final int _cursorIndexOfFireAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fireAreaCode");
      final int _cursorIndexOfSmokeAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "smokeAreaCode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfHandleTag = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTag");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final PartEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PartEntity();
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCoordType;
        _tmpCoordType = _cursor.getInt(_cursorIndexOfCoordType);
        _result.setCoordType(_tmpCoordType);
        final double _tmpCoordX;
        _tmpCoordX = _cursor.getDouble(_cursorIndexOfCoordX);
        _result.setCoordX(_tmpCoordX);
        final double _tmpCoordY;
        _tmpCoordY = _cursor.getDouble(_cursorIndexOfCoordY);
        _result.setCoordY(_tmpCoordY);
        final String _tmpPartFactoryId;
        _tmpPartFactoryId = _cursor.getString(_cursorIndexOfPartFactoryId);
        _result.setPartFactoryId(_tmpPartFactoryId);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final Integer _tmpAddrCode;
        if (_cursor.isNull(_cursorIndexOfAddrCode)) {
          _tmpAddrCode = null;
        } else {
          _tmpAddrCode = _cursor.getInt(_cursorIndexOfAddrCode);
        }
        _result.setAddrCode(_tmpAddrCode);
        final int _tmpPartType;
        _tmpPartType = _cursor.getInt(_cursorIndexOfPartType);
        _result.setPartType(_tmpPartType);
        final String _tmpPartTypeName;
        _tmpPartTypeName = _cursor.getString(_cursorIndexOfPartTypeName);
        _result.setPartTypeName(_tmpPartTypeName);
        final Integer _tmpLoopCode;
        if (_cursor.isNull(_cursorIndexOfLoopCode)) {
          _tmpLoopCode = null;
        } else {
          _tmpLoopCode = _cursor.getInt(_cursorIndexOfLoopCode);
        }
        _result.setLoopCode(_tmpLoopCode);
        final Integer _tmpFireAreaCode;
        if (_cursor.isNull(_cursorIndexOfFireAreaCode)) {
          _tmpFireAreaCode = null;
        } else {
          _tmpFireAreaCode = _cursor.getInt(_cursorIndexOfFireAreaCode);
        }
        _result.setFireAreaCode(_tmpFireAreaCode);
        final Integer _tmpSmokeAreaCode;
        if (_cursor.isNull(_cursorIndexOfSmokeAreaCode)) {
          _tmpSmokeAreaCode = null;
        } else {
          _tmpSmokeAreaCode = _cursor.getInt(_cursorIndexOfSmokeAreaCode);
        }
        _result.setSmokeAreaCode(_tmpSmokeAreaCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _result.setFloorId(_tmpFloorId);
        final int _tmpHandleTag;
        _tmpHandleTag = _cursor.getInt(_cursorIndexOfHandleTag);
        _result.setHandleTag(_tmpHandleTag);
        final double _tmpLength;
        _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
        _result.setLength(_tmpLength);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts or replaces one row and returns the row id that SQLite reports for it. When a conflict
   * causes a replace, the old row is removed and a new row id is returned.
   */
  @Override
  public long insert(PartEntity part) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before setTransactionSuccessful and returned only after endTransaction
      // in finally has committed. If the insert throws, nothing is returned and the transaction
      // rolls back.
      final long _result = __insertionAdapterOfPartEntity.insertAndReturnId(part);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces each entity in the list inside one transaction. If any insert throws,
   * every row from this call is rolled back.
   */
  @Override
  public void insertAll(List<PartEntity> parts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same compiled INSERT OR REPLACE statement is used for every element. The returned row
      // ids are not collected.
      __insertionAdapterOfPartEntity.insert(parts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes, and does not modify, every row with handleTag 1 and a NULL id. Rows with handleTag 0
   * or 2 and rows that have an id stay.
   */
  @Override
  public void resetAllCachedToAddParts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllCachedToAddParts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAllCachedToAddParts.release(_stmt);
    }
  }

  /**
   * Deletes every row with handleTag 2. After it commits, getAllCachedToDeleteParts returns an
   * empty list.
   */
  @Override
  public void resetAllCachedToDeleteParts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllCachedToDeleteParts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAllCachedToDeleteParts.release(_stmt);
    }
  }

  /**
   * Deletes rows with handleTag 1 whose id is set. Calling this together with the two reset
   * methods above clears tags 1 and 2, but leaves any other non-zero tag.
   */
  @Override
  public void resetAllCachedToUpdateParts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllCachedToUpdateParts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAllCachedToUpdateParts.release(_stmt);
    }
  }

  /**
   * Rewrites the row that shares part's uid with all 17 of its current fields. A uid that matches
   * no row changes nothing.
   */
  @Override
  public void update(PartEntity part) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE OR ABORT once. A constraint clash throws, and
      // setTransactionSuccessful is skipped, so the transaction rolls back.
      __updateAdapterOfPartEntity.handle(part);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity by its uid inside one transaction. One failing update rolls back the
   * updates already made in this call.
   */
  @Override
  public void updateAll(List<PartEntity> parts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row total from handleMultiple is discarded, so entities whose uid matches no
      // row are skipped without any signal.
      __updateAdapterOfPartEntity.handleMultiple(parts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole PartEntity table in one transaction, across every project and floor,
   * whatever their handleTag.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
}
