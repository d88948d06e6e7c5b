package com.brivalor.nowplaying.view;

import org.jetbrains.annotations.NotNull;

/**
 * The lyrics sharing screen as ShareLyricsPresenter drives it.
 */
public interface NowPlayingActions {
    void closeView();

    void showLyricsText(@NotNull String lyrics);

    void showSourceDialog();

    void enableShareMenu();

    void disableShareMenu();

    void setToolbarTitle();

    void showSelectedCount(int count);
}
