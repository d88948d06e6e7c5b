/*
 * Maps ResumeParams objects to and from resume_params_table. Writes run in transactions, and reads
 * are exposed as a Flow that queries again when the table changes. The constructor builds one
 * reusable statement per kind of write, all bound to the same RoomDatabase. Entity writes bind
 * component1 to component10 in column order, while updateIndex and updateCurrentTrack rewrite one
 * column across every row. Trackings, ub data, ub event and the current track pass through one
 * Converter instance as strings, and observeParams keeps a single query object for the Flow's
 * lifetime, rebuilding a ResumeParams from the first row on each run.
 */
package com.brivalor.service.db.dao;

import android.database.Cursor;
import android.util.LongSparseArray;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.behavior.TrackingParams;
import app.behavior.UserBehaviorData;

import com.brivalor.library.media.QueueItem;
import com.brivalor.service.db.Converter;
import com.brivalor.service.db.entity.ResumeParams;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("ALL")
public final class ResumeParamsDaoImpl implements ResumeParamsDao {
    /**
     * Database shared by all adapters, prepared statements and the Flow query below.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ResumeParams> __insertionAdapterOfResumeParams;

    private final EntityDeletionOrUpdateAdapter<ResumeParams> __deletionAdapterOfResumeParams;

    private final EntityDeletionOrUpdateAdapter<ResumeParams> __updateAdapterOfResumeParams;

    /**
     * Single-argument UPDATE reused by updateIndex; it is acquired and released around each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateIndex;

    /**
     * Single-argument UPDATE reused by updateCurrentTrack; it takes the converted track string or
     * NULL.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentTrack;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Converts trackings, ub data, ub event and the current track to column strings and back; a
     * null string from it becomes SQL NULL.
     */
    private final Converter __converter = new Converter();

