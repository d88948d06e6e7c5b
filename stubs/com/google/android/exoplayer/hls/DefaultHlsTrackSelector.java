// Stands in for ExoPlayer v1's DefaultHlsTrackSelector (ExoPlayer v1 is served by no registry here): which variants of a playlist a chunk
// source plays, all of them or the audio renditions.
package com.google.android.exoplayer.hls;

import android.content.Context;

public final class DefaultHlsTrackSelector {
    private final boolean audioOnly;

    private DefaultHlsTrackSelector(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public static DefaultHlsTrackSelector newDefaultInstance(Context context) {
        return new DefaultHlsTrackSelector(false);
    }

    public static DefaultHlsTrackSelector newAudioInstance() {
        return new DefaultHlsTrackSelector(true);
    }
}
