/*
 * Concrete AppDatabase that Room instantiates. It supplies the open helper, whose callback creates
 * the two tables, stores the schema identity hash and checks the live schema against the expected
 * columns on every open. It also builds the invalidation tracker for both tables and clears them
 * on request. Room calls createOpenHelper and createInvalidationTracker while setting up the
 * database, and each DAO accessor then creates its implementation once and reuses it. RoomDatabase
 * callbacks registered in mCallbacks are told about create, open and destructive migration.
 */
package hik.business.fp.constructphone.common.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so that a DAO assigned inside the synchronized block is seen fully built by threads
   * that read it without the lock.
   */
  private volatile PartDao _partDao;

  private volatile FileDao _fileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 2 must equal the @Database version; RoomOpenHelper compares it with the
    // file's version to choose between creating, migrating or simply opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the TableInfo columns in
        // onValidateSchema, or the check fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PartEntity` (`uid` TEXT NOT NULL, `id` TEXT, `coordType` INTEGER NOT NULL, `coordX` REAL NOT NULL, `coordY` REAL NOT NULL, `partFactoryId` TEXT, `projectId` TEXT, `addrCode` INTEGER, `partType` INTEGER NOT NULL, `partTypeName` TEXT, `loopCode` INTEGER, `fireAreaCode` INTEGER, `smokeAreaCode` INTEGER, `description` TEXT, `floorId` TEXT, `handleTag` INTEGER NOT NULL, `length` REAL NOT NULL, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileEntity` (`id` TEXT NOT NULL, `path` TEXT, `cadFileName` TEXT, `cadFileUrl` TEXT, `progress` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is the same string passed to RoomOpenHelper below; on open Room
        // compares the stored value with it to detect a file whose schema differs from this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '194dc58b847fcb215bcab1a08affcaa9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive fallback: after the drops, each callback's onDestructiveMigration
        // runs on the emptied database.
        _db.execSQL("DROP TABLE IF EXISTS `PartEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FileEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts, so the tracker and the
        // callbacks already see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text sync triggers before migrating; neither table here is a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table and compares it with what TableInfo.read finds
        // in the file. The column arguments are name, SQL type, not-null flag, position in the
        // primary key (1 for uid, 0 for the rest) and default value. A mismatch returns an invalid
        // result that names the table and shows both layouts, and Room then throws instead of
        // opening.
        final HashMap<String, TableInfo.Column> _columnsPartEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsPartEntity.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("coordType", new TableInfo.Column("coordType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("coordX", new TableInfo.Column("coordX", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("coordY", new TableInfo.Column("coordY", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("partFactoryId", new TableInfo.Column("partFactoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("addrCode", new TableInfo.Column("addrCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("partType", new TableInfo.Column("partType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("partTypeName", new TableInfo.Column("partTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("loopCode", new TableInfo.Column("loopCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("fireAreaCode", new TableInfo.Column("fireAreaCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("smokeAreaCode", new TableInfo.Column("smokeAreaCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("floorId", new TableInfo.Column("floorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("handleTag", new TableInfo.Column("handleTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartEntity.put("length", new TableInfo.Column("length", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartEntity = new TableInfo("PartEntity", _columnsPartEntity, _foreignKeysPartEntity, _indicesPartEntity);
        final TableInfo _existingPartEntity = TableInfo.read(_db, "PartEntity");
        if (! _infoPartEntity.equals(_existingPartEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PartEntity(hik.business.fp.constructphone.common.data.db.PartEntity).\n"
                  + " Expected:\n" + _infoPartEntity + "\n"
                  + " Found:\n" + _existingPartEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsFileEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsFileEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileEntity.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileEntity.put("cadFileName", new TableInfo.Column("cadFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileEntity.put("cadFileUrl", new TableInfo.Column("cadFileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileEntity.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileEntity = new TableInfo("FileEntity", _columnsFileEntity, _foreignKeysFileEntity, _indicesFileEntity);
        final TableInfo _existingFileEntity = TableInfo.read(_db, "FileEntity");
        if (! _infoFileEntity.equals(_existingFileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FileEntity(hik.business.fp.constructphone.common.data.db.FileEntity).\n"
                  + " Expected:\n" + _infoFileEntity + "\n"
                  + " Found:\n" + _existingFileEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "194dc58b847fcb215bcab1a08affcaa9", "ae46554da283e3d39a4162672d37a8bf");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the SQLite helper from the database name given to the builder
    // and the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only the two entity tables are watched, and observers of
    // either are told when it is written.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PartEntity","FileEntity");
  }

  @Override
  public void clearAllTables() {
    // Checks the calling thread; Room skips this check when main-thread queries are allowed, as
    // the builder in AppDatabase does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if one fails, endTransaction in finally rolls back
      // and neither table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PartEntity`");
      _db.execSQL("DELETE FROM `FileEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint moves WAL pages into the main file. VACUUM then reclaims the freed
      // space, and it runs only outside a transaction because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PartDao partDao() {
    // Double-checked locking: the unlocked read avoids synchronizing once the DAO exists, and the
    // second check inside the lock stops two threads from each creating one.
    if (_partDao != null) {
      return _partDao;
    } else {
      synchronized(this) {
        if(_partDao == null) {
          _partDao = new PartDao_Impl(this);
        }
        return _partDao;
      }
    }
  }

  @Override
  public FileDao fileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }
}
