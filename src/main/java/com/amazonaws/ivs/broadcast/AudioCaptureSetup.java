/*
 * Defines a static hook, prepareAudioCapture, whose body is empty and does nothing.
 */
package com.amazonaws.ivs.broadcast;

public final class AudioCaptureSetup {
    public static void prepareAudioCapture() {
    }
}
