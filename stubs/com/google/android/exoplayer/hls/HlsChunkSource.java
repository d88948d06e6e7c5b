// Stands in for ExoPlayer v1's HlsChunkSource (ExoPlayer v1 is served by no registry here): where an HLS sample source takes its segments
// from; it keeps what it is built with.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

public class HlsChunkSource {
    private final boolean isMaster;
    private final DefaultUriDataSource dataSource;
    private final HlsPlaylist playlist;
    private final DefaultHlsTrackSelector trackSelector;

    public HlsChunkSource(boolean isMaster, DefaultUriDataSource dataSource, HlsPlaylist playlist,
                          DefaultHlsTrackSelector trackSelector, DefaultBandwidthMeter bandwidthMeter,
                          PtsTimestampAdjusterProvider timestampAdjusterProvider) {
        this.isMaster = isMaster;
        this.dataSource = dataSource;
        this.playlist = playlist;
        this.trackSelector = trackSelector;
    }
}
