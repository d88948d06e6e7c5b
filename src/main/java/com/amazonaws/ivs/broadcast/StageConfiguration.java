package com.amazonaws.ivs.broadcast;

import android.os.Build;
import android.system.Os;

import androidx.annotation.RequiresApi;

/** @hide */
@RequiresApi(api = Build.VERSION_CODES.P)
public class StageConfiguration {
    /** @hide */
    public BroadcastConfiguration.Mixer mixer;
    private BroadcastConfiguration.Vec2 mixerCanvasSize = new BroadcastConfiguration.Vec2(720, 1280);
    private String forceNode = "";
    public StageVideoConfiguration videoConfiguration;
    public StageAudioConfiguration audioConfiguration;

    /**
     * Mixer, video and audio settings start at their own defaults. The canvas starts at 720x1280.
     */
    public StageConfiguration() {
        this.mixer = new BroadcastConfiguration.Mixer();
        this.videoConfiguration = new StageVideoConfiguration();
        this.audioConfiguration = new StageAudioConfiguration();
        // getenv returns null when the variable is absent, and then the field keeps its initial
        // value.
        String forceNode = Os.getenv("IVS_FORCE_NODE");
        if (forceNode != null) {
            this.forceNode = forceNode;
        }
    }

    public BroadcastConfiguration.Vec2 getMixerCanvasSize() {
        return mixerCanvasSize;
    }

    /**
     * Set the mixer canvas size.
     * @param width Desired width, in pixels.
     * @param height Desired height, in pixels.
     */
    public void setMixerCanvasSize(int width, int height) {
        setMixerCanvasSize(new BroadcastConfiguration.Vec2(width, height));
    }

    /**
     * Set the mixer canvas size. Each side must be between 160 and 1920 pixels and the total
     * pixel count must not exceed 2,073,600.
     * @param size Desired size, in pixels.
     */
    public void setMixerCanvasSize(BroadcastConfiguration.Vec2 size) {
        final float maxSize = 1920;
        final float minSize = 160;
        // Bounds are inclusive and compared as floats. For example, 1920x1080 = 2,073,600 passes,
        // while 1920x1920 = 3,686,400 fails the total even though each side is in range.
        if (size.x < minSize || size.x > maxSize || size.y < minSize || size.y > maxSize || (size.x * size.y) > 2073600) {
            throw new IllegalArgumentException("Size width (" + size.x + ") and height (" + size.y +
                    ") must be between 160 and 1920, and total pixels must be fewer than 2,073,600");
        }
        // Stored only after validation, so a rejected size leaves the previous canvas size in
        // place.
        mixerCanvasSize = size;
    }

}
