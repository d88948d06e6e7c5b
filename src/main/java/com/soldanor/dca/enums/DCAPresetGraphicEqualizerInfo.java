package com.soldanor.dca.enums;

/**
 * A built-in graphic equalizer preset: its name and its ten band gains in dB. The built-in
 * presets come with the DCC data, which is not part of this build, so none is listed.
 */
public enum DCAPresetGraphicEqualizerInfo {
    ;

    private final String name;
    private final float[] bands;

    DCAPresetGraphicEqualizerInfo(String name, float... bands) {
        this.name = name;
        this.bands = bands;
    }

    public String getName() {
        return name;
    }

    public float getBand(int band) {
        return bands[band];
    }
}
