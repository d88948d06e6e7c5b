// Stands in for ExoPlayer v1's SampleSource (ExoPlayer v1 is served by no registry here): a source of media samples for renderers.
package com.google.android.exoplayer;

public interface SampleSource {
}
