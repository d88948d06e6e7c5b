package com.brivalor.searchfilter;

import app.annotation3.NonNull2;
import app.card.PodcastEpisode;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserPlaylist;

import java.util.List;

public interface SearchFilterCallback {
    void onMediaItemsLoaded(@NonNull2 List<? extends Album> mediaItems);
    void onTracksLoaded(@NonNull2 List<? extends Track> tracks);
    void onPlaylistsLoaded(@NonNull2 List<PodcastEpisode> tracks);
    void onAlbumsLoaded(@NonNull2 List<UserPlaylist> playlists);
}
