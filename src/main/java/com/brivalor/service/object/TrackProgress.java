/*
 * Snapshot of playback for one track: id, status code, time values and track length, with the
 * status codes kept as constants.
 */
package com.brivalor.service.object;

import app.behavior.UserBehaviorData;

public class TrackProgress {
    public UserBehaviorData track;
    public long trackId = -1;
    /**
     * Defaults to 0, which is PLAY_STATUS_STOPPED, while trackId defaults to -1.
     */
    public int playStatus = 0;
    public long timeMillis = 0;
    public long playedTime = 0;
    public long trackLength = 0;

    public static class PlayStatus {
        public static final int PLAY_STATUS_INVALID = -1;
        public static final int PLAY_STATUS_STOPPED = 0;
        public static final int PLAY_STATUS_PLAYING = 1;
        public static final int PLAY_STATUS_PAUSED = 2;
        public static final int PLAY_STATUS_BUFFERING = 3;
        public static final int PLAY_STATUS_ERROR = 7;
        public static final int PLAY_STATUS_COMPLETED = 8;
    }

    @Override
    public String toString() {
        // Formats with the default locale and leaves out the track field.
        return String.format("trackID: %d, playStatus: %d, timeMillis: %d, playedTime: %d, trackLength: %d", trackId, playStatus, timeMillis, playedTime, trackLength);
    }
}
