/*
 * Room DAO that reads and writes downloaded podcast episodes in podcast_download_episode and the
 * parts of their play lists in podcast_download_play_list. Room supplies the implementation from
 * the annotations. Methods marked @Transaction run the episode query and the play-list lookup
 * behind PodcastDownloadWithPlayList as one atomic read. Methods that return Flow emit again
 * whenever the queried tables change.
 */
package com.brivalor.service.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import androidx.annotation.NonNull;

import com.brivalor.service.db.entity.PodcastDownloadEntity;
import com.brivalor.service.db.entity.PodcastDownloadWithPlayList;
import com.brivalor.service.db.entity.PodcastPlayListEntity;

import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface PodcastDownloadEpisodeDao {
  /**
   * The newest download comes first, and the flow emits a fresh list after each change to the
   * table.
   */
  @Transaction
  @NonNull
  @Query("SELECT * FROM podcast_download_episode ORDER BY download_at DESC")
  Flow<List<PodcastDownloadWithPlayList>> observeAllWithPlayList();
  
  @Transaction
  @NonNull
  @Query("SELECT * FROM podcast_download_episode WHERE channel_id = :channelId")
  List<PodcastDownloadWithPlayList> getByChannelId(@NonNull String channelId);
  
  /**
   * A single row is returned as a list, so callers get an empty list when no episode has a
   * completion time.
   */
  @Transaction
  @NonNull
  @Query("SELECT * FROM podcast_download_episode WHERE listen_completed_at IS NOT NULL ORDER BY listen_completed_at ASC LIMIT 1")
  List<PodcastDownloadEntity> getEarliestCompletedEpisode();
  
  /**
   * The value 1 is Room's REPLACE strategy, so a play-list row whose primary key already exists is
   * overwritten, not rejected.
   */
  @Insert(onConflict = 1)
  void insertPlayList(@NonNull PodcastPlayListEntity playList);
  
  @NonNull
  @Query("SELECT * FROM podcast_download_episode WHERE episode_id = :episodeId")
  List<PodcastDownloadEntity> getEpisodeById(@NonNull String episodeId);
  
  /**
   * Only the one part matching both the episode and its index is updated. If no such part exists,
   * nothing changes.
   */
  @Query("UPDATE podcast_download_play_list SET download_progress = :progress WHERE episode_id = :episodeId AND play_list_index = :index")
  void updatePlayListDownloadProgress(@NonNull String episodeId, int index, int progress);
  
  @Query("UPDATE podcast_download_episode SET is_collected = :isCollected WHERE episode_id = :episodeId")
  void updateCollected(@NonNull String episodeId, boolean isCollected);
  
  @NonNull
  @Query("SELECT episode_id FROM podcast_download_episode")
  List<String> getAllEpisodeIds();
  
  @Query("SELECT * FROM podcast_download_play_list WHERE episode_id = :episodeId")
  @NonNull
  @Transaction
  List<PodcastPlayListEntity> getPlayList(@NonNull String episodeId);
  
  /**
   * This progress is kept on the episode row and is separate from the per-part progress in the
   * play-list table.
   */
  @Query("UPDATE podcast_download_episode SET download_progress = :progress WHERE episode_id = :episodeId")
  void updateDownloadProgress(@NonNull String episodeId, int progress);
  
  /**
   * Completed episodes are ordered oldest completion first, so the first element is the same row
   * that getEarliestCompletedEpisode returns.
   */
  @Transaction
  @NonNull
  @Query("SELECT * FROM podcast_download_episode WHERE listen_completed_at IS NOT NULL ORDER BY listen_completed_at ASC")
  List<PodcastDownloadEntity> getCompletedEpisodes();
  
  @Transaction
  @NonNull
  @Query("SELECT * FROM podcast_download_episode WHERE episode_id = :episodeId")
  List<PodcastDownloadWithPlayList> getDownloadWithPlayList(@NonNull String episodeId);
  
  /**
   * Room expands the list to one placeholder per id, so ids that match no row are skipped.
   */
  @Query("DELETE FROM podcast_download_episode WHERE episode_id IN (:episodeIds)")
  void deleteByEpisodeIds(@NonNull List<String> episodeIds);
  
  @Transaction
  @NonNull
  @Query("SELECT * FROM podcast_download_episode WHERE episode_id = :episodeId")
  List<PodcastDownloadWithPlayList> getEpisodeWithPlayList(@NonNull String episodeId);
  
  @NonNull
  @Query("SELECT * FROM podcast_download_episode WHERE episode_id = :episodeId")
  @Transaction
  Flow<List<PodcastDownloadWithPlayList>> observeEpisodeWithPlayList(@NonNull String episodeId);
  
  @Transaction
  @NonNull
  @Query("SELECT * FROM podcast_download_episode")
  List<PodcastDownloadWithPlayList> getAllWithPlayList();
  
  @Insert(onConflict = 1)
  void insertEpisode(@NonNull PodcastDownloadEntity episode);
  
  @Transaction
  @NonNull
  @Query("SELECT * FROM podcast_download_episode")
  List<PodcastDownloadEntity> getAllEpisodes();
  
  /**
   * The order is by download time, ascending. An empty table gives an empty list.
   */
  @Transaction
  @NonNull
  @Query("SELECT * FROM podcast_download_episode ORDER BY download_at ASC LIMIT 1")
  List<PodcastDownloadEntity> getOldestDownloadedEpisode();
  
  @Query("SELECT COUNT(*) FROM podcast_download_episode")
  int getCount();
  
  /**
   * Setting this time makes the episode show up in getCompletedEpisodes and
   * getEarliestCompletedEpisode.
   */
  @Query("UPDATE podcast_download_episode SET listen_completed_at = :date WHERE episode_id = :episodeId")
  void updateListenCompletedAt(@NonNull String episodeId, @NonNull Date date);
  
  @Query("DELETE FROM podcast_download_episode WHERE episode_id = :episodeId")
  void deleteByEpisodeId(@NonNull String episodeId);
}
