/*
 * Implements DebugLogDao over a RoomDatabase with hand-written SQL on debug_log_v2. Each public
 * method first asserts it is not inside a suspending transaction, then runs its statement between
 * beginTransaction and setTransactionSuccessful, with endTransaction in a finally block. Inserts
 * go through an insertion adapter, and the two deletes reuse shared statements that are acquired,
 * bound and released on each call. getLogsBefore binds a pooled query and maps each cursor row to
 * a DebugLogEntity. Log levels are stored as their enum names through a pair of converters.
 */
package com.brivalor.service.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.debuglog.DebugLogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DebugLogDaoImpl implements DebugLogDao {
    private final RoomDatabase __db;

    // Binds an entity's six fields to the INSERT OR REPLACE statement built in the constructor.
    private final EntityInsertionAdapter<DebugLogEntity> __insertionAdapterOfDebugLogEntity;

    // Shared statements are compiled once and handed out by acquire; each call must release what
    // it acquired.
    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

    public DebugLogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDebugLogEntity = new EntityInsertionAdapter<DebugLogEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; any other
                // id replaces the row with that id, so id 42 overwrites row 42.
                return "INSERT OR REPLACE INTO `debug_log_v2` (`id`,`timestamp`,`msno`,`level`,`label`,`log`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DebugLogEntity value) {
                // Indexes 1 to 6 follow the column order in the INSERT above; msno, level, label
                // and log bind NULL when absent.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTimestamp());
                if (value.getMsno() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMsno());
                }
                if (value.getLevel() == null) {
                    stmt.bindNull(4);
                } else {
                    // Stored as the enum name, so DEBUG becomes "DEBUG".
                    stmt.bindString(4, __DebugLogDaoImpl_LogLevel_enumToString(value.getLevel()));
                }
                if (value.getLabel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLabel());
                }
                if (value.getLog() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLog());
                }
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM debug_log_v2 WHERE timestamp < ?";
            }
        };
        // Only rows with a timestamp below the first argument are candidates; the second caps how
        // many of the lowest ids are deleted.
        this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM debug_log_v2 WHERE id IN (SELECT id FROM debug_log_v2 WHERE timestamp < ? ORDER BY id ASC LIMIT ?)";
            }
        };
    }

    // Maps each of the five levels to its name; the default branch throws IllegalArgumentException
    // if the enum holds any other constant.
    private String __DebugLogDaoImpl_LogLevel_enumToString(final DebugLogEntity.LogLevel _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case VERBOSE: {
                return "VERBOSE";
            }
            case DEBUG: {
                return "DEBUG";
            }
            case INFO: {
                return "INFO";
            }
            case WARNING: {
                return "WARNING";
            }
            case ERROR: {
                return "ERROR";
            }
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    // Inverse of the converter above: NULL maps to null, and stored text other than the five names
    // throws IllegalArgumentException, which aborts the whole read in getLogsBefore.
    private DebugLogEntity.LogLevel __DebugLogDaoImpl_LogLevel_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "VERBOSE": {
                return DebugLogEntity.LogLevel.VERBOSE;
            }
            case "DEBUG": {
                return DebugLogEntity.LogLevel.DEBUG;
            }
            case "INFO": {
                return DebugLogEntity.LogLevel.INFO;
            }
            case "WARNING": {
                return DebugLogEntity.LogLevel.WARNING;
            }
            case "ERROR": {
                return DebugLogEntity.LogLevel.ERROR;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    // No type converters are needed, because level conversion is done by the private methods here.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<DebugLogEntity> getLogsBefore(final long timestampMillis, final int count) {
        final String _sql = "SELECT * FROM debug_log_v2 WHERE timestamp < ? ORDER BY id ASC LIMIT ?";
        // Acquires a pooled query with two bind slots: 1 for the cutoff and 2 for the row cap.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timestampMillis);
        _argIndex = 2;
        _statement.bindLong(_argIndex, count);
        // Throws if called from inside a suspending transaction, where this blocking call is not
        // allowed.
        __db.assertNotSuspendingTransaction();
        // The read runs in a transaction, as the @Transaction annotation on the interface asks, so
        // all rows come from one consistent view.
        __db.beginTransaction();
        final List<DebugLogEntity> _logs;
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Column indices are resolved once before the loop; getColumnIndexOrThrow throws
                // if the result lacks any of the six columns.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                final int _cursorIndexOfMsno = CursorUtil.getColumnIndexOrThrow(_cursor, "msno");
                final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
                // Sized by the cursor's row count, which the LIMIT keeps at count or fewer.
                final List<DebugLogEntity> _result = new ArrayList<DebugLogEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final DebugLogEntity _item;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpTimestamp;
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                    final String _tmpMsno;
                    if (_cursor.isNull(_cursorIndexOfMsno)) {
                        _tmpMsno = null;
                    } else {
                        _tmpMsno = _cursor.getString(_cursorIndexOfMsno);
                    }
                    final DebugLogEntity.LogLevel _tmpLevel;
                    final String _tmp;
                    // level is read without an isNull check; a NULL value comes back as null, and
                    // the converter returns null for it.
                    _tmp = _cursor.getString(_cursorIndexOfLevel);
                    _tmpLevel = __DebugLogDaoImpl_LogLevel_stringToEnum(_tmp);
                    final String _tmpLabel;
                    if (_cursor.isNull(_cursorIndexOfLabel)) {
                        _tmpLabel = null;
                    } else {
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                    }
                    final String _tmpLog;
                    if (_cursor.isNull(_cursorIndexOfLog)) {
                        _tmpLog = null;
                    } else {
                        _tmpLog = _cursor.getString(_cursorIndexOfLog);
                    }
                    _item = new DebugLogEntity(_tmpId, _tmpTimestamp, _tmpMsno, _tmpLevel, _tmpLabel, _tmpLog);
                    _result.add(_item);
                }
                // Marked successful only after every row has converted; an exception skips this,
                // and endTransaction then rolls back, which for a read changes nothing.
                __db.setTransactionSuccessful();
                _logs = _result;
            } finally {
                // Closes the cursor and returns the query to its pool even when mapping throws.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
        return _logs;
    }

    @Override
    public void deleteBefore(final long timestampMillis) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timestampMillis);
        __db.beginTransaction();
        try {
            // The count of deleted rows is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, so the statement can be reused by the next
            // call.
            __preparedStmtOfDeleteBefore.release(_stmt);
        }
    }

    @Override
    public void insert(final DebugLogEntity log) {
        // Even a single insert runs in a transaction, or joins the caller's if one is already
        // open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDebugLogEntity.insert(log);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOldest(final long timestampMillis, final int count) {
        __db.assertNotSuspendingTransaction();
        // Same flow as deleteBefore, binding the cutoff at 1 and the row cap at 2 for the
        // subquery's LIMIT.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timestampMillis);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, count);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOldest.release(_stmt);
        }
    }
}
