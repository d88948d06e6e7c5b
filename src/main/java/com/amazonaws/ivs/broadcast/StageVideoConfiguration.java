package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * A type for configuring video streams published to an IVS Real-Time Stage.
 *
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class StageVideoConfiguration {
    /**
     * An enum to set degradation preference (resolution or framerate first).
     */
    public enum DegradationPreference {
        /** Prefer degradation in framerate. */
        MAINTAIN_FRAMERATE(1),
        /** Prefer degradation in resolution. */
        MAINTAIN_RESOLUTION(2),
        /** Prefer to balance degradation in resolution and framerate. */
        BALANCED(3);

        /**
         * Numeric code of each constant (1, 2, 3). This differs from ordinal(), which gives 0, 1,
         * 2, so use this field where the number matters.
         */
        public final int value;
        DegradationPreference(int value) {
            this.value = value;
        }
    }

    /** @hide */
    final static int DEFAULT_WIDTH = 360;
    /** @hide */
    final static int DEFAULT_HEIGHT = 640;
    /** @hide */
    final static int DEFAULT_FPS = 15;
    /**
     * 921,600 pixels. 1280x720 and 720x1280 pass, but 1280x1280 (1,638,400) fails even though each
     * side is within 160..1280.
     */
    private final static int MAX_PIXELS = 1280 * 720;
    private final static int MAX_BITRATE = 2500000;
    private final static int MIN_BITRATE = 100000;
    private final static int MAX_FRAME_RATE = 30;
    private final static int MIN_FRAME_RATE = 10;
    private final static int MAX_SIZE_DIMENSION = 1280;
    private final static int MIN_SIZE_DIMENSION = 160;

    private DegradationPreference degradationPreference = DegradationPreference.BALANCED;
    /**
     * The default of 900_000 lies inside the 100_000..2_500_000 range enforced by the setters.
     */
    private int maxBitrate = 900_000;
    private int minBitrate = MIN_BITRATE;
    private BroadcastConfiguration.Vec2 size = new BroadcastConfiguration.Vec2(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    private int targetFramerate = DEFAULT_FPS;
    private boolean useMinBitrate = false;
    /**
     * 0 fps and a null size mean the application has not set a capture quality.
     */
    private int appCameraCaptureFps = 0;
    @Nullable
    private BroadcastConfiguration.Vec2 appCameraCaptureSize = null;

    /**
     * The stream's simulcast configuration.
     */
    public Simulcast simulcast;

    /**
     * Create a video configuration with the default values.
     */
    public StageVideoConfiguration() {
        // Simulcast starts disabled.
        simulcast = new Simulcast();
    }

    /**
     * Get the camera capture frames per second provided by the application.
     * @return The value last set by {@link StageVideoConfiguration#setCameraCaptureQuality(int, BroadcastConfiguration.Vec2)}, 0 by default.
     */
    public int getCameraCaptureQualityFps() {
        return appCameraCaptureFps;
    }

    /**
     * Get the camera capture size provided by the application.
     * @return The value last set by {@link StageVideoConfiguration#setCameraCaptureQuality(int, BroadcastConfiguration.Vec2)}, null by default.
     */
    @Nullable
    public BroadcastConfiguration.Vec2 getCameraCaptureQualitySize() {
        return appCameraCaptureSize;
    }

    /**
     * Get the current degradation preference. {@link DegradationPreference}
     * @return Current degradation preference
     */
    public DegradationPreference getDegradationPreference() {
        return degradationPreference;
    }

    /**
     * Get the current maximum configured bitrate (bps).
     * @return will return the maximum desired stream bitrate (bps).
     */
    public int getMaxBitrate() {
        return maxBitrate;
    }

    /**
     * Get the current minimum configured bitrate (bps).
     * @return will return the minimum configured bitrate (bps).
     */
    public int getMinBitrate() {
        return minBitrate;
    }

    /**
     * Get the current aspect ratio and maximum resolution.
     * @return will return the currently set maximum allowed resolution.
     */
    public BroadcastConfiguration.Vec2 getSize() {
        return size;
    }

    /**
     * Get the current target framerate.
     * @return will return the target framerate.
     */
    public int getTargetFramerate() {
        return targetFramerate;
    }

    /**
     * @return Returns true if the minimum desired bitrate of this stage stream is being used.
     */
    public boolean isUsingMinBitrate() {
        return useMinBitrate;
    }

    /**
     * Set application camera capture configuration.
     * An fps of 0 or less is accepted without a range check; a null size is accepted as well.
     * @param fps The desired capture FPS.
     * @param size The desired capture resolution.
     */
    public void setCameraCaptureQuality(int fps, @Nullable BroadcastConfiguration.Vec2 size) {
        final int fpsMin = 10;
        final int fpsMax = 30;
        final float widthMin = 640;
        final float heightMin = 360;
        final float widthMax = 1920;
        final float heightMax = 1080;
        // Values of 0 or less skip the range check and are stored as given. 5 is rejected, and 15
        // or 0 is accepted.
        if (fps > 0 && (fps < fpsMin || fps > fpsMax)) {
            throw new IllegalArgumentException("FPS provided (" + fps + ") must be between " + fpsMin + " and " + fpsMax);
        }
        // Each axis is checked on its own, with no total-pixel cap, so 1920x1080 is allowed. Width
        // is checked first, so when both sides are bad, the width message is the one thrown.
        if (size != null && (size.x < widthMin || size.x > widthMax)) {
            throw new IllegalArgumentException("width provided for camera capture (" + size.x + ") must be between 640 and 1920");
        }
        if (size != null && (size.y < heightMin || size.y > heightMax)) {
            throw new IllegalArgumentException("height provided for camera capture (" + size.y + ") must be between 360 and 1080");
        }
        // Reached only after every check passes. A rejected call leaves both previous values
        // unchanged.
        appCameraCaptureFps = fps;
        appCameraCaptureSize = size;
    }

    /**
     * Set the {@link DegradationPreference} for video according to priorities you have selected. <br>
     * Default: {@link StageVideoConfiguration.DegradationPreference#BALANCED}
     *
     * @param preference The {@link DegradationPreference} for this stream.
     */
    public void setDegradationPreference(DegradationPreference preference) {
        degradationPreference = preference;
    }

    /**
     * Configure the maximum bitrate for this stage stream. Must be between 100_000bps and 2_500_000bps.
     * <br/>
     * <br/> Default: 900_000bps
     *
     * @param maxBitrate The new maximum desired bitrate (bits-per-second) for this stream. Measured in bps.
     */
    public void setMaxBitrate(int maxBitrate) {
        final int maxValue = MAX_BITRATE;
        final int minValue = MIN_BITRATE;
        // Both bounds are inclusive: 100_000 and 2_500_000 are accepted, and 99_999 is rejected.
        if (maxBitrate > maxValue || maxBitrate < minValue) {
            throw new IllegalArgumentException("bitrate provided (" + maxBitrate + ") must be between 100k and 2,500k");
        }
        this.maxBitrate = maxBitrate;
    }

    /**
     * Configure the minimum bitrate for this stage stream. Must be between 100_000bps and 2_500_000bps.
     * <br/>
     * <br/> Default: 100_000bps
     *
     * @param minBitrate The new minimum desired bitrate (bits-per-second) for this stream.
     */
    public void setMinBitrate(int minBitrate) {
        final int maxValue = MAX_BITRATE;
        final int minValue = MIN_BITRATE;
        // Checked only against the fixed range. The current maxBitrate plays no part in this
        // check.
        if (minBitrate > maxValue || minBitrate < minValue) {
            throw new IllegalArgumentException("bitrate provided (" + minBitrate + ") must be between 100k and 2,500k");
        }
        this.minBitrate = minBitrate;
    }

    /**
     * Set your desired maximum stream size. Each side must be between 160 and 1280 pixels and
     * the total pixel count must not exceed 921_600. We advise that you calculate
     * dimensions with sides divisible by 8. Note, you should make your source size match or exceed
     * this to maintain the best quality.
     * <br/>
     * <br/> Default: 360x640
     *
     * @param size The new desired resolution to set.
     */
    public void setSize(BroadcastConfiguration.Vec2 size) {
        final float maxSize = StageVideoConfiguration.MAX_SIZE_DIMENSION;
        final float minSize = StageVideoConfiguration.MIN_SIZE_DIMENSION;
        final float maxTotalPixels = StageVideoConfiguration.MAX_PIXELS;
        // Inclusive per-side bounds, with the product computed in float. 1280x720 gives exactly
        // 921,600 and passes.
        if (size.x < minSize || size.x > maxSize || size.y < minSize || size.y > maxSize || (size.x * size.y) > maxTotalPixels) {
            throw new IllegalArgumentException("width (" + size.x + ") and height (" + size.y + ") must be within 160 and 1280, max pixels cannot exceed 921,600");
        }
        this.size = size;
    }

    /**
     * Configure the desired framerate for this stage stream.
     * <br/>
     * <br/> Default: 15fps
     *
     * @param targetFramerate The desired target framerate.
     */
    public void setTargetFramerate(int targetFramerate) {
        final int maxValue = StageVideoConfiguration.MAX_FRAME_RATE;
        final int minValue = StageVideoConfiguration.MIN_FRAME_RATE;
        // Inclusive: 10 and 30 are accepted, while 9 and 31 are rejected.
        if (targetFramerate > maxValue || targetFramerate < minValue) {
            throw new IllegalArgumentException("framerate provided (" + targetFramerate + ") must be between " + minValue + " and " + maxValue);
        }
        this.targetFramerate = targetFramerate;
    }

    /**
     * Whether this stage stream should use the minimum bitrate set for best effort quality.
     * <br/>
     * <br/> Default: false
     * @param useMin {@code true} if this stage stream should send to the minimum bitrate.
     */
    public void useMinBitrate(boolean useMin) {
        useMinBitrate = useMin;
    }

    /**
     * Simulcast gets its own copy, so toggling it on one configuration does not affect the other.
     * The size and capture-size Vec2 objects are shared with other.
     */
    public StageVideoConfiguration(StageVideoConfiguration other) {
        degradationPreference = other.degradationPreference;
        maxBitrate = other.maxBitrate;
        minBitrate = other.minBitrate;
        size = other.size;
        targetFramerate = other.targetFramerate;
        useMinBitrate = other.useMinBitrate;
        simulcast = new Simulcast(other.simulcast);
        appCameraCaptureFps = other.appCameraCaptureFps;
        appCameraCaptureSize = other.appCameraCaptureSize;
    }

    /**
     * Simulcast configuration for a video configuration.
     */
    public static class Simulcast {
        private boolean enable = false;

        /**
         * Whether simulcasting is enabled or not.
         *
         * <br/> Default: false
         */
        public boolean isEnabled() {
            return enable;
        }

        /**
         * Enable or disable simulcasting for this stream.
         *
         * <br/> Default: false
         * @param enable: true if simulcast is to be enabled, false otherwise.
         */
        public void setEnabled(boolean enable) {
            this.enable = enable;
        }

        /**
         * Returns a default Simulcast configuration object.
         */
        Simulcast() {}

        /**
         * Create a simulcast configuration copying an existing one.
         *
         * @param other Used to instantiate this object using an existing instance.
         */
        Simulcast(Simulcast other) {
            // Only the enabled flag exists, so copying it copies the whole configuration.
            enable = other.enable;
        }
    }
}
