/*
 * Declares album lookups by id as Flows: getAlbumInfo emits an Artist and getAlbumDetail emits an
 * ArtistInfoResult.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import app.media.ArtistInfoResult;
import com.brivalor.service.object.Artist;

import kotlinx.coroutines.flow.Flow;

public interface AlbumRepository {
    @NotNull
    Flow<Artist> getAlbumInfo(@NotNull String id);

    @NotNull
    Flow<ArtistInfoResult> getAlbumDetail(@NotNull String id);
}
