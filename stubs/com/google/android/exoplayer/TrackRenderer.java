// Stands in for ExoPlayer v1's TrackRenderer (ExoPlayer v1 is served by no registry here): renders one track of a sample source.
package com.google.android.exoplayer;

public abstract class TrackRenderer {
}
