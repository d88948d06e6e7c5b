package com.brivalor.domain.repository;

import com.brivalor.service.object.CplPlaylist;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface SearchRepository {
    /**
     * Results for one keyword arrive as a single CplPlaylist, not as a list.
     */
    @org.jetbrains.annotations.NotNull
    Flow<CplPlaylist> observeResults(@org.jetbrains.annotations.NotNull String keyword, @org.jetbrains.annotations.NotNull List<String> types);
}
