// Stands in for ExoPlayer v1's MediaCodecVideoTrackRenderer (ExoPlayer v1 is served by no registry here): the video renderer of a sample
// source; it keeps what it is built with and renders nothing.
package com.google.android.exoplayer;

import android.content.Context;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {
    private final SampleSource source;
    private final int videoScalingMode;

    public MediaCodecVideoTrackRenderer(Context context, SampleSource source, MediaCodecSelector selector, int videoScalingMode) {
        this.source = source;
        this.videoScalingMode = videoScalingMode;
    }
}
