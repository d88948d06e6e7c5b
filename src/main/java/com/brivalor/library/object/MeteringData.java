/*
 * A plain record for one play event, whose play status uses the PlayStatus codes.
 */
package com.brivalor.library.object;

public class MeteringData {
    public static class PlayStatus {
        public static final int PLAY_CACHED_TRACK_WHILE_ONLINE = 0;
        public static final int PLAY_ONLINE_TRACK = 1;
        public static final int PLAY_CACHED_TRACK_WHILE_OFFLINE = 2;
        public static final int PLAY_TRIAL = 3;
        public static final int PLAY_CACHED_TRACK_WHILE_TAPGAME = 5;
        public static final int PLAY_ONLINE_TRACK_WHILE_TAPGAME = 6;
        public static final int PLAY_FAILED = -1;
    }
    
    public int trackID = -1;
    /**
     * The default 0 equals PLAY_CACHED_TRACK_WHILE_ONLINE.
     */
    public int playStatus = 0; // see MeteringData.PlayStatus
    public long timeMillis = 0;
    public long playedTime = 0;
    public long trackLength = 0;
    
    public MeteringData() {}
}
