/*
 * Wraps an Android SQLiteDatabase so that reads and writes catch any exception, log it with its
 * stack trace through KKDebug, and return a fallback instead of throwing. The fallbacks are 0 rows
 * for delete and update, -1 for insert and replace, and the shared empty cursor for the three
 * query methods. beginTransaction and endTransaction pass straight through and can still throw,
 * while setTransactionSuccessful swallows its errors. Inside a transaction, a caller learns of a
 * failed statement only from its return value, so it should check that value before calling
 * setTransactionSuccessful and then endTransaction.
 */
package com.brivalor.service.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.brivalor.library.utils.KKDebug;

public class DatabaseWrapper {

    /**
     * Set once by the constructor; isOpen reports false when it is null.
     */
    private final SQLiteDatabase database;

    /**
     * Package-private, so only code in com.brivalor.service.db can build a wrapper.
     */
    DatabaseWrapper(SQLiteDatabase db) {
        database = db;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    /**
     * Returns the number of rows removed, or 0 after a logged exception, so 0 cannot tell a failed
     * delete from one that matched nothing.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            return database.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            KKDebug.error("db delete exception " + Log.getStackTraceString(e));
        }
        return 0;
    }

    public void endTransaction() {
        database.endTransaction();
    }

    /**
     * Runs one statement that returns no rows; errors are logged and dropped, so the caller gets
     * no signal that it failed.
     */
    public void execSql(String query) {
        try {
            database.execSQL(query);
        } catch (Exception e) {
            KKDebug.error("db execSQL exception " + Log.getStackTraceString(e));
        }
    }

    public void execSqlWithArgs(String query, Object[] args) {
        try {
            database.execSQL(query, args);
        } catch (Exception e) {
            KKDebug.error("db execSQL exception " + Log.getStackTraceString(e));
        }
    }

    /**
     * insertOrThrow lets constraint violations reach this catch and be logged with a stack trace;
     * the result is the new row ID, or -1 on failure, the same value plain SQLiteDatabase.insert
     * gives on error.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        try {
            return database.insertOrThrow(table, nullColumnHack, values);
        } catch (Exception e) {
            KKDebug.error("db insert exception " + Log.getStackTraceString(e));
        }
        return -1;
    }

    /**
     * False when the wrapped database is null or already closed.
     */
    public boolean isOpen() {
        return database != null && database.isOpen();
    }

    /**
     * On failure returns emptyCursor rather than null, so callers can loop over the result without
     * a null check; a failed query and an empty result look alike.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        try {
            return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Exception e) {
            KKDebug.error("db query exception " + Log.getStackTraceString(e));
        }
        return emptyCursor;
    }

    /**
     * limit is SQL LIMIT text, for example "10", or "20,10" for ten rows after skipping twenty.
     */
    public Cursor queryWithLimit(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        try {
            return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (Exception e) {
            KKDebug.error("db query exception " + Log.getStackTraceString(e));
        }
        return emptyCursor;
    }

    public Cursor rawQuery(String sql, String[] selectArgs) {
        try {
            return database.rawQuery(sql, selectArgs);
        } catch (Exception e) {
            KKDebug.error("db rawQuery exception " + Log.getStackTraceString(e));
        }
        return emptyCursor;
    }

    /**
     * replaceOrThrow deletes any row that conflicts on a unique key and then inserts; returns the
     * row ID, or -1 after a logged exception.
     */
    public long replace(String table, String nullColumnHack, ContentValues initialValues) {
        try {
            return database.replaceOrThrow(table, nullColumnHack, initialValues);
        } catch (Exception e) {
            KKDebug.error("db update exception " + Log.getStackTraceString(e));
        }
        return -1;
    }

    /**
     * Must come between beginTransaction and endTransaction; only then does endTransaction commit
     * instead of rolling back.
     */
    public void setTransactionSuccessful() {
        try {
            database.setTransactionSuccessful();
        } catch (Exception e) {
            KKDebug.error("db setTransactionSuccessful exception " + Log.getStackTraceString(e));
        }
    }

    /**
     * Returns rows changed, or 0 after a logged exception, the same value as a match of zero rows.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return database.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            KKDebug.error("db update exception " + Log.getStackTraceString(e));
        }
        return 0;
    }

    // Returned instead of null when a query fails.
    private final Cursor emptyCursor = new Cursor() {
        // emptyCursor is one instance per wrapper, shared by every failed query; its methods
        // report no rows and keep no state, so one caller's moves or close cannot affect another.
        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public int getPosition() {
            return 0;
        }

        @Override
        public boolean move(int offset) {
            return false;
        }

        @Override
        public boolean moveToPosition(int position) {
            return false;
        }

        @Override
        public boolean moveToFirst() {
            return false;
        }

        @Override
        public boolean moveToLast() {
            return false;
        }

        // Returning false ends the usual while (cursor.moveToNext()) loop before its first pass.
        @Override
        public boolean moveToNext() {
            return false;
        }

        @Override
        public boolean moveToPrevious() {
            return false;
        }

        @Override
        public boolean isFirst() {
            return false;
        }

        @Override
        public boolean isLast() {
            return false;
        }

        @Override
        public boolean isBeforeFirst() {
            return false;
        }

        @Override
        public boolean isAfterLast() {
            return false;
        }

        // Reports index 0 for any name instead of throwing, and getColumnIndexOrThrow below does
        // the same.
        @Override
        public int getColumnIndex(String s) {
            return 0;
        }

        @Override
        public int getColumnIndexOrThrow(String s) throws IllegalArgumentException {
            return 0;
        }

        @Override
        public String getColumnName(int i) {
            return null;
        }

        @Override
        public String[] getColumnNames() {
            return new String[0];
        }

        @Override
        public int getColumnCount() {
            return 0;
        }

        @Override
        public byte[] getBlob(int i) {
            return new byte[0];
        }

        @Override
        public String getString(int i) {
            return null;
        }

        @Override
        public void copyStringToBuffer(int i, CharArrayBuffer charArrayBuffer) {

        }

        @Override
        public short getShort(int i) {
            return 0;
        }

        @Override
        public int getInt(int i) {
            return 0;
        }

        @Override
        public long getLong(int i) {
            return 0;
        }

        @Override
        public float getFloat(int i) {
            return 0;
        }

        @Override
        public double getDouble(int i) {
            return 0;
        }

        @Override
        public int getType(int i) {
            return 0;
        }

        @Override
        public boolean isNull(int i) {
            return false;
        }

        @Override
        public void deactivate() {

        }

        @Override
        public boolean requery() {
            return false;
        }

        // close does nothing and isClosed stays false, so closing the shared cursor in a finally
        // block leaves it usable for the next failed query.
        @Override
        public void close() {

        }

        @Override
        public boolean isClosed() {
            return false;
        }

        @Override
        public void registerContentObserver(ContentObserver contentObserver) {

        }

        @Override
        public void unregisterContentObserver(ContentObserver contentObserver) {

        }

        @Override
        public void registerDataSetObserver(DataSetObserver dataSetObserver) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

        }

        @Override
        public void setNotificationUri(ContentResolver contentResolver, Uri uri) {

        }

        @Override
        public Uri getNotificationUri() {
            return null;
        }

        @Override
        public boolean getWantsAllOnMoveCalls() {
            return false;
        }

        @Override
        public Bundle getExtras() {
            return null;
        }

        @Override
        public Bundle respond(Bundle bundle) {
            return null;
        }

        @Override
        public void setExtras(Bundle bundle) {

        }
    };
}
