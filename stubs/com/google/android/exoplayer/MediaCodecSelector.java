// Stands in for ExoPlayer v1's MediaCodecSelector (ExoPlayer v1 is served by no registry here): which decoder renderers use; only the
// default exists.
package com.google.android.exoplayer;

public class MediaCodecSelector {
    public static final MediaCodecSelector DEFAULT = new MediaCodecSelector();

    private MediaCodecSelector() {
    }
}
