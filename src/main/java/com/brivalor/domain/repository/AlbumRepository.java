package com.brivalor.domain.repository;

import app.annotation3.NonNull2;
import app.media.ArtistInfoResult;
import com.brivalor.service.object.Artist;

import kotlinx.coroutines.flow.Flow;

public interface AlbumRepository {
    /**
     * getAlbumInfo emits an Artist, and getAlbumDetail emits an ArtistInfoResult.
     */
    @NonNull2
    Flow<Artist> getAlbumInfo(@NonNull2 String id);

    @NonNull2
    Flow<ArtistInfoResult> getAlbumDetail(@NonNull2 String id);
}
