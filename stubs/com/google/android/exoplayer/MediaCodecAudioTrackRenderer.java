// Stands in for ExoPlayer v1's MediaCodecAudioTrackRenderer (ExoPlayer v1 is served by no registry here): the audio renderer of one or more
// sample sources; it keeps what it is built with and renders nothing.
package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.audio.AudioCapabilities;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {
    private final SampleSource[] sources;

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector selector) {
        this.sources = new SampleSource[] { source };
    }

    public MediaCodecAudioTrackRenderer(SampleSource[] sources, MediaCodecSelector selector, Object drmSessionManager,
                                        boolean playClearSamplesWithoutKeys, Handler eventHandler, Object eventListener,
                                        AudioCapabilities audioCapabilities, int streamType) {
        this.sources = sources;
    }
}
