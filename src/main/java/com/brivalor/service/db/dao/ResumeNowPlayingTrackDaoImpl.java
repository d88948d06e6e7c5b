/*
 * Stores and reads ResumeNowPlayingTrack rows in resume_now_playing_track_table. The constructor
 * builds one reusable statement adapter per kind of write, all tied to the same RoomDatabase. Each
 * write method runs its adapter call inside a transaction that commits only if the call returns
 * normally. The track field passes through Converter as a string in both directions, and the
 * removed flag is stored as 1 or 0. Reads either page through the table or count its rows.
 */
package com.brivalor.service.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivalor.service.db.Converter;
import com.brivalor.service.db.entity.ResumeNowPlayingTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public final class ResumeNowPlayingTrackDaoImpl implements ResumeNowPlayingTrackDao {
    /**
     * Database that every adapter and query in this class runs against; each public method asserts
     * it is not inside a suspending transaction before using it.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement and its binding logic, shared by insert and
     * insertList.
     */
    private final EntityInsertionAdapter<ResumeNowPlayingTrack> __insertionAdapterOfResumeNowPlayingTrack;

    private final EntityDeletionOrUpdateAdapter<ResumeNowPlayingTrack> __deletionAdapterOfResumeNowPlayingTrack;

    private final EntityDeletionOrUpdateAdapter<ResumeNowPlayingTrack> __updateAdapterOfResumeNowPlayingTrack;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Turns the track into a column string on write and back on read; a null string from it is
     * bound as SQL NULL, and a NULL column is passed to it as null.
     */
    private final Converter __converter = new Converter();

    public ResumeNowPlayingTrackDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfResumeNowPlayingTrack = new EntityInsertionAdapter<ResumeNowPlayingTrack>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an entity id of 0 as NULL instead of 0, so a getEntityId()
                // of 0 binds NULL while 7 binds 7; OR REPLACE makes a row that collides on a
                // unique or primary key overwrite the stored row instead of failing.
                return "INSERT OR REPLACE INTO `resume_now_playing_track_table` (`origin_index`,`entity_id`,`track`,`is_removed`) VALUES (?,nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResumeNowPlayingTrack value) {
                // Bind positions 1 to 4 follow the column order in the query above; reordering one
                // side without the other shifts values into the wrong columns.
                stmt.bindLong(1, value.getIndex());
                stmt.bindLong(2, value.getEntityId());
                final String _tmp;
                _tmp = __converter.nowPlayingTrackToString(value.getTrack());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final int _tmp_1;
                // Booleans are stored as 1 or 0; findPage reads any nonzero value back as true.
                _tmp_1 = value.getRemoved() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
            }
        };
        this.__deletionAdapterOfResumeNowPlayingTrack = new EntityDeletionOrUpdateAdapter<ResumeNowPlayingTrack>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched only by entity_id, so the other fields of the passed object do
                // not affect which row is deleted.
                return "DELETE FROM `resume_now_playing_track_table` WHERE `entity_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResumeNowPlayingTrack value) {
                stmt.bindLong(1, value.getEntityId());
            }
        };
        this.__updateAdapterOfResumeNowPlayingTrack = new EntityDeletionOrUpdateAdapter<ResumeNowPlayingTrack>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement and roll back the
                // surrounding transaction; entity_id appears in both SET and WHERE.
                return "UPDATE OR ABORT `resume_now_playing_track_table` SET `origin_index` = ?,`entity_id` = ?,`track` = ?,`is_removed` = ? WHERE `entity_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResumeNowPlayingTrack value) {
                stmt.bindLong(1, value.getIndex());
                stmt.bindLong(2, value.getEntityId());
                final String _tmp;
                _tmp = __converter.nowPlayingTrackToString(value.getTrack());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.getRemoved() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                // Position 5 is the WHERE key, bound to the same entity id as position 2, so an
                // update never moves a row to a different id.
                stmt.bindLong(5, value.getEntityId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row of the table is removed.
                final String _query = "DELETE FROM resume_now_playing_track_table";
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
    public void insert(final ResumeNowPlayingTrack entity) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfResumeNowPlayingTrack.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertList(final List<? extends ResumeNowPlayingTrack> entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written inside one transaction, so a failure on any element undoes
            // the elements already inserted.
            __insertionAdapterOfResumeNowPlayingTrack.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ResumeNowPlayingTrack entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The deleted-row count from handle is discarded, so deleting an entity with no
            // matching row finishes without error.
            __deletionAdapterOfResumeNowPlayingTrack.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ResumeNowPlayingTrack entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // As with delete, the number of changed rows is ignored; an entity whose id is not in
            // the table updates nothing and raises no error.
            __updateAdapterOfResumeNowPlayingTrack.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released after
        // endTransaction in the finally block, so it is returned for reuse even when the delete
        // fails.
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
    public List<ResumeNowPlayingTrack> findPage(final int limit, final int offset) {
        // There is no ORDER BY, so SQLite does not promise the same row order between calls; for
        // example, limit 20 and offset 40 skip 40 rows and return up to the next 20.
        final String _sql = "SELECT * FROM resume_now_playing_track_table LIMIT ? OFFSET ?";
        // The query object holds 2 argument slots and must be released after use, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here instead of producing partly filled items.
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_index");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
            final int _cursorIndexOfTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "track");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_removed");
            final List<ResumeNowPlayingTrack> _result = new ArrayList<ResumeNowPlayingTrack>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ResumeNowPlayingTrack _item;
                _item = new ResumeNowPlayingTrack();
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final int _tmpEntityId;
                _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId);
                _item.setEntityId(_tmpEntityId);
                final String _tmp;
                // A NULL track column is handed to the converter as null instead of being read
                // with getString.
                if (_cursor.isNull(_cursorIndexOfTrack)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfTrack);
                }
                _item.setTrack(__converter.stringToNowPlayingTrack(_tmp));
                final boolean _tmpIsRemoved;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRemoved);
                // Any nonzero value counts as removed, matching the 1 or 0 written by the
                // adapters.
                _tmpIsRemoved = _tmp_1 != 0;
                _item.setRemoved(_tmpIsRemoved);
                _result.add(_item);
            }
            // An empty table, or an offset past the last row, yields an empty list, never null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM resume_now_playing_track_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) without GROUP BY returns exactly one row, so the fallback of 0 is reached
            // only if the cursor has no rows.
            if (_cursor.moveToFirst()) {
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
}
