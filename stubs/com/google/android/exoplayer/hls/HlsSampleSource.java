// Stands in for ExoPlayer v1's HlsSampleSource (ExoPlayer v1 is served by no registry here): the samples of an HLS chunk source, buffered
// up to a byte limit.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.SampleSource;

public class HlsSampleSource implements SampleSource {
    private final HlsChunkSource chunkSource;
    private final DefaultLoadControl loadControl;
    private final int bufferSizeContribution;

    public HlsSampleSource(HlsChunkSource chunkSource, DefaultLoadControl loadControl, int bufferSizeContribution) {
        this.chunkSource = chunkSource;
        this.loadControl = loadControl;
        this.bufferSizeContribution = bufferSizeContribution;
    }
}
