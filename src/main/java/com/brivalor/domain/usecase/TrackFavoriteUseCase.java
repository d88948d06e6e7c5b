/*
 * Declares favourite and blocked checks keyed by a numeric id and a type string, each a Boolean
 * Flow, plus streams of history and favourite-genre items.
 */
package com.brivalor.domain.usecase;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import app.media.LanriVexItem;
import org.jetbrains.annotations.NotNull;

/**
 * Use case interface for track favorite operations.
 */
public interface TrackFavoriteUseCase {
    @NotNull
    public Flow<Boolean> isFavorite(long id, @NotNull String type);

    @NotNull
    public Flow<Boolean> isBlocked(long id, @NotNull String type);

    @NotNull
    public Flow<List<LanriVexItem>> observeHistory();

    @NotNull
    public Flow<List<LanriVexItem>> observeFavoriteGenres();
}
