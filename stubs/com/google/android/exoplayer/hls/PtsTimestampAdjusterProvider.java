// Stands in for ExoPlayer v1's PtsTimestampAdjusterProvider (ExoPlayer v1 is served by no registry here): the timestamp adjusters chunk
// sources share.
package com.google.android.exoplayer.hls;

public final class PtsTimestampAdjusterProvider {
}
