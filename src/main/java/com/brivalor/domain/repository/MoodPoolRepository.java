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

/**
 * A class nested in an interface, like MoodPoolDefaults, is implicitly public and static, so it is
 * used without any instance.
 */
public interface MoodPoolRepository {
    @ub.l_2 String getRequestKey();
    @ub.l_2 String getSessionId();
    @ub.l_2 String getRegion();
    @ub.l_2 String getLocale();
    @ub.l_2 String getLanguage();

    @ub.l_2
    Flow<FeatureFlags.InitStatus> observeMetrics();

    @ub.l_2
    Flow<ProgressInfo> observeFilter();

    @ub.m_2 HomeState.NoticeMediumLocal getSelected();

    void refresh();
    void reset();
    void clear();

    @ub.l_2
    Flow<List<PlayNowEditableMoodCategory>> observeItems();

    @ub.l_2
    Flow<Boolean> observeRemoval(@ub.l_2 String id, @ub.l_2 List<HomeState.MoodPlaylist> playlists);

    @ub.l_2
    Flow<Boolean> observeSwap(@ub.l_2 PlayNowEditableMoodCategory item, @ub.m_2 PlayNowEditableMoodCategory target);

    @ub.l_2
    Flow<Boolean> observeChecked(@ub.l_2 List<PlayNowEditableMoodCategory> items);

    @ub.l_2
    Flow<Boolean> observeContains(@ub.l_2 PlayNowEditableMoodCategory item);

    @ub.l_2
    Flow<Boolean> observeUpdate(
            int index,
            @ub.l_2 String category,
            @ub.l_2 List<HomeState.MoodPlaylist> playlists
    );

    @ub.l_2
    Flow<Pair<Boolean, List<HomeState.MoodCategory>>> observeGroups();

    // Applies the Kotlin default arguments for callers that omit them.
    final class MoodPoolDefaults {
        /**
         * Mask bit 1 marks shuffle as omitted and then sets it to false, so a call with no
         * arguments loads without shuffling.
         */
        public static Flow loadMoreMoodContentPool$default(
                MoodPoolRepository repository,
                boolean shuffle,
                int mask,
                Object marker
        ) {
            // A non-null marker means a super call, which is rejected with the function name in
            // the message.
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: loadMoreMoodContentPool"
                );
            }
            if ((mask & 1) != 0) {
                shuffle = false;
            }
            // Forwards to loadMoreMoodContentPool, which is declared further down in this
            // interface.
            return repository.loadMoreMoodContentPool(shuffle);
        }
    }

    @ub.l_2
    Flow<SparkleInfo> observeMoodSummary();

    @ub.l_2
    Flow<List<PodcastEpisode>> observePools();

    @ub.l_2
    Flow<List<PodcastEpisode>> observeDiff(@ub.l_2 List<PodcastEpisode> pool);

    @ub.l_2
    String getName();

    @ub.l_2
    Flow<List<DailyDiscoveryInfo>> observeList();

    @ub.l_2
    Flow<HomeState.GPTEntrance> observeState();

    @ub.l_2
    Flow<List<SongBasedItemInfo>> observeChannels();

    @ub.l_2
    Flow<List<ArtistPlaylistInfo>> observeHistory();

    @ub.l_2
    Flow<HomeState.RecentlyPlayed> observeByIds(@ub.l_2 List<RecentInfo> items);

    @ub.l_2
    Flow<List<RecentInfo>> observeAll();

    @ub.l_2
    Flow<Pair<Boolean, List<DailyPlaylistInfo>>> observeDetailed();

    @ub.l_2
    Flow<List<HomeState.MoodPlaylist>> observeContents(@ub.l_2 HomeState.MoodCategory name);

    void setContents(@ub.l_2 List<HomeState.MoodPlaylist> items);

    boolean isEmpty();

    void insertContents(int index, @ub.l_2 List<HomeState.MoodPlaylist> items);

    int indexOf(@ub.l_2 String id);

    @ub.m_2
    Pair<Integer, List<HomeState.MoodPlaylist>> getCachedGroup();

    @ub.l_2
    Flow<List<HomeState.MoodPlaylist>> loadMoreMoodContentPool(boolean shuffle);

    void applyUpdate(@ub.l_2 RecommendSection state);
    void selectFilter(@ub.l_2 String name);

    @ub.l_2 List<HomeState.MoodPlaylist> getContentList();

    int getPoolSize();

}
