/*
 * Room DAO for the debug_log_v2 table that reads and trims log rows by age in id order and inserts
 * new ones.
 */
package com.brivalor.service.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import org.jetbrains.annotations.NotNull;
import app.debuglog.DebugLogEntity;

import java.util.List;

@Dao
public interface DebugLogDao {

    /**
     * The table name appears here, in DebugLogConstants and in the SQL strings of DebugLogDaoImpl;
     * all of them must change together.
     */
    @NotNull
    String TABLE_NAME = "debug_log_v2";
    @NotNull
    DebugLogConstants CONSTANTS = DebugLogConstants.INSTANCE;

    final class DebugLogConstants {
        @NotNull
        public static final String TABLE_NAME = "debug_log_v2";

        static final DebugLogConstants INSTANCE = new DebugLogConstants();

        private DebugLogConstants() {

        }
    }

    @Transaction
    @Query("SELECT * FROM " + TABLE_NAME + " WHERE timestamp < :timestampMillis ORDER BY id ASC LIMIT :count")
    @NotNull
    List<DebugLogEntity> getLogsBefore(long timestampMillis, int count);

    @Query("DELETE FROM " + TABLE_NAME + " WHERE timestamp < :timestampMillis")
    void deleteBefore(long timestampMillis);

    /**
     * SQLite DELETE takes no LIMIT by default, so the subquery picks the ids; with 250 rows older
     * than the cutoff and count 100, the 100 lowest ids are deleted.
     */
    @Query("DELETE FROM "
            + TABLE_NAME
                + " WHERE id IN (SELECT id FROM "
                + TABLE_NAME
                + " WHERE timestamp < :timestampMillis ORDER BY id ASC LIMIT :count)")
    void deleteOldest(long timestampMillis, int count);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull DebugLogEntity log);
}
