/*
 * Distinguishes three playback modes: normal, listen-with and podcast.
 */
package com.brivalor.service.media;

public enum PlaybackType {
    NORMAL,
    LISTEN_WITH,
    PODCAST
}
