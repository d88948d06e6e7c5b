/*
 * Declares Album lookups as Flows: a varargs call emitting a list for several ids, and one
 * emitting a single Album.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import com.brivalor.service.object.Album;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ObjectRepository {
    @NotNull
    Flow<List<Album>> getObjectsByIds(@NotNull String... ids);

    @NotNull
    Flow<Album> getObjectById(@NotNull String id);
}
