/*
 * Links each task to a string key and a HomeState class object, which is exposed as a plain
 * Object. NoticeMedium and NoticeMediumLocal share the key notify_medium, so a lookup by key alone
 * cannot tell those two apart.
 */
package app.home;

import org.jetbrains.annotations.NotNull;

public enum RecommendTask {
    RecentlyPlayed("recently_played_list", HomeState.RecentlyPlayed.class),
    MyMoods("my_moods", HomeState.MyMoods.class),
    SongBased("because_you_listened_to", HomeState.SongBased.class),
    LatestPodcast("podcast_new_episodes", HomeState.LatestPodcast.class),
    DailyDiscovery("daily_discovery", HomeState.DailyDiscovery.class),
    DailyPlaylist("daily_picks", HomeState.DailyPlaylist.class),
    Sparkle("recommendation_sparkle", HomeState.Sparkle.class),
    RecommendedArtists("recommend_artist_playlist", HomeState.RecommendedArtists.class),
    NoticeMedium("notify_medium", HomeState.NoticeMedium.class),
    NoticeMediumLocal("notify_medium", HomeState.NoticeMediumLocal.class);
    
    @NotNull
    private final String key;
    @NotNull
    private final Object workerClass;

    private RecommendTask(String key, Object workerClass) {
        this.key = key;
        this.workerClass = workerClass;
    }

    @NotNull
    public final Object getWorkerClass() {
        return this.workerClass;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }
}
