package com.brivalor.domain.repository;

import com.brivalor.service.object.Playlist;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface SearchRepository {
    /**
     * Results for one keyword arrive as a single Playlist, not as a list.
     */
    @ub.l_2
    Flow<Playlist> observeResults(@ub.l_2 String keyword, @ub.l_2 List<String> types);
}
