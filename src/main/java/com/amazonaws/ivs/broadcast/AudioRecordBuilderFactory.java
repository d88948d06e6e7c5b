/*
 * Returns a fresh AudioRecord.Builder on each call, which SystemAudioSource then configures.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioRecord;

public final class AudioRecordBuilderFactory {
    public static AudioRecord.Builder createAudioRecordBuilder() {
        return new AudioRecord.Builder();
    }
}
