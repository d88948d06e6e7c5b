package com.brivalor.nowplaying.view;

import app.annotation3.l_2;

/**
 * Callbacks for user actions on the now-playing screen, one method per control.
 */
public interface NowPlayingActions {
    void onClose();

    void onSongSelected(@l_2 String className);

    void onMore();

    void onNext();

    void onPause();

    void onPlay();

    void onSeek(int offset);
}
