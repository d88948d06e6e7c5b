/*
 * Callback that receives loaded search-filter results, with one method for each element type:
 * Album, Track, PodcastEpisode and UserPlaylist lists, each annotated non-null.
 */
package com.brivalor.searchfilter;

import org.jetbrains.annotations.NotNull;
import app.card.PodcastEpisode;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserPlaylist;

import java.util.List;

public interface SearchFilterCallback {
    void onMediaItemsLoaded(@NotNull List<? extends Album> mediaItems);
    void onTracksLoaded(@NotNull List<? extends Track> tracks);
    void onPlaylistsLoaded(@NotNull List<PodcastEpisode> tracks);
    void onAlbumsLoaded(@NotNull List<UserPlaylist> playlists);
}
