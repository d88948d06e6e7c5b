/*
 * Room migration from version 7 to 8 that adds the podcast download tables: one row per downloaded
 * episode, plus ordered playlist entries tied to an episode.
 */
package com.brivalor.service.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration7To8 extends Migration {


    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(@NonNull  SupportSQLiteDatabase database) {
        // Rows are keyed by episode and position, and ON DELETE CASCADE removes an episode's
        // playlist rows when that episode row is deleted; SQLite accepts the reference before the
        // parent table exists because foreign keys are checked on writes, not on CREATE.
        database.execSQL("CREATE TABLE IF NOT EXISTS `podcast_download_play_list` (`episode_id` TEXT NOT NULL, `play_list_index` INTEGER NOT NULL, `download_progress` INTEGER NOT NULL, `type` TEXT NOT NULL, `id` INTEGER, `url` TEXT, `title` TEXT, `duration` INTEGER, PRIMARY KEY(`episode_id`, `play_list_index`), FOREIGN KEY(`episode_id`) REFERENCES `podcast_download_episode`(`episode_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE TABLE IF NOT EXISTS `podcast_download_episode` (`episode_id` TEXT NOT NULL, `channel_id` TEXT NOT NULL, `audio` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` INTEGER NOT NULL, `explicit` INTEGER NOT NULL, `episode_large_image` TEXT NOT NULL, `channel_small_image` TEXT NOT NULL, `is_collected` INTEGER NOT NULL, `episode_title` TEXT NOT NULL, `channel_title` TEXT NOT NULL, `transcript` TEXT NOT NULL, `has_playlist` INTEGER NOT NULL, `has_transcript` INTEGER NOT NULL, `listen_completed_at` INTEGER, `download_at` INTEGER NOT NULL, `download_progress` INTEGER NOT NULL, `download_state` INTEGER NOT NULL, PRIMARY KEY(`episode_id`))");
    }
}
