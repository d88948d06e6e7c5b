/*
 * Fixed set of playback rates, each pairing a rate multiplier with its display label. For example,
 * ONE_POINT_FIVE gives 1.5 and "1.5x". PlaybackEngine starts at NORMAL, which is 1 and "1x".
 */
package com.brivalor.library.media;

import org.jetbrains.annotations.NotNull;

public enum PlaybackSpeed {

    HALF(0.5f,"0.5x"),

    POINT_EIGHT(0.8f,"0.8x"),

    NORMAL(1,"1x"),

    ONE_POINT_TWO(1.2f,"1.2x"),

    ONE_POINT_FIVE(1.5f,"1.5x"),

    DOUBLE(2f,"2x"),

    THREE_TIMES(3f,"3x");

    private final float multiplier ;

    @NotNull
    private final String label;

    PlaybackSpeed(final float multiplier, final String label) {
        this.multiplier = multiplier;
        this.label = label;
    }

    public final float getMultiplier() {
        return multiplier;
    }

    @NotNull
    public final String getLabel() {
        return label;
    }
}
