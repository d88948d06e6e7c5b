// Stands in for ExoPlayer v1's HlsPlaylistParser (ExoPlayer v1 is served by no registry here): the parser a manifest fetcher reads
// playlists with.
package com.google.android.exoplayer.hls;

public class HlsPlaylistParser {
}
