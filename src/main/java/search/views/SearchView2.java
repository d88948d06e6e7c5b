/*
 * Screen-side contract for search: the caller pushes results, suggestions, history, progress,
 * empty and retry states, and opens detail pages for podcast channels, episodes, playlists,
 * artists, albums and categories.
 */
package search.views;

import com.brivalor.search.SearchResultBuilder.SearchItemResult;
import com.brivalor.search.adapter.SearchItem;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.ContentItem;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserPlaylist;

import app.behavior.BehaviorCriteria;
import app.card.PodcastChannelInfo;
import app.card.PodcastEpisode;
import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.ArrayList;

/**
 * Every method is a display command with no return value. Arguments marked NotNull must not be
 * null, while behaviorCriteria is Nullable2 and may be null.
 */
public interface SearchView2 {
    void refreshTrack(long id);


    /**
     * The podcast channel and episode pages both take a position, a text and optional criteria; no
     * other detail page takes criteria.
     */
    void showPodcastChannelPage(@NotNull PodcastChannelInfo podcastChannelInfo, int position, @NotNull String text, @Nullable2 BehaviorCriteria behaviorCriteria);

    void showPodcastEpisodePage(@NotNull PodcastEpisode podcastEpisode, int position, @NotNull String text, @Nullable2 BehaviorCriteria behaviorCriteria);

    /**
     * The playlist and album pages take a text argument, while the artist and category pages take
     * only the item and a position.
     */
    void showPlaylistPage(@NotNull UserPlaylist userPlaylist, int position, @NotNull String text);

    void showArtistPage(@NotNull Artist artist, int position);

    void showAlbumPage(@NotNull Album album, int position, @NotNull String text);

    void showCategoryPage(@NotNull ContentItem contentItem, int position);

    void hideProgress();

    void hideFooter();

    /**
     * Same signature as showBlock in SearchHistoryView, so one class implementing both interfaces
     * satisfies both with a single method; from Java, the Kotlin Function0 is a no-argument
     * callback whose invoke returns Unit.
     */
    void showBlock(@NotNull Function0<Unit> function0);

    void showProgress();

    void showNoResults();

    /**
     * The history page, search items, top suggestions and suggestions each take an ArrayList of
     * SearchItem.
     */
    void showHistoryPage(@NotNull ArrayList<SearchItem> items);

    void showSearchItems(@NotNull ArrayList<SearchItem> items);

    void showSearchCategory(@NotNull SearchItemResult result);

    void refreshList();

    void showPlaybackProgress(long id, int position);

    void showRetry();

    void showTopSuggestions(@NotNull ArrayList<SearchItem> items);

    void showSuggestions(@NotNull ArrayList<SearchItem> items);

    void showTrackMenu(@NotNull ArrayList<Track> tracks, int position);

    void clearResults();

    void clearSearch();
}
