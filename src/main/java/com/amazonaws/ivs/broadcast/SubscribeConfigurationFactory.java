/*
 * Builds a default SubscribeConfiguration with its no-argument constructor, ignoring the strategy,
 * stage and participant it is given.
 */
package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;

public final class SubscribeConfigurationFactory {

    public static SubscribeConfiguration createSubscribeConfiguration(Stage.Strategy dummy, @NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
        return new SubscribeConfiguration();
    }
}
