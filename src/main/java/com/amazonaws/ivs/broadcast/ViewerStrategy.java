/*
 * Implements Stage.Strategy for a watcher: it subscribes to audio and video from every
 * participant, never publishes, and gets its subscribe configuration from
 * SubscribeConfigurationFactory, which returns a default one.
 */
package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class ViewerStrategy implements Stage.Strategy {
    @Override
    public Stage.SubscribeType shouldSubscribeToParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participant) {
        return Stage.SubscribeType.AUDIO_VIDEO;
    }

    @Override
    public boolean shouldPublishFromParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participant) {
        return false;
    }

    @NonNull
    @Override
    public List<LocalStageStream> stageStreamsToPublishForParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
        // A new empty list on each call, so there are never streams to publish.
        return new ArrayList<>();
    }

    @Override
    public SubscribeConfiguration subscribeConfigrationForParticipant(Stage stage, ParticipantInfo invoker) {
        return SubscribeConfigurationFactory.createSubscribeConfiguration(this, stage, invoker);
    }
}
