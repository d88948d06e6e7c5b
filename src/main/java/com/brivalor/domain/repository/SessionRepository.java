/*
 * Keeps the current Msno session: getSession reads it synchronously and saveSession stores one,
 * while observeTitle and observeCount emit a string and a long for a key paired with a
 * TrackingKey.
 */
package com.brivalor.domain.repository;

import app.audio2.TrackingKey;
import kotlinx.coroutines.flow.Flow;
import app.media.Msno;

public interface SessionRepository {
    @org.jetbrains.annotations.NotNull
    Msno getSession();

    void saveSession(@org.jetbrains.annotations.NotNull Msno msno);

    @org.jetbrains.annotations.NotNull
    Flow<String> observeTitle(@org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.NotNull TrackingKey trackingKey);

    @org.jetbrains.annotations.NotNull
    Flow<Long> observeCount(@org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.NotNull TrackingKey trackingKey);
}
