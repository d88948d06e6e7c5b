/*
 * Provides recommended user photo info as Flows, paged by a source page and page size or looked up
 * per user; refreshFeed emits only Unit, which carries no data.
 */
package com.brivalor.domain.repository;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import app.music.info.UserPhotoInfo;

public interface RecommendRepository {
    @org.jetbrains.annotations.NotNull
    Flow<UserPhotoInfo> observePage(@org.jetbrains.annotations.NotNull String sourcePage, int pageSize);

    @org.jetbrains.annotations.NotNull
    Flow<UserPhotoInfo> observeRecommended(@org.jetbrains.annotations.NotNull String userId);

    @org.jetbrains.annotations.NotNull
    Flow<Unit> refreshFeed(@org.jetbrains.annotations.NotNull String sourceId, @org.jetbrains.annotations.NotNull String userId);
}
