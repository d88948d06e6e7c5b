package com.brivalor.service.object;

/**
 * The keys of the six tasks of a sponsored mission, in order.
 */
public final class MissionTaskKey {
    public static final String FIRST = "first";
    public static final String SECOND = "second";
    public static final String THIRD = "third";
    public static final String FOURTH = "fourth";
    public static final String FIFTH = "fifth";
    public static final String SIXTH = "sixth";

    private MissionTaskKey() {
    }
}
