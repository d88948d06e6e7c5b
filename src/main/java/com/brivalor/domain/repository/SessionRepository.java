package com.brivalor.domain.repository;

import app.audio2.TrackingKey;
import kotlinx.coroutines.flow.Flow;
import app.media.Msno;

public interface SessionRepository {
    @ub.l_2
    Msno getSession();

    void saveSession(@ub.l_2 Msno msno);

    /**
     * The title and count streams take the same pair of arguments, a String key and a TrackingKey.
     */
    @ub.l_2
    Flow<String> observeTitle(@ub.l_2 String key, @ub.l_2 TrackingKey trackingKey);

    @ub.l_2
    Flow<Long> observeCount(@ub.l_2 String key, @ub.l_2 TrackingKey trackingKey);
}
