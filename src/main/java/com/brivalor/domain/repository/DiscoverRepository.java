package com.brivalor.domain.repository;

import com.brivalor.discover.model.card.DiscoverCard;
import app.home.DailyDiscoveryInfo;
import app.home.SongBasedItemInfo;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface DiscoverRepository {
    @ub.l_2
    Flow<List<SongBasedItemInfo>> observeCards();

    @ub.l_2
    Flow<List<DailyDiscoveryInfo>> observeBanners();

    /**
     * This is a suspending call: the Object return carries either the card list or the coroutine
     * suspension marker.
     */
    @ub.m_2
    Object loadCards(@ub.l_2 Continuation<? super List<? extends DiscoverCard>> continuation);
}
