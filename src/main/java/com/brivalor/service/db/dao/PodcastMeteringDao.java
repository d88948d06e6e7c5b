/*
 * Room DAO over podcast_metering_table that adds a time-cutoff delete and a size-limited
 * observable query to the BaseDao operations.
 */
package com.brivalor.service.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import androidx.annotation.NonNull;

import com.brivalor.service.db.entity.PodcastMeteringEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface PodcastMeteringDao extends BaseDao<PodcastMeteringEntity> {
  /**
   * The cutoff is inclusive: rows with time equal to timeMillis are deleted too.
   */
  @Query("DELETE FROM podcast_metering_table WHERE time <= :timeMillis")
  void deleteBefore(long timeMillis);
  
  @Query("SELECT * FROM podcast_metering_table ORDER BY id Limit :limit")
  @NonNull
  Flow<List<PodcastMeteringEntity>> observeRecords(int limit);
}
