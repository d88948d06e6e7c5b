/*
 * Room DAO over podcast_episode, mostly whole-row operations, plus one query that ranks channels
 * by their most recently played episode.
 */
package com.brivalor.service.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;
import app.card.PodcastEpisode;

import java.util.List;

@Dao
public abstract class PodcastEpisodeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(@NotNull PodcastEpisode episode);

    @Query("SELECT * FROM podcast_episode")
    @NotNull
    public abstract List<PodcastEpisode> getAllEpisodes();

    @Update
    public abstract void update(@NotNull PodcastEpisode episode);

    @Query("DELETE FROM podcast_episode")
    public abstract void deleteAll();

    @Delete
    public abstract void delete(@NotNull PodcastEpisode episode);

    /**
     * GROUP BY gives one row per channel, ranked by its newest last_play; with count 2 and
     * channels A at 300, B at 500 and C at 100, the result is B then A.
     */
    @Query("SELECT Distinct channel_id FROM podcast_episode GROUP BY channel_id ORDER BY MAX(last_play) DESC Limit :count")
    @NotNull
    public abstract List<String> getTopChannelIds(int count);

}
