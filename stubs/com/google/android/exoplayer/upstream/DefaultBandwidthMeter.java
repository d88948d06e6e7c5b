// Stands in for ExoPlayer v1's DefaultBandwidthMeter (ExoPlayer v1 is served by no registry here): measures the bandwidth of loads.
package com.google.android.exoplayer.upstream;

public final class DefaultBandwidthMeter {
}
