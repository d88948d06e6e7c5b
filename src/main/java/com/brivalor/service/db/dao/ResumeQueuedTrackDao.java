/*
 * Declares clearing, counting and paging queries on resume_queued_track_table, on top of BaseDao's
 * insert, update and delete. getPage uses LIMIT and OFFSET with no ORDER BY.
 */
package com.brivalor.service.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import androidx.annotation.NonNull;

import com.brivalor.service.db.entity.ResumeQueuedTrack;

import java.util.List;

@Dao
public interface ResumeQueuedTrackDao extends BaseDao<ResumeQueuedTrack> {

    @Query("DELETE FROM resume_queued_track_table")
    void deleteAll();

    @Query("SELECT COUNT(*) FROM resume_queued_track_table")
    int count();

    @NonNull
    @Query("SELECT * FROM resume_queued_track_table LIMIT :limit OFFSET :offset")
    List<ResumeQueuedTrack> getPage(int limit, int offset);

}
