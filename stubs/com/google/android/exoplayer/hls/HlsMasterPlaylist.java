// Stands in for ExoPlayer v1's HlsMasterPlaylist (ExoPlayer v1 is served by no registry here): a master playlist and its alternate audio
// renditions.
package com.google.android.exoplayer.hls;

import java.util.Collections;
import java.util.List;

public class HlsMasterPlaylist extends HlsPlaylist {
    public final List<Object> audios = Collections.emptyList();
}
