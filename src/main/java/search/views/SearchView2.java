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
import app.annotation3.NonNull2;
import app.annotation3.Nullable2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.ArrayList;

/**
 * Every method is a display command with no return value. Arguments marked NonNull2 must not be
 * null, while behaviorCriteria is Nullable2 and may be null.
 */
public interface SearchView2 {
    void refreshTrack(long id);


    void showPodcastChannelPage(@NonNull2 PodcastChannelInfo podcastChannelInfo, int position, @NonNull2 String text, @Nullable2 BehaviorCriteria behaviorCriteria);

    void showPodcastEpisodePage(@NonNull2 PodcastEpisode podcastEpisode, int position, @NonNull2 String text, @Nullable2 BehaviorCriteria behaviorCriteria);

    void showPlaylistPage(@NonNull2 UserPlaylist userPlaylist, int position, @NonNull2 String text);

    void showArtistPage(@NonNull2 Artist artist, int position);

    void showAlbumPage(@NonNull2 Album album, int position, @NonNull2 String text);

    void showCategoryPage(@NonNull2 ContentItem contentItem, int position);

    void hideProgress();

    void hideFooter();

    /**
     * Receives a callback returning Unit; whether and when it runs is left to the implementation.
     */
    void showBlock(@NonNull2 Function0<Unit> function0);

    void showProgress();

    void showNoResults();

    /**
     * Lists are typed as ArrayList, so callers must pass that concrete type.
     */
    void showHistoryPage(@NonNull2 ArrayList<SearchItem> items);

    void showSearchItems(@NonNull2 ArrayList<SearchItem> items);

    void showSearchCategory(@NonNull2 SearchItemResult result);

    void refreshList();

    void showPlaybackProgress(long id, int position);

    void showRetry();

    void showTopSuggestions(@NonNull2 ArrayList<SearchItem> items);

    void showSuggestions(@NonNull2 ArrayList<SearchItem> items);

    void showTrackMenu(@NonNull2 ArrayList<Track> tracks, int position);

    void clearResults();

    void clearSearch();
}
