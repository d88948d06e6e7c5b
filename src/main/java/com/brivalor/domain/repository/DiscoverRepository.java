/*
 * Provides discovery cards and banners as Flows, plus a suspend call that loads DiscoverCard
 * values.
 */
package com.brivalor.domain.repository;

import com.brivalor.discover.model.card.DiscoverCard;
import app.home.DailyDiscoveryInfo;
import app.home.SongBasedItemInfo;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface DiscoverRepository {
    @org.jetbrains.annotations.NotNull
    Flow<List<SongBasedItemInfo>> observeCards();

    @org.jetbrains.annotations.NotNull
    Flow<List<DailyDiscoveryInfo>> observeBanners();

    /**
     * Returns Object because, as a Kotlin suspend function seen from Java, it yields either the
     * card list or the coroutine suspension marker and resumes through the Continuation.
     */
    @org.jetbrains.annotations.Nullable
    Object loadCards(@org.jetbrains.annotations.NotNull Continuation<? super List<? extends DiscoverCard>> continuation);
}
