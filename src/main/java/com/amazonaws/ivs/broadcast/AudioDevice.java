// Stands in for the Amazon IVS broadcast SDK's audio device (ivs-broadcast, served by no registry here).
package com.amazonaws.ivs.broadcast;

public interface AudioDevice extends Device {
    void setGain(float gain);

    float getGain();
}
