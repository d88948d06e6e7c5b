package com.brivalor.domain.repository;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import app.music.info.UserPhotoInfo;

public interface RecommendRepository {
    @ub.l_2
    Flow<UserPhotoInfo> observePage(@ub.l_2 String sourcePage, int pageSize);

    @ub.l_2
    Flow<UserPhotoInfo> observeRecommended(@ub.l_2 String userId);

    /**
     * sourceId comes before userId. Both are Strings, so a swapped call still compiles.
     */
    @ub.l_2
    Flow<Unit> refreshFeed(@ub.l_2 String sourceId, @ub.l_2 String userId);
}
