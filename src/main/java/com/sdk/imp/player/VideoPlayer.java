package com.sdk.imp.player;

/**
 * Callbacks between a video player view and the ad view that holds it.
 */
public class VideoPlayer {

    /** Hears the player's progress and state changes (states as in MediaPlayerWrapper). */
    public interface PlaybackListener {
        void onProgress(int duration, int position);

        void onStateChanged(int state);
    }

    /** The ad view whose controls (mute, replay, call to action) go with the player. */
    public interface PlayerControls {
    }
}
