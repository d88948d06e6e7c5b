/*
 * Declares a single lookup that emits an Album for a numeric id and an optional type string.
 */
package com.brivalor.domain.usecase;

import com.brivalor.service.object.Album;

import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case interface for retrieving playlist information.
 */
public interface PlaylistInfoUseCase {
    @NotNull
    public Flow<Album> observeInfo(long id, @Nullable String type);
}
