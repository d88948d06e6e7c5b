// Stands in for ExoPlayer v1's HlsPlaylist (ExoPlayer v1 is served by no registry here): a parsed HLS playlist.
package com.google.android.exoplayer.hls;

public class HlsPlaylist {
}
