/*
 * Stores notifications in the SQLite table my_noti_table through a Room database and reads them
 * back as NotiEntity objects. The constructor prepares one insertion adapter and four reusable
 * UPDATE/DELETE statements, all tied to the same database handle. Each write method acquires its
 * prepared statement, binds the single argument, runs it inside a transaction and releases the
 * statement in a finally block. The two read methods build a one-argument query, walk the cursor
 * and copy each row column by column into a fresh NotiEntity, closing the cursor and releasing the
 * query even on failure. Every public method first checks that it is not running inside a
 * suspending transaction.
 */
package com.evtavik.smartrc.my.database;

import android.database.Cursor;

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
 * Implements NotiDao over one RoomDatabase. It keeps no row data itself, only the database handle
 * and the prepared statements built in the constructor.
 */
public final class NotificationDaoImpl implements NotiDao {
    /**
     * Shared by every statement and transaction in this class; all prepared statements below are
     * bound to this same instance.
     */
    private final RoomDatabase __db;

    /**
     * Binds all 24 columns of a NotiEntity into one INSERT OR REPLACE, so an insert always writes
     * a whole row.
     */
    private final EntityInsertionAdapter<NotiEntity> __insertionAdapterOfNotiEntity;

    /**
     * SharedSQLiteStatement reuses one compiled statement between calls, so every acquire() must
     * be paired with a release() or later callers compile a fresh one each time.
     */
    private final SharedSQLiteStatement __markReadBeforeStatement;

    private final SharedSQLiteStatement __markReadByMsgIdStatement;

    private final SharedSQLiteStatement __deleteAllStatement;

    private final SharedSQLiteStatement __deleteBeforeStatement;

