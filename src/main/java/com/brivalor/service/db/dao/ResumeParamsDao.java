/*
 * Declares the queries on resume_params_table: clearing it, overwriting its index or current-track
 * column, and watching it as a Flow; insert, update and delete come from BaseDao.
 */
package com.brivalor.service.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.brivalor.library.media.QueueItem;
import com.brivalor.service.db.entity.ResumeParams;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface ResumeParamsDao extends BaseDao<ResumeParams> {

    @Query("DELETE FROM resume_params_table")
    void deleteAll();

    /**
     * No WHERE clause, so every row gets the same index.
     */
    @Query("UPDATE resume_params_table SET `index`=:index")
    void updateIndex(int index);

    @Query("UPDATE resume_params_table SET `current_track`=:track")
    void updateCurrentTrack(@Nullable QueueItem track);


    @Query("SELECT * FROM resume_params_table")
    @NonNull
    Flow<ResumeParams> observeParams();

}
