package com.brivalor.domain.repository;

import com.brivalor.service.controller.PlaybackService;

public interface PlayerRepository {
    @ub.l_2
    kotlinx.coroutines.flow.i0_2<PlaybackService.PlaybackState> observeState();

    /**
     * title comes before url. Both are Strings, so swapping them still compiles.
     */
    void play(@ub.l_2 String title, @ub.l_2 String url, boolean isHttp);

    void pause();

    void resume();

    void load(@ub.l_2 String url);
}
