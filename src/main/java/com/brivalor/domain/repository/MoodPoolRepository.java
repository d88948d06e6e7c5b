/*
 * Serves mood playlists and HomeState sections. Request parameters come from plain getters,
 * section data arrives as Flows, and a list of MoodPlaylist items is read and changed
 * synchronously through setContents, insertContents, indexOf, getContentList and getPoolSize.
 * loadMoreMoodContentPool emits further items given a shuffle flag, which the nested defaults
 * class supplies when omitted. Edits to mood categories such as removal, swap and update each emit
 * a Boolean.
 */
package com.brivalor.domain.repository;

import app.card.PodcastEpisode;
import app.flags2.FeatureFlags;
import app.home.ArtistPlaylistInfo;
import app.home.DailyDiscoveryInfo;
import app.home.DailyPlaylistInfo;
import app.home.HomeState;
import app.home.PlayNowEditableMoodCategory;
import app.home.ProgressInfo;
import app.home.RecentInfo;
import app.home.RecommendSection;
import app.home.SongBasedItemInfo;
import app.home.SparkleInfo;
import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface MoodPoolRepository {
    /**
     * These five getters are synchronous and return non-null strings, so callers can read them
     * outside a coroutine.
     */
    @org.jetbrains.annotations.NotNull String getRequestKey();
    @org.jetbrains.annotations.NotNull String getSessionId();
    @org.jetbrains.annotations.NotNull String getRegion();
    @org.jetbrains.annotations.NotNull String getLocale();
    @org.jetbrains.annotations.NotNull String getLanguage();

    @org.jetbrains.annotations.NotNull
    Flow<FeatureFlags.InitStatus> observeMetrics();

    @org.jetbrains.annotations.NotNull
    Flow<ProgressInfo> observeFilter();

    /**
     * May return null, so callers must handle the absent case before using the NoticeMediumLocal.
     */
    @org.jetbrains.annotations.Nullable HomeState.NoticeMediumLocal getSelected();

    void refresh();
    void reset();
    void clear();

    @org.jetbrains.annotations.NotNull
    Flow<List<PlayNowEditableMoodCategory>> observeItems();

    @org.jetbrains.annotations.NotNull
    Flow<Boolean> observeRemoval(@org.jetbrains.annotations.NotNull String id, @org.jetbrains.annotations.NotNull List<HomeState.MoodPlaylist> playlists);

    /**
     * target is nullable, so a swap may be requested with no second category, while item must not
     * be null.
     */
    @org.jetbrains.annotations.NotNull
    Flow<Boolean> observeSwap(@org.jetbrains.annotations.NotNull PlayNowEditableMoodCategory item, @org.jetbrains.annotations.Nullable PlayNowEditableMoodCategory target);

    @org.jetbrains.annotations.NotNull
    Flow<Boolean> observeChecked(@org.jetbrains.annotations.NotNull List<PlayNowEditableMoodCategory> items);

    @org.jetbrains.annotations.NotNull
    Flow<Boolean> observeContains(@org.jetbrains.annotations.NotNull PlayNowEditableMoodCategory item);

    /**
     * Takes an int position together with the category name and its MoodPlaylist list, emitting a
     * Boolean.
     */
    @org.jetbrains.annotations.NotNull
    Flow<Boolean> observeUpdate(
            int index,
            @org.jetbrains.annotations.NotNull String category,
            @org.jetbrains.annotations.NotNull List<HomeState.MoodPlaylist> playlists
    );

    /**
     * The Pair bundles a Boolean with the MoodCategory list, in the same shape observeDetailed
     * uses for DailyPlaylistInfo.
     */
    @org.jetbrains.annotations.NotNull
    Flow<Pair<Boolean, List<HomeState.MoodCategory>>> observeGroups();

    // Applies the Kotlin default arguments for callers that omit them.
    final class MoodPoolDefaults {
        /**
         * Bit 1 of mask marks shuffle omitted, making it false. Example: mask 1 with shuffle true
         * calls loadMoreMoodContentPool(false); mask 0 passes shuffle through.
         */
        public static Flow loadMoreMoodContentPool$default(
                MoodPoolRepository repository,
                boolean shuffle,
                int mask,
                Object marker
        ) {
            // A non-null marker signals a super call with default arguments, which this helper
            // rejects by throwing.
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: loadMoreMoodContentPool"
                );
            }
            if ((mask & 1) != 0) {
                shuffle = false;
            }
            return repository.loadMoreMoodContentPool(shuffle);
        }
    }

    @org.jetbrains.annotations.NotNull
    Flow<SparkleInfo> observeMoodSummary();

    @org.jetbrains.annotations.NotNull
    Flow<List<PodcastEpisode>> observePools();

    /**
     * Takes a pool of PodcastEpisode, the type observePools emits, and returns another
     * PodcastEpisode list.
     */
    @org.jetbrains.annotations.NotNull
    Flow<List<PodcastEpisode>> observeDiff(@org.jetbrains.annotations.NotNull List<PodcastEpisode> pool);

    @org.jetbrains.annotations.NotNull
    String getName();

    @org.jetbrains.annotations.NotNull
    Flow<List<DailyDiscoveryInfo>> observeList();

    /** Emits null while there is no entrance to show. */
    @org.jetbrains.annotations.NotNull
    Flow<HomeState.GPTEntrance> observeState();

    @org.jetbrains.annotations.NotNull
    Flow<List<SongBasedItemInfo>> observeChannels();

    @org.jetbrains.annotations.NotNull
    Flow<List<ArtistPlaylistInfo>> observeHistory();

    /**
     * Takes RecentInfo items, the type observeAll emits, and returns a single RecentlyPlayed
     * value.
     */
    @org.jetbrains.annotations.NotNull
    Flow<HomeState.RecentlyPlayed> observeByIds(@org.jetbrains.annotations.NotNull List<RecentInfo> items);

    @org.jetbrains.annotations.NotNull
    Flow<List<RecentInfo>> observeAll();

    @org.jetbrains.annotations.NotNull
    Flow<Pair<Boolean, List<DailyPlaylistInfo>>> observeDetailed();

    /**
     * Takes a MoodCategory, the element type of the list observeGroups emits, and returns
     * MoodPlaylist items for it.
     */
    @org.jetbrains.annotations.NotNull
    Flow<List<HomeState.MoodPlaylist>> observeContents(@org.jetbrains.annotations.NotNull HomeState.MoodCategory name);

    /**
     * setContents and the synchronous members after it act on the MoodPlaylist list without
     * collecting a Flow.
     */
    void setContents(@org.jetbrains.annotations.NotNull List<HomeState.MoodPlaylist> items);

    boolean isEmpty();

    /**
     * Inserts at an int index rather than replacing, unlike setContents which takes only the list.
     */
    void insertContents(int index, @org.jetbrains.annotations.NotNull List<HomeState.MoodPlaylist> items);

    int indexOf(@org.jetbrains.annotations.NotNull String id);

    /**
     * Nullable Pair of an int and a MoodPlaylist list; a null result must be handled before
     * reading either half.
     */
    @org.jetbrains.annotations.Nullable
    Pair<Integer, List<HomeState.MoodPlaylist>> getCachedGroup();

    /**
     * The defaults helper above calls this with shuffle false when the caller omits it.
     */
    @org.jetbrains.annotations.NotNull
    Flow<List<HomeState.MoodPlaylist>> loadMoreMoodContentPool(boolean shuffle);

    void applyUpdate(@org.jetbrains.annotations.NotNull RecommendSection state);
    void selectFilter(@org.jetbrains.annotations.NotNull String name);

    @org.jetbrains.annotations.NotNull List<HomeState.MoodPlaylist> getContentList();

    int getPoolSize();

}
