package com.brivalor.domain.repository;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ArtistNameRepository {
    @ub.l_2
    Flow<List<String>> observeNames(@ub.l_2 List<Long> ids, @ub.l_2 String locale);
    /**
     * Unlike observeNames, this takes no locale; both map a list of Long ids to String names.
     */
    @ub.l_2 Flow<List<String>> observeNamesById(@ub.l_2 List<Long> ids);
}