    public NotificationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotiEntity = new EntityInsertionAdapter<NotiEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing one on a uniqueness
                // constraint overwrite that row instead of raising an error. The column order here
                // fixes the 1-based indexes used in bind(); adding or moving a column means
                // updating both in step.
                return "INSERT OR REPLACE INTO `my_noti_table` (`id`,`type`,`msg_id`,`title`,`line01`,`line02`,`show_type`,`push_type`,`icon_type`,`action_type`,`value01`,`value02`,`value03`,`value04`,`value05`,`inner_url`,`jsonData`,`start_time`,`reservation_again`,`camp_nodeId`,`camp_execseq`,`camp_Id`,`received_time`,`read`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotiEntity value) {
                // Nullable fields bind SQL NULL instead of a value, so the stored row keeps the
                // difference between "absent" and 0 or "". type, show_type, push_type, icon_type,
                // action_type, received_time and read are bound without a null check.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                statement.bindLong(2, value.getType());
                if (value.getMsgId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getMsgId());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTitle());
                }
                if (value.getLine01() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getLine01());
                }
                if (value.getLine02() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getLine02());
                }
                statement.bindLong(7, value.getShowType());
                statement.bindLong(8, value.getPushType());
                statement.bindLong(9, value.getIconType());
                statement.bindLong(10, value.getActionType());
                if (value.getValue01() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getValue01());
                }
                if (value.getValue02() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getValue02());
                }
                if (value.getValue03() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getValue03());
                }
                if (value.getValue04() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getValue04());
                }
                if (value.getValue05() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getValue05());
                }
                if (value.getInnerUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getInnerUrl());
                }
                if (value.getJsonData() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getJsonData());
                }
                if (value.getStartTime() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.getStartTime());
                }
                // SQLite has no boolean type, so reservation_again is stored as an integer:
                // Boolean.TRUE binds 1, Boolean.FALSE binds 0, and null binds NULL.
                Integer tmp;
                if (value.getReservationAgain() == null) {
                    tmp = null;
                } else {
                    tmp = value.getReservationAgain().booleanValue() ? 1 : 0;
                }
                if (tmp == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, tmp.intValue());
                }
                if (value.getCampNodeId() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getCampNodeId());
                }
                if (value.getCampExecSeq() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getCampExecSeq());
                }
                if (value.getCampId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getCampId());
                }
                // received_time is the column every filter in this class compares against, and
                // read is the flag the two mark-read statements set to 1.
                statement.bindLong(23, value.getReceivedTime());
                statement.bindLong(24, value.getRead());
            }
        };
        this.__markReadBeforeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Strict less-than: with date = 1000, a row received at 999 is marked read but one
                // received at exactly 1000 stays as it is.
                final String _query = "UPDATE my_noti_table SET read=1 where received_time < ?";
                return _query;
            }
        };
        this.__markReadByMsgIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets read to 1 on every row with this msg_id, so duplicate msg_id values are all
                // marked in one call.
                final String _query = "UPDATE my_noti_table SET read=1 where msg_id= ?";
                return _query;
            }
        };
        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of the table in a single statement with no filter.
                final String _query = "DELETE from my_noti_table";
                return _query;
            }
        };
        this.__deleteBeforeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same strict less-than boundary as the mark-read statement: with date = 1000, a
                // row at 999 is deleted and a row at 1000 is kept.
                final String _query = "DELETE FROM my_noti_table where received_time < ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final NotiEntity noti) {
        // Throws if the current thread is inside a suspending (coroutine) transaction, where this
        // blocking call must not run.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotiEntity.insert(noti);
            // Marked successful only after the insert returns; if it throws, endTransaction in the
            // finally block rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteBefore(final long date) {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction opens and returned in the finally block
        // after it ends, so it is released even when the delete fails.
        final SupportSQLiteStatement _stmt = __deleteBeforeStatement.acquire();
        int _argIndex = 1;
        // Index 1 is the only placeholder in the DELETE query.
        _stmt.bindLong(_argIndex, date);
        __db.beginTransaction();
        try {
            // The count of deleted rows is returned by executeUpdateDelete but discarded; callers
            // cannot tell whether anything was removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteBeforeStatement.release(_stmt);
        }
    }

    @Override
    public void markReadBefore(final long date) {
        __db.assertNotSuspendingTransaction();
        // Same acquire, bind, transaction and release order as deleteBefore; only the prepared
        // query differs.
        final SupportSQLiteStatement _stmt = __markReadBeforeStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, date);
        __db.beginTransaction();
        try {
            // Rows already marked read are matched again and set to 1 once more, which leaves them
            // unchanged.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __markReadBeforeStatement.release(_stmt);
        }
    }

    @Override
    public List<NotiEntity> getUnreadSince(final long date) {
        // Returns unread rows strictly newer than date. There is no ORDER BY, so the order of the
        // returned list is whatever SQLite yields.
        final String _sql = "SELECT * FROM my_noti_table where read=0 and received_time > ?";
        // Takes a pooled query object sized for one bound argument; it is handed back with
        // release() in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        __db.assertNotSuspendingTransaction();
        // false returns the cursor as produced without copying it, and null passes no cancellation
        // signal, so the query cannot be cancelled midway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if a name is missing, so a renamed column fails at once instead of reading
            // the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfLine01 = CursorUtil.getColumnIndexOrThrow(_cursor, "line01");
            final int _cursorIndexOfLine02 = CursorUtil.getColumnIndexOrThrow(_cursor, "line02");
            final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "show_type");
            final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
            final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_type");
            final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
            final int _cursorIndexOfValue01 = CursorUtil.getColumnIndexOrThrow(_cursor, "value01");
            final int _cursorIndexOfValue02 = CursorUtil.getColumnIndexOrThrow(_cursor, "value02");
            final int _cursorIndexOfValue03 = CursorUtil.getColumnIndexOrThrow(_cursor, "value03");
            final int _cursorIndexOfValue04 = CursorUtil.getColumnIndexOrThrow(_cursor, "value04");
            final int _cursorIndexOfValue05 = CursorUtil.getColumnIndexOrThrow(_cursor, "value05");
            final int _cursorIndexOfInnerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "inner_url");
            final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonData");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfReservationAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_again");
            final int _cursorIndexOfCampNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "camp_nodeId");
            final int _cursorIndexOfCampExecSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "camp_execseq");
            final int _cursorIndexOfCampId = CursorUtil.getColumnIndexOrThrow(_cursor, "camp_Id");
            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            // Presized to the row count; when nothing matches, the loop never runs and the caller
            // gets an empty list, not null.
            final List<NotiEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NotiEntity _item = new NotiEntity();
                final Long _tmpId;
                // Cursor.getLong returns 0 for a NULL column, so the isNull check keeps a missing
                // id as null rather than turning it into 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                // getString already returns null for a NULL column, so the text fields need no
                // separate null check.
                _item.setMsgId(_cursor.getString(_cursorIndexOfMsgId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setLine01(_cursor.getString(_cursorIndexOfLine01));
                _item.setLine02(_cursor.getString(_cursorIndexOfLine02));
                _item.setShowType(_cursor.getInt(_cursorIndexOfShowType));
                _item.setPushType(_cursor.getInt(_cursorIndexOfPushType));
                _item.setIconType(_cursor.getInt(_cursorIndexOfIconType));
                _item.setActionType(_cursor.getInt(_cursorIndexOfActionType));
                _item.setValue01(_cursor.getString(_cursorIndexOfValue01));
                _item.setValue02(_cursor.getString(_cursorIndexOfValue02));
                _item.setValue03(_cursor.getString(_cursorIndexOfValue03));
                _item.setValue04(_cursor.getString(_cursorIndexOfValue04));
                _item.setValue05(_cursor.getString(_cursorIndexOfValue05));
                _item.setInnerUrl(_cursor.getString(_cursorIndexOfInnerUrl));
                _item.setJsonData(_cursor.getString(_cursorIndexOfJsonData));
                // Decoded like id: NULL stays null instead of becoming 0.
                final Long _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                }
                _item.setStartTime(_tmpStartTime);
                // Reverses the encoding used in bind(): NULL gives null, 0 gives false, and any
                // other integer gives true, so a stored 2 also reads as true.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfReservationAgain)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfReservationAgain);
                }
                final Boolean _tmpReservationAgain;
                if (_tmp == null) {
                    _tmpReservationAgain = null;
                } else {
                    _tmpReservationAgain = _tmp.intValue() != 0;
                }
                _item.setReservationAgain(_tmpReservationAgain);
                _item.setCampNodeId(_cursor.getString(_cursorIndexOfCampNodeId));
                _item.setCampExecSeq(_cursor.getString(_cursorIndexOfCampExecSeq));
                _item.setCampId(_cursor.getString(_cursorIndexOfCampId));
                // received_time and read are read without an isNull check, so a NULL stored there
                // arrives as 0.
                _item.setReceivedTime(_cursor.getLong(_cursorIndexOfReceivedTime));
                _item.setRead(_cursor.getInt(_cursorIndexOfRead));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both normal return and exception: the cursor is closed first, then the
            // pooled query is returned for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void markReadByMsgId(final String msgId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __markReadByMsgIdStatement.acquire();
        int _argIndex = 1;
        // A null msgId binds SQL NULL; since msg_id = NULL is never true in SQL, that call matches
        // and updates no rows.
        if (msgId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgId);
        }
        __db.beginTransaction();
        try {
            // As in the other write methods, the number of updated rows is not reported back to
            // the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the shared statement is free again even if the
            // update threw.
            __markReadByMsgIdStatement.release(_stmt);
        }
    }

    @Override
    public List<NotiEntity> getRecentSince(final long date) {
        // Unlike getUnreadSince, this includes rows already read and sorts newest first: with date
        // = 1000 and rows received at 1200, 1500 and 1000, the result is 1500 then 1200, and the
        // row at 1000 is left out.
        final String _sql = "SELECT * FROM my_noti_table where received_time > ? order by received_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The column lookup and row mapping below match getUnreadSince exactly; a change to
            // the table's columns must be applied in both methods and in the insertion adapter's
            // bind().
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfLine01 = CursorUtil.getColumnIndexOrThrow(_cursor, "line01");
            final int _cursorIndexOfLine02 = CursorUtil.getColumnIndexOrThrow(_cursor, "line02");
            final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "show_type");
            final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
            final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_type");
            final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
            final int _cursorIndexOfValue01 = CursorUtil.getColumnIndexOrThrow(_cursor, "value01");
            final int _cursorIndexOfValue02 = CursorUtil.getColumnIndexOrThrow(_cursor, "value02");
            final int _cursorIndexOfValue03 = CursorUtil.getColumnIndexOrThrow(_cursor, "value03");
            final int _cursorIndexOfValue04 = CursorUtil.getColumnIndexOrThrow(_cursor, "value04");
            final int _cursorIndexOfValue05 = CursorUtil.getColumnIndexOrThrow(_cursor, "value05");
            final int _cursorIndexOfInnerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "inner_url");
            final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonData");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfReservationAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_again");
            final int _cursorIndexOfCampNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "camp_nodeId");
            final int _cursorIndexOfCampExecSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "camp_execseq");
            final int _cursorIndexOfCampId = CursorUtil.getColumnIndexOrThrow(_cursor, "camp_Id");
            final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received_time");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            // An empty match gives an empty list here as well, never null.
            final List<NotiEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NotiEntity _item = new NotiEntity();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setMsgId(_cursor.getString(_cursorIndexOfMsgId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setLine01(_cursor.getString(_cursorIndexOfLine01));
                _item.setLine02(_cursor.getString(_cursorIndexOfLine02));
                _item.setShowType(_cursor.getInt(_cursorIndexOfShowType));
                _item.setPushType(_cursor.getInt(_cursorIndexOfPushType));
                _item.setIconType(_cursor.getInt(_cursorIndexOfIconType));
                _item.setActionType(_cursor.getInt(_cursorIndexOfActionType));
                _item.setValue01(_cursor.getString(_cursorIndexOfValue01));
                _item.setValue02(_cursor.getString(_cursorIndexOfValue02));
                _item.setValue03(_cursor.getString(_cursorIndexOfValue03));
                _item.setValue04(_cursor.getString(_cursorIndexOfValue04));
                _item.setValue05(_cursor.getString(_cursorIndexOfValue05));
                _item.setInnerUrl(_cursor.getString(_cursorIndexOfInnerUrl));
                _item.setJsonData(_cursor.getString(_cursorIndexOfJsonData));
                final Long _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                }
                _item.setStartTime(_tmpStartTime);
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfReservationAgain)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfReservationAgain);
                }
                final Boolean _tmpReservationAgain;
                if (_tmp == null) {
                    _tmpReservationAgain = null;
                } else {
                    // Same integer-to-Boolean decoding as in getUnreadSince: only 0 reads as
                    // false.
                    _tmpReservationAgain = _tmp.intValue() != 0;
                }
                _item.setReservationAgain(_tmpReservationAgain);
                _item.setCampNodeId(_cursor.getString(_cursorIndexOfCampNodeId));
                _item.setCampExecSeq(_cursor.getString(_cursorIndexOfCampExecSeq));
                _item.setCampId(_cursor.getString(_cursorIndexOfCampId));
                _item.setReceivedTime(_cursor.getLong(_cursorIndexOfReceivedTime));
                _item.setRead(_cursor.getInt(_cursorIndexOfRead));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing before releasing matches getUnreadSince, so both read paths free their
            // cursor and query even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
