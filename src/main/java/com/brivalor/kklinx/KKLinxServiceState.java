/*
 * Snapshot of a remote service's playback: status, song index, volume, and a position paired with
 * the time it was taken. The default constructor gives a stopped state stamped at the epoch; the
 * other constructor stamps the current time.
 */
package com.brivalor.kklinx;

import java.util.Date;

public class KKLinxServiceState {
    public KKLinxServicePlayStatus playStatus;
    public int playingSongIndex;
    public double position;
    public Date positionUpdatedAt;
    public double volume;

    public KKLinxServiceState() {
        playStatus = KKLinxServicePlayStatus.Stopped;
        playingSongIndex = 0;
        position = 0.0;
        positionUpdatedAt = new Date(0);
        volume = 0.0;
    }

    public KKLinxServiceState(KKLinxServicePlayStatus status, int index, double position, double volume) {
        this.playStatus = status;
        this.playingSongIndex = index;
        this.position = position;
        this.positionUpdatedAt = new Date();
        this.volume = volume;
    }
}
