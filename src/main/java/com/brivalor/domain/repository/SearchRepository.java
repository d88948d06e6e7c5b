package com.brivalor.domain.repository;

import com.brivalor.service.object.Playlist;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface SearchRepository {
    /**
     * Results for one keyword arrive as a single Playlist, not as a list.
     */
    @org.jetbrains.annotations.NotNull
    Flow<Playlist> observeResults(@org.jetbrains.annotations.NotNull String keyword, @org.jetbrains.annotations.NotNull List<String> types);
}
