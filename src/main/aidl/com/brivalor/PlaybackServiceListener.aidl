package com.brivalor;

/**
 * Callbacks that ExternalPresenterController broadcasts to bound partner apps.
 */
interface PlaybackServiceListener {
    void onInitialized();
    void onPlaybackStarted();
    void onTrackChanged();
    void onPlaybackPaused();
    void onProgressChanged(int info);
    void onPlaybackStopped(int info);
    void onPlaybackResumed();
    void onPlaybackCompleted();
    void onPlayStatusChanged(int info);
}
