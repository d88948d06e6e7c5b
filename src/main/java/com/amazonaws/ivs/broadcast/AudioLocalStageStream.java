// Stands in for the Amazon IVS broadcast SDK's local audio stream (ivs-broadcast, served by no
// registry here): without the SDK's audio engine no level is ever measured, so the stats callback
// is kept and never called.
package com.amazonaws.ivs.broadcast;

public class AudioLocalStageStream extends LocalStageStream {
    private final StageAudioConfiguration configuration;
    private StatsCallback statsCallback;

    public AudioLocalStageStream(Device device, StageAudioConfiguration configuration) {
        super(device, Type.AUDIO);
        this.configuration = configuration;
    }

    public interface StatsCallback {
        void op(float rms, float peak);
    }

    public void setStatsCallback(StatsCallback callback) {
        statsCallback = callback;
    }
}
