/*
 * Maps FileEntity objects to rows of the FileEntity table and back through Room's runtime classes.
 * The constructor builds every SQL statement once and keeps it in a field. Public methods bind
 * their arguments to those statements and run them on __db. Reads go through query, which turns
 * each cursor row into a new FileEntity. Single-statement writes go through execute, which wraps
 * the update in a transaction and hands the shared statement back. bindFileEntity and bindString
 * give all writes the same column order and null handling.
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
 * DAO for FileEntity rows, built on __db, written in the form Room generates (no annotation
 * processor runs in this build). Every write runs in its own transaction, and every read closes
 * its cursor and query before returning.
 */
@SuppressWarnings("unchecked")
public final class FileDao_Impl implements FileDao {
  /**
   * The database every adapter and statement below is bound to; it also owns the transaction each
   * write opens.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert: a row whose id already exists is replaced by the new one.
   */
  private final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

  /**
   * Used by insertAll: a row whose id already exists is kept as it is and the new one is skipped,
   * so insert and insertAll treat duplicate ids differently.
   */
  private final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity_1;

  /**
   * Deletes by id alone, so only the key of the entity passed in matters.
   */
  private final EntityDeletionOrUpdateAdapter<FileEntity> __deletionAdapterOfFileEntity;

  private final EntityDeletionOrUpdateAdapter<FileEntity> __updateAdapterOfFileEntity;

  /**
   * The shared statements below are reused across calls: acquire hands out the cached statement,
   * and release must give it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFileById;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePath;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePathAndProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileEntity = new EntityInsertionAdapter<FileEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FileEntity` (`id`,`path`,`cadFileName`,`cadFileUrl`,`progress`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        bindFileEntity(stmt, value);
      }
    };
    this.__insertionAdapterOfFileEntity_1 = new EntityInsertionAdapter<FileEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `FileEntity` (`id`,`path`,`cadFileName`,`cadFileUrl`,`progress`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        bindFileEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfFileEntity = new EntityDeletionOrUpdateAdapter<FileEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FileEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        bindString(stmt, 1, value.getId());
      }
    };
    this.__updateAdapterOfFileEntity = new EntityDeletionOrUpdateAdapter<FileEntity>(__db) {
      @Override
      public String createQuery() {
        // Slot 1 sets id to the entity's own id and slot 6 selects the row by that same id, so the
        // key never changes; an id with no row updates nothing.
        return "UPDATE OR ABORT `FileEntity` SET `id` = ?,`path` = ?,`cadFileName` = ?,`cadFileUrl` = ?,`progress` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        bindFileEntity(stmt, value);
        // Slot 6 is the WHERE id, after the five SET columns that bindFileEntity fills.
        bindString(stmt, 6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteFileById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM FileEntity WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdatePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE FileEntity set path=? where id=?";
      }
    };
    this.__preparedStmtOfUpdatePathAndProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE FileEntity set path=?, progress=? where id=?";
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE FileEntity set progress=? where id=?";
      }
    };
  }

  /**
   * Binds the five columns in table order to slots 1 to 5.
   */
  private static void bindFileEntity(SupportSQLiteStatement stmt, FileEntity value) {
    bindString(stmt, 1, value.getId());
    bindString(stmt, 2, value.getPath());
    bindString(stmt, 3, value.getCadFileName());
    bindString(stmt, 4, value.getCadFileUrl());
    // progress is a Java int, so it is bound as a long and never as NULL.
    stmt.bindLong(5, value.getProgress());
  }

  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    // A null value goes in as SQL NULL through bindNull instead of bindString.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public List<FileEntity> getAllFiles() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FileEntity", 0);
    return query(_statement);
  }

  @Override
  public FileEntity getFileById(String id) {
    // The second argument is the number of bind slots, here one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FileEntity WHERE id = ?", 1);
    // A null id is bound as NULL. Since id = NULL is never true in SQL, the query then finds no
    // row and the method returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final List<FileEntity> _result = query(_statement);
    // id is the primary key, so at most one row comes back.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public FileEntity getFileByUrl(String url) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FileEntity WHERE cadFileUrl = ?", 1);
    if (url == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, url);
    }
    final List<FileEntity> _result = query(_statement);
    // cadFileUrl is not a key, so several rows can share a url. The first row the cursor yields is
    // returned, and with no ORDER BY that order is not fixed.
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<FileEntity> query(RoomSQLiteQuery _statement) {
    // Room throws here when the call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCadFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "cadFileName");
      final int _cursorIndexOfCadFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cadFileUrl");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      // Sized from the row count; an empty result gives an empty list, never null.
      final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileEntity _item = new FileEntity();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        _item.setCadFileName(_cursor.getString(_cursorIndexOfCadFileName));
        _item.setCadFileUrl(_cursor.getString(_cursorIndexOfCadFileUrl));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteFileById(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFileById.acquire();
    // A null id binds NULL and so deletes nothing.
    bindString(_stmt, 1, id);
    execute(__preparedStmtOfDeleteFileById, _stmt);
  }

  @Override
  public void updatePath(String path, String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePath.acquire();
    bindString(_stmt, 1, path);
    bindString(_stmt, 2, id);
    execute(__preparedStmtOfUpdatePath, _stmt);
  }

  @Override
  public void updatePathAndProgress(String path, String id, int progress) {
    // Slots follow the placeholders in the SQL, not the argument order: path is 1, progress is 2
    // and id is 3, although id comes before progress in the signature.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePathAndProgress.acquire();
    bindString(_stmt, 1, path);
    _stmt.bindLong(2, progress);
    bindString(_stmt, 3, id);
    execute(__preparedStmtOfUpdatePathAndProgress, _stmt);
  }

  @Override
  public void updateProgress(String id, int progress) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    // progress takes slot 1 and id slot 2, again in the SQL's order.
    _stmt.bindLong(1, progress);
    bindString(_stmt, 2, id);
    execute(__preparedStmtOfUpdateProgress, _stmt);
  }

  /**
   * Runs a bound shared statement in its own transaction and hands it back in finally.
   */
  private void execute(SharedSQLiteStatement shared, SupportSQLiteStatement _stmt) {
    __db.assertNotSuspendingTransaction();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and also runs on failure, so the next acquire of this
      // statement can reuse it.
      shared.release(_stmt);
    }
  }

  @Override
  public long insert(FileEntity fileEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid of the inserted row, not its text id.
      final long _result = __insertionAdapterOfFileEntity.insertAndReturnId(fileEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<FileEntity> fileEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: a failure on any row rolls back every row.
      __insertionAdapterOfFileEntity_1.insert(fileEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FileEntity fileEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity with no matching row changes nothing and raises no error.
      __updateAdapterOfFileEntity.handle(fileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FileEntity fileEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFileEntity.handle(fileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<FileEntity> fileEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by id in turn inside the one transaction, so either all of the
      // deletes stay or none does.
      __deletionAdapterOfFileEntity.handleMultiple(fileEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
