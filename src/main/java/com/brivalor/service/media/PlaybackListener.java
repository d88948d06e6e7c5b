/*
 * Callback for playback state changes: play, pause and stop.
 */
package com.brivalor.service.media;

public interface PlaybackListener {
    void onPlay();

    void onPause();

    void onStop();
}
