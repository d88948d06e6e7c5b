package com.brivalor.wear.ui.util;

/**
 * What a page loads through PageLoader. Each holds the start of the name of its phone responses:
 * a response "/response-" + name... reaches the page's DataCallback.
 */
public enum ChannelType {
    MY_LIBRARY("playlists"),
    PLAYLIST_DETAIL("songs"),
    MOOD_STATIONS("mood-stations"),
    GENRE_STATIONS("genre-stations"),
    SESSION_PLAYLISTS("session-playlists");

    final String response;

    ChannelType(String response) {
        this.response = response;
    }
}
