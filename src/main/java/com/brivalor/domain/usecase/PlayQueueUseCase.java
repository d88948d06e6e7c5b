package com.brivalor.domain.usecase;

import java.util.List;

import app.behavior.BehaviorCriteria;
import app.card.PodcastEpisode;
import com.brivalor.ui.controller.CollectionController;
import app.home.DailyDiscoveryInfo;
import app.home.HomeState;
import app.home.RecentInfo;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import app.reminder.ReminderInfo;

/**
 * Use case interface for play queue operations.
 */
public interface PlayQueueUseCase {

    /**
     * Emits Unit only, so success or failure shows through completion or error, not through a
     * value.
     */
    @NotNull
    public Flow<Unit> selectItem(@NotNull String p_model_id);

    /**
     * Observes selection events for a sparkle.
     */
    @NotNull
    public Flow<Pair<String, String>> observeSelection(@NotNull HomeState.Sparkle p_sparkle);

    /**
     * Answers synchronously, unlike isAllowed, which answers through a Flow.
     */
    public boolean isEnabled();

    /**
     * Clears the play queue.
     */
    public void clear();

    /**
     * Moves the song-based section on to its next batch.
     */
    public void pause();

    /**
     * Plays a selected track.
     *
     * @param p_episode The track to play
     */
    @NotNull
    public Flow<Unit> playTrack(@NotNull PodcastEpisode p_episode, @NotNull CollectionController p_error_listener);

    /**
     * Pauses the player.
     */
    public void reload();

    /**
     * Observes the play queue.
     */
    @NotNull
    public Flow<List<HomeState>> observeQueue();

    /**
     * Observes the upcoming items of the play queue.
     */
    @NotNull
    public Flow<List<HomeState>> observeUpcoming();

    /**
     * Enqueues an item.
     *
     * @param p_items The item to enqueue
     */
    public void enqueue(@NotNull RecentInfo p_items);

    /**
     * Observes sparkles recommendation data.
     *
     * @return A Flow that emits a DailyDiscoveryInfo list
     */
    @NotNull
    public Flow<List<DailyDiscoveryInfo>> observeSections();

    /**
     * Checks whether access to a reminder is allowed.
     *
     * @param p_reminder The reminder to check access for
     * @return A Flow that emits Boolean indicating whether access is allowed
     */
    @NotNull
    public Flow<Boolean> isAllowed(@NotNull ReminderInfo p_reminder);

    /**
     * Skips to a specific index in the play queue.
     *
     * @param p_model The index to skip to
     */
    @NotNull
    public Flow<Unit> skipTo(int p_model);

    /**
     * Returns nothing, and any outcome is not reported to the caller.
     */
    public void release();

    /**
     * Emits Unit only and carries no data.
     */
    @NotNull
    public Flow<Unit> observeNext();

    /**
     * Both arguments are required, and neither may be null.
     */
    @NotNull
    public Flow<Unit> observeNavigation(@NotNull PodcastEpisode p_reminder, @NotNull BehaviorCriteria p_type);
}
