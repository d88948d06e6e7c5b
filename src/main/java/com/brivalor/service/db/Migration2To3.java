/*
 * Room migration from schema version 2 to 3 that creates three tables, for queued tracks, the
 * now-playing track and playlist parameters; IF NOT EXISTS lets it run over a database that
 * already has them.
 */
package com.brivalor.service.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration2To3 extends Migration {


    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `resume_queued_track_table` (`primary_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `track` TEXT NOT NULL, `originIndex` INTEGER NOT NULL, `is_removed` INTEGER NOT NULL)");
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `resume_now_playing_track_table` (`origin_index` INTEGER NOT NULL, `track` TEXT NOT NULL, `is_removed` INTEGER NOT NULL, PRIMARY KEY(`origin_index`))");
        // `index` is backquoted because INDEX is an SQL keyword; each row is keyed by `_id`.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `resume_params_table` (`playlist_type` INTEGER NOT NULL, `parameter` TEXT NOT NULL, `has_next` INTEGER NOT NULL, `index` INTEGER NOT NULL, `name` TEXT NOT NULL, `trackings` TEXT NOT NULL, `ub_data` TEXT NOT NULL, `ub_event` TEXT NOT NULL, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    }
}
