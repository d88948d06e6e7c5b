/*
 * Room DAO over resume_now_playing_track_table that adds counting, clearing and paged reads to the
 * BaseDao operations.
 */
package com.brivalor.service.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import androidx.annotation.NonNull;

import com.brivalor.service.db.entity.ResumeNowPlayingTrack;

import java.util.List;

@Dao
public interface ResumeNowPlayingTrackDao extends BaseDao<ResumeNowPlayingTrack> {
  @Query("SELECT COUNT(*) FROM resume_now_playing_track_table")
  int count();
  
  @Query("DELETE FROM resume_now_playing_track_table")
  void deleteAll();
  
  /**
   * The offset counts the rows skipped: limit 20 with offset 40 returns rows 41 to 60 in the order
   * SQLite yields them.
   */
  @NonNull
  @Query("SELECT * FROM resume_now_playing_track_table LIMIT :limit OFFSET :offset")
  List<ResumeNowPlayingTrack> findPage(int limit, int offset);
}
