/*
 * Builds request objects for discover screens: album details, category playlists, playlists by ID
 * and encrypted virtual playlists. Each call returns a new, preconfigured request, so callers
 * never share request state.
 */
package com.brivalor.discover.model;

import com.brivalor.api.implementation.album.AlbumMoreRequest;
import com.brivalor.api.implementation.category.CategoryPlaylistApi;
import com.brivalor.api.implementation.discover.VirtualPlaylistApi;
import com.brivalor.api.implementation.track.PlaylistsByIdsApi;
import com.brivalor.service.preferences.PreferenceManager2;

public class DiscoverRequestFactory {

    public AlbumMoreRequest getAlbum(int albumId){
        return new AlbumMoreRequest().setAlbumId(albumId);
    }

    public CategoryPlaylistApi getCategory(String categoryId){
        // The discover algorithm is read from app preferences each time a request is built.
        return new CategoryPlaylistApi(categoryId, PreferenceManager2.getAppPreferences().getDiscoverAlgorithm());
    }

    public PlaylistsByIdsApi getPlaylist(String playListId){
        return new PlaylistsByIdsApi().setPlaylistIds(playListId);
    }

    /**
     * Reads the discover algorithm at build time, as getCategory does, and passes the encrypted ID
     * unchanged.
     */
    public VirtualPlaylistApi getDiscoverItem(String mEncryptedId){
        return new VirtualPlaylistApi(PreferenceManager2.getAppPreferences().getDiscoverAlgorithm()).setEncryptedId(mEncryptedId);
    }
}
