/*
 * Each PlaybackListener2 override has an empty body; onError likewise drops its Throwable without
 * logging or rethrowing it.
 */
package app.playback.events;

import androidx.annotation.NonNull;

public class NoopListener implements PlaybackListener2 {
    @Override public void onPlaybackStarted() {}
    @Override public void onPlaybackStopped() {}
    @Override public void onPlaybackCompleted() {}
    @Override public void onPositionChanged(int p) {}
    @Override public void onError(@NonNull Throwable t) {}
}
