// Stands in for ExoPlayer v1's AudioCapabilities (ExoPlayer v1 is served by no registry here): the audio output abilities of the device,
// taken to be plain PCM.
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilities {
    private static final AudioCapabilities DEFAULT = new AudioCapabilities();

    private AudioCapabilities() {
    }

    public static AudioCapabilities getCapabilities(Context context) {
        return DEFAULT;
    }
}
