/*
 * Declares two Flow lookups keyed by a numeric id and an optional type string: one emits an
 * Artist, the other an ArtistInfoResult.
 */
package com.brivalor.domain.usecase;

import com.brivalor.service.object.Artist;

import kotlinx.coroutines.flow.Flow;
import app.media.ArtistInfoResult;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case interface for retrieving artist information and statistics.
 */
public interface ArtistInfoUseCase {

    @NotNull
    public Flow<Artist> observeAlbum(long id, @Nullable String type);

    @NotNull
    public Flow<ArtistInfoResult> observeStats(long id, @Nullable String type);
}
