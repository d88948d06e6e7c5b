/*
 * Sends play, pause, resume and load commands, and shares PlaybackService.PlaybackState values
 * with every collector of a SharedFlow.
 */
package com.brivalor.domain.repository;

import com.brivalor.service.controller.PlaybackService;

public interface PlayerRepository {
    @org.jetbrains.annotations.NotNull
    kotlinx.coroutines.flow.SharedFlow<PlaybackService.PlaybackState> observeState();

    void play(@org.jetbrains.annotations.NotNull String title, @org.jetbrains.annotations.NotNull String url, boolean isHttp);

    void pause();

    void resume();

    void load(@org.jetbrains.annotations.NotNull String url);
}
