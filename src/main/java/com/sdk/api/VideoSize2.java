package com.sdk.api;

/**
 * How far a video ad has played: its position and its duration, in milliseconds.
 */
public class VideoSize2 {
    private final int position;
    private final int duration;

    public VideoSize2(int position, int duration) {
        this.position = position;
        this.duration = duration;
    }
}
