/*
 * A stage strategy that subscribes to every participant for both audio and video, publishes no
 * local streams, and accepts publishing from every participant.
 */
package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class ChatStrategy implements Stage.Strategy {

    @Override
    public @NonNull
    Stage.SubscribeType shouldSubscribeToParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participant) {
        return Stage.SubscribeType.AUDIO_VIDEO;
    }

    @Override
    public @NonNull
    List<LocalStageStream> stageStreamsToPublishForParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participant)  {
        // A new empty list is returned on every call, so no list instance is shared between calls.
        return new ArrayList<>();
    }

    @Override
    public SubscribeConfiguration subscribeConfigrationForParticipant(Stage stage, ParticipantInfo info) {
        // The subscribe configuration is built by the shared factory, which is given this strategy
        // along with the stage and participant.
        return SubscribeConfigurationFactory.createSubscribeConfiguration(this, stage, info);
    }

    @Override
    public boolean shouldPublishFromParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participant) {
        return true;
    }
}
