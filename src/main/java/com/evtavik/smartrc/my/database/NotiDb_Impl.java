/*
 * Concrete Room database for a single notification table, my_noti_table, at schema version 2.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates the table and drops it on
 * destructive migration. On open, the delegate checks that the stored table matches the expected
 * columns, and it forwards each lifecycle step to any registered callbacks. The invalidation
 * tracker watches only my_noti_table, clearAllTables empties it inside a transaction, and
 * getNotiDao lazily builds one shared NotificationDaoImpl.
 */
package com.evtavik.smartrc.my.database;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotiDb_Impl extends NotiDb {
  // Cached DAO; volatile so the unlocked read in getNotiDao sees an instance fully published by
  // another thread's locked write.
  private volatile NotiDao _notiDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version; the identity and legacy hashes passed at the end are compared with
    // the hash stored in room_master_table when an existing database is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id autoincrements and read defaults to 0, but value01 to value05, received_time and the
        // integer type columns are NOT NULL with no default, so every insert must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_noti_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `msg_id` TEXT, `title` TEXT, `line01` TEXT, `line02` TEXT, `show_type` INTEGER NOT NULL, `push_type` INTEGER NOT NULL, `icon_type` INTEGER NOT NULL, `action_type` INTEGER NOT NULL, `value01` TEXT NOT NULL, `value02` TEXT NOT NULL, `value03` TEXT NOT NULL, `value04` TEXT NOT NULL, `value05` TEXT NOT NULL, `inner_url` TEXT, `jsonData` TEXT, `start_time` INTEGER, `reservation_again` INTEGER, `camp_nodeId` TEXT, `camp_execseq` TEXT, `camp_Id` TEXT, `received_time` INTEGER NOT NULL, `read` INTEGER NOT NULL DEFAULT 0)");
        // Records this schema's identity hash so later opens can tell whether the file on disk
        // matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c19f42d74ef6c6821678f0d15870d59')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the notification table; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `my_noti_table`");
        // Callbacks run after the drop, in list order, and the null check covers having no
        // callback list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation of a fresh database to each callback in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before change tracking is initialised on this connection and before
        // user callbacks run, so both see the opened database.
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
        // Existing FTS sync triggers are dropped before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of my_noti_table: 24 columns, each with its type, NOT NULL flag, primary
        // key position and default. id is the only key column (position 1), and read alone carries
        // a default.
        final HashMap<String, TableInfo.Column> _columnsMyNotiTable = new HashMap<String, TableInfo.Column>(24);
        _columnsMyNotiTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("msg_id", new TableInfo.Column("msg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("line01", new TableInfo.Column("line01", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("line02", new TableInfo.Column("line02", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("show_type", new TableInfo.Column("show_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("push_type", new TableInfo.Column("push_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("icon_type", new TableInfo.Column("icon_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("action_type", new TableInfo.Column("action_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("value01", new TableInfo.Column("value01", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("value02", new TableInfo.Column("value02", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("value03", new TableInfo.Column("value03", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("value04", new TableInfo.Column("value04", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("value05", new TableInfo.Column("value05", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("inner_url", new TableInfo.Column("inner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("jsonData", new TableInfo.Column("jsonData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("start_time", new TableInfo.Column("start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("reservation_again", new TableInfo.Column("reservation_again", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("camp_nodeId", new TableInfo.Column("camp_nodeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("camp_execseq", new TableInfo.Column("camp_execseq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("camp_Id", new TableInfo.Column("camp_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyNotiTable.put("received_time", new TableInfo.Column("received_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the SQL text "0", matching DEFAULT 0 in the create statement; any other
        // text here would fail validation against a table built by createAllTables.
        _columnsMyNotiTable.put("read", new TableInfo.Column("read", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an extra index found on disk also fails the
        // comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyNotiTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyNotiTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyNotiTable = new TableInfo("my_noti_table", _columnsMyNotiTable, _foreignKeysMyNotiTable, _indicesMyNotiTable);
        final TableInfo _existingMyNotiTable = TableInfo.read(_db, "my_noti_table");
        // Any difference in columns, foreign keys or indices returns an invalid result carrying
        // both descriptions, which makes the open fail.
        if (! _infoMyNotiTable.equals(_existingMyNotiTable)) {
          return new RoomOpenHelper.ValidationResult(false, "my_noti_table(com.evtavik.smartrc.my.database.NotiEntity).\n"
                  + " Expected:\n" + _infoMyNotiTable + "\n"
                  + " Found:\n" + _existingMyNotiTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c19f42d74ef6c6821678f0d15870d59", "c989393dd2ed9d444e36104f64511c41");
    // The helper is built for the configured database name with the callback above, so creation,
    // migration and open events all pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the concrete SQLite helper implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and only my_noti_table is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "my_noti_table");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread rejects a main-thread call unless the database allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, endTransaction rolls it back because setTransactionSuccessful was
      // never reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `my_noti_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file.
      // VACUUM runs only when no outer transaction is still open, since SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotiDao getNotiDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null test inside the lock keeps two racing threads from each building one.
    if (_notiDao != null) {
      return _notiDao;
    } else {
      synchronized(this) {
        if(_notiDao == null) {
          _notiDao = new NotificationDaoImpl(this);
        }
        return _notiDao;
      }
    }
  }
}
