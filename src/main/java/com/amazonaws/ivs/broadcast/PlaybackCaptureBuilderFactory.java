/*
 * Creates a new AudioPlaybackCaptureConfiguration.Builder bound to the given MediaProjection;
 * SystemAudioSource uses it to choose which kinds of playback are captured.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioPlaybackCaptureConfiguration;

public final class PlaybackCaptureBuilderFactory {
    public static AudioPlaybackCaptureConfiguration.Builder createPlaybackCaptureBuilder(android.media.projection.MediaProjection projection) {
        return new AudioPlaybackCaptureConfiguration.Builder(projection);
    }
}
