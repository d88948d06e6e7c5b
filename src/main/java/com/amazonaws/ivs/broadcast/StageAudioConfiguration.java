// Stands in for the Amazon IVS broadcast SDK's audio configuration (ivs-broadcast, served by no
// registry here).
package com.amazonaws.ivs.broadcast;

public class StageAudioConfiguration {
    private int maxBitrate = 64000;

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }
}
