// Stands in for the Amazon IVS broadcast SDK's audio manager (ivs-broadcast, served by no registry
// here): keeps the chosen preset and the registered discoveries.
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class StageAudioManager {
    private static StageAudioManager instance;

    private final Set<DeviceDiscovery> stageObjects = new HashSet<>();
    private UseCasePreset preset;

    public enum UseCasePreset {
        STUDIO
    }

    public static synchronized StageAudioManager getInstance(Context context) {
        if (instance == null) {
            instance = new StageAudioManager();
        }
        return instance;
    }

    public void setPreset(UseCasePreset preset) {
        this.preset = preset;
    }

    void registerStageObject(DeviceDiscovery stageObject) {
        stageObjects.add(stageObject);
    }

    void deregisterStageObject(DeviceDiscovery stageObject) {
        stageObjects.remove(stageObject);
    }
}