    public ResumeParamsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfResumeParams = new EntityInsertionAdapter<ResumeParams>(__db) {
            @Override
            public String createQuery() {
                // component1 to component10 map in order to the ten listed columns, with
                // component10 as _id; _id is bound as is, so an id of 0 is stored as 0. OR REPLACE
                // lets a row that collides on a unique or primary key replace the stored row
                // instead of failing.
                return "INSERT OR REPLACE INTO `resume_params_table` (`playlist_type`,`parameter`,`has_next`,`index`,`name`,`trackings`,`ub_data`,`ub_event`,`current_track`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResumeParams value) {
                stmt.bindLong(1, value.component1());
                // Nullable strings bind SQL NULL instead of going through bindString; the same
                // check guards name at position 5.
                if (value.component2() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.component2());
                }
                final int _tmp;
                // has_next is stored as 1 or 0, and observeParams reads any nonzero value back as
                // true.
                _tmp = value.component3() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindLong(4, value.component4());
                if (value.component5() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.component5());
                }
                final String _tmp_1;
                // Each converted column is checked for null separately, so one empty field does
                // not affect the others.
                _tmp_1 = __converter.trackingsToString(value.component6());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __converter.ubDataToString(value.component7());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __converter.ubEventToString(value.component8());
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = __converter.trackToString(value.component9());
                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_4);
                }
                // _id is bound last, matching its place at the end of the column list.
                stmt.bindLong(10, value.component10());
            }
        };
        this.__deletionAdapterOfResumeParams = new EntityDeletionOrUpdateAdapter<ResumeParams>(__db) {
            @Override
            public String createQuery() {
                // Only _id, taken from component10, selects the row to delete.
                return "DELETE FROM `resume_params_table` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResumeParams value) {
                stmt.bindLong(1, value.component10());
            }
        };
        this.__updateAdapterOfResumeParams = new EntityDeletionOrUpdateAdapter<ResumeParams>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT fails the statement on a constraint violation; _id is both set and
                // matched with the same value, so the key never changes.
                return "UPDATE OR ABORT `resume_params_table` SET `playlist_type` = ?,`parameter` = ?,`has_next` = ?,`index` = ?,`name` = ?,`trackings` = ?,`ub_data` = ?,`ub_event` = ?,`current_track` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResumeParams value) {
                stmt.bindLong(1, value.component1());
                if (value.component2() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.component2());
                }
                final int _tmp;
                _tmp = value.component3() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindLong(4, value.component4());
                if (value.component5() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.component5());
                }
                final String _tmp_1;
                _tmp_1 = __converter.trackingsToString(value.component6());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __converter.ubDataToString(value.component7());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __converter.ubEventToString(value.component8());
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = __converter.trackToString(value.component9());
                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_4);
                }
                stmt.bindLong(10, value.component10());
                // Position 11 is the WHERE key, a second binding of component10.
                stmt.bindLong(11, value.component10());
            }
        };
        this.__preparedStmtOfUpdateIndex = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row gets the new index, so with a single params row this
                // changes only that row.
                final String _query = "UPDATE resume_params_table SET `index`=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCurrentTrack = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row gets the same current_track value.
                final String _query = "UPDATE resume_params_table SET `current_track`=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM resume_params_table";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list; the Converter this class needs is created by its own field
     * initializer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final ResumeParams entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the write back.
            __insertionAdapterOfResumeParams.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertList(final List<? extends ResumeParams> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list is written in one transaction, so a failure on any element undoes the whole
            // batch.
            __insertionAdapterOfResumeParams.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ResumeParams entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The deleted-row count is discarded, so deleting an entity with no matching _id
            // finishes without error.
            __deletionAdapterOfResumeParams.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ResumeParams entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An entity whose _id is not stored updates nothing and raises no error, because the
            // changed-row count is ignored.
            __updateAdapterOfResumeParams.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateIndex(final int index) {
        __db.assertNotSuspendingTransaction();
        // The argument is bound before the transaction opens, and the statement is released after
        // endTransaction in the finally block, so a failed update still returns it for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIndex.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, index);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateIndex.release(_stmt);
        }
    }

    @Override
    public void updateCurrentTrack(final QueueItem track) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrentTrack.acquire();
        int _argIndex = 1;
        final String _tmp;
        // A null track, or any track the converter turns into null, sets current_track to SQL
        // NULL.
        _tmp = __converter.trackToString(track);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCurrentTrack.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; observeParams collectors then receive null on their next run.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Flow<ResumeParams> observeParams() {
        final String _sql = "SELECT * FROM resume_params_table";
        // Takes no arguments; this one query object is reused by every run of the Flow's callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Flow watches resume_params_table and runs the callable again after writes to that
        // table, emitting each new result; false means the query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"resume_params_table"}, new Callable<ResumeParams>() {
            @Override
            public ResumeParams call() throws Exception {
                // Each run opens a fresh cursor and closes it in the finally block, while the
                // statement stays open across runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPlaylistType = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_type");
                    final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
                    final int _cursorIndexOfHasNext = CursorUtil.getColumnIndexOrThrow(_cursor, "has_next");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTrackings = CursorUtil.getColumnIndexOrThrow(_cursor, "trackings");
                    final int _cursorIndexOfUbData = CursorUtil.getColumnIndexOrThrow(_cursor, "ub_data");
                    final int _cursorIndexOfUbEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "ub_event");
                    final int _cursorIndexOfCurrentTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "current_track");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final ResumeParams _result;
                    // Only the first row is read; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpPlaylistType;
                        _tmpPlaylistType = _cursor.getInt(_cursorIndexOfPlaylistType);
                        final String _tmpParameter;
                        // A NULL column is kept as null instead of being read with getString; name
                        // and the converted columns below follow the same pattern.
                        if (_cursor.isNull(_cursorIndexOfParameter)) {
                            _tmpParameter = null;
                        } else {
                            _tmpParameter = _cursor.getString(_cursorIndexOfParameter);
                        }
                        final boolean _tmpHasNext;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHasNext);
                        // Any nonzero has_next value becomes true.
                        _tmpHasNext = _tmp != 0;
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTrackings)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTrackings);
                        }
                        final LongSparseArray<String> _tmpTrackings;
                        // The trackings text becomes a LongSparseArray through the converter; a
                        // NULL column reaches it as null.
                        _tmpTrackings = __converter.stringToTrackings(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfUbData)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfUbData);
                        }
                        final UserBehaviorData _tmpUbData;
                        _tmpUbData = __converter.stringToUbData(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUbEvent)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfUbEvent);
                        }
                        final TrackingParams _tmpUbEvent;
                        _tmpUbEvent = __converter.stringToUbEvent(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCurrentTrack)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfCurrentTrack);
                        }
                        final QueueItem _tmpCurrentTrack;
                        _tmpCurrentTrack = __converter.stringToTrack(_tmp_4);
                        final long _tmpId;
                        // _id is read as a long, matching the bindLong used on write.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        // Constructor arguments follow the same order as component1 to
                        // component10.
                        _result = new ResumeParams(_tmpPlaylistType,_tmpParameter,_tmpHasNext,_tmpIndex,_tmpName,_tmpTrackings,_tmpUbData,_tmpUbEvent,_tmpCurrentTrack,_tmpId);
                    } else {
                        // An empty table yields null, so collectors of observeParams must handle a
                        // null item even though the Flow itself is marked non-null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object is released only when the callable is finalized, because every
                // run of the Flow reuses it.
                _statement.release();
            }
        });
    }
}
