package com.brivalor.nowplaying.view;

import app.annotation3.l_2;

/**
 * The lyrics sharing screen as ShareLyricsPresenter drives it.
 */
public interface NowPlayingActions {
    void closeView();

    void showLyricsText(@l_2 String lyrics);

    void showSourceDialog();

    void enableShareMenu();

    void disableShareMenu();

    void setToolbarTitle();

    void showSelectedCount(int count);
}
