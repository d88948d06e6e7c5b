/*
 * Declares the contract for the home-screen mood feature. Mood groups, editable categories and the
 * pool of mood playlists are observed as Flows, and save, move, rename, delete, update and apply
 * calls each return a Flow. An editing cache holds playlists between setEditingCache and
 * getEditingCache. reloadPool is a Kotlin suspend function seen from Java as a method taking a
 * Continuation. DefaultImpls lets Java callers use the Kotlin defaults.
 */
package com.brivalor.domain.usecase;

import java.util.List;

import app.home.HomeState;
import app.home.PlayNowEditableMoodCategory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case interface for mood-related operations.
 */
public interface MoodUseCase {
    /**
     * Returns its count synchronously, unlike most members here.
     */
    public int countMoods(@NotNull String p_current_moods);

    @NotNull
    public Flow<List<HomeState.SelectableMoodPlaylistItem>> observeMoodGroups(boolean p_refresh);

    @NotNull
    public Flow<Boolean> saveMood(@NotNull PlayNowEditableMoodCategory p_category);

    public void clear();

    @NotNull
    public Flow<List<PlayNowEditableMoodCategory>> observeMoods();

    public void refresh();

    @NotNull
    public Flow<Boolean> updateMood(int p_moods_limit, @NotNull String p_action, @NotNull List<HomeState.MoodPlaylist> p_category_id);

    /**
     * The original category is nullable, so a move may be requested without one.
     */
    @NotNull
    public Flow<Boolean> moveMood(@NotNull PlayNowEditableMoodCategory p_mood, @Nullable PlayNowEditableMoodCategory p_original);

    @NotNull
    public Flow<Unit> addHistory(@NotNull HomeState.MyMoods p_my_moods);

    @NotNull
    public Flow<List<HomeState.MoodPlaylist>> observePoolItems(boolean p_refresh);

    @NotNull
    public Flow<HomeState.MyMoods> updatePool(@NotNull HomeState.MyMoods p_my_moods);

    /**
     * Observes the current mood pool.
     *
     * @return Flow emitting the current mood pool
     */
    @NotNull
    public Flow<HomeState.MyMoods> observeCurrentPool();

    @NotNull
    public Flow<Unit> fetchDisplayedMoods(int p_count);

    @NotNull
    public Flow<Boolean> deleteMoods(@NotNull List<PlayNowEditableMoodCategory> p_category);

    /**
     * Synchronous read of the playlists last stored with setEditingCache.
     */
    @NotNull
    public List<HomeState.MoodPlaylist> getEditingCache();

    public void setEditingCache(@Nullable Integer p_id, @NotNull List<HomeState.MoodPlaylist> p_items);

    /**
     * Seen from Java as a suspend function, it returns either Unit or the coroutine suspended
     * marker, and the passed Continuation is resumed when the work finishes.
     */
    @Nullable
    public Object reloadPool(@NotNull Continuation<? super Unit> p_tracks);

    public void setItems(@NotNull List<HomeState.MoodPlaylist> p_items);

    @NotNull
    public Flow<Unit> applyMood(int p_id);

    @NotNull
    public Flow<Boolean> renameMood(@NotNull String p_category_id, @NotNull List<HomeState.MoodPlaylist> p_tracks);

    /**
     * Default-argument helpers: the count defaults to -1, refresh flags to false and the id to null.
     */
    final class DefaultImpls {
        /**
         * Bit 0 (value 1) of the mask marks p_count as omitted, and -1 is passed in its place. For
         * example, mask 1 with p_count 5 calls fetchDisplayedMoods(-1), while mask 0 passes 5.
         */
        public static Flow fetchDisplayedMoods$default(MoodUseCase useCase, int p_count, int mask, Object handler) {
            // A non-null handler signals a super call with defaults, which cannot be dispatched
            // here, so it throws.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchDisplayedMoods");
            }
            return useCase.fetchDisplayedMoods((mask & 1) != 0 ? -1 : p_count);
        }

        /**
         * Same bit-0 rule: an omitted refresh flag becomes false.
         */
        public static Flow observePoolItems$default(MoodUseCase useCase, boolean p_refresh, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observePoolItems");
            }
            return useCase.observePoolItems((mask & 1) != 0 ? false : p_refresh);
        }

        /**
         * Same bit-0 rule: an omitted refresh flag becomes false.
         */
        public static Flow observeMoodGroups$default(MoodUseCase useCase, boolean p_refresh, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeMoodGroups");
            }
            return useCase.observeMoodGroups((mask & 1) != 0 ? false : p_refresh);
        }

        /**
         * Only p_id has a default: bit 0 of the mask replaces it with null, while p_items is
         * always passed through.
         */
        public static void setEditingCache$default(MoodUseCase useCase, Integer p_id, List p_items, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setEditingCache");
            }
            useCase.setEditingCache((mask & 1) != 0 ? null : p_id, p_items);
        }
    }
}
