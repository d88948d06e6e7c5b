/*
 * Static methods named after StageRenderer callbacks, each taking the renderer as an extra first
 * argument followed by that callback's arguments. All nine bodies are empty, so every call returns
 * without reading any argument or changing any state.
 */
package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Empty bodies for the StageRenderer callbacks.
 */
public final class StageRendererEvents {

    /**
     * The first parameter holds the renderer even though it is named after the method; the NonNull
     * marks are androidx hints only, and nothing here checks them.
     */
    public static void onParticipantJoined(StageRenderer onParticipantJoined, @NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {

    }

    public static void onParticipantLeft(StageRenderer onParticipantLeft, @NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {

    }

    /**
     * The stream list is a raw List, so no element type is enforced for this method or the two
     * that follow.
     */
    public static void onStreamsAdded(StageRenderer onStreamsAdded, @NonNull Stage stage, @NonNull ParticipantInfo participantInfo, @NonNull List stageStreams) {

    }

    public static void onStreamsUpdated(StageRenderer onStreamsUpdated, @NonNull Stage stage, @NonNull ParticipantInfo participantInfo, @NonNull List stageStreams) {

    }

    public static void onStreamsRemoved(StageRenderer onStreamsRemoved, @NonNull Stage stage, @NonNull ParticipantInfo participantInfo, @NonNull List stageStreams) {

    }

    public static void onSubscribeStateChanged(StageRenderer onSubscribeStateChanged, @NonNull Stage stage, @NonNull ParticipantInfo participantInfo, @NonNull Stage.SubscribeState subscribeState) {

    }

    public static void onPublishStateChanged(StageRenderer onPublishStateChanged, @NonNull Stage stage, @NonNull ParticipantInfo participantInfo, @NonNull Stage.PublishState publishState) {

    }

    /**
     * Of these methods, only this one accepts a null argument, since a connection state change
     * need not come with an exception.
     */
    public static void onConnectionStateChanged(StageRenderer onConnectionStateChanged, @NonNull Stage stage, @NonNull Stage.ConnectionState connectionState, @Nullable BroadcastException exception) {

    }

    /**
     * Unlike the others, this takes no Stage or participant, only the renderer and the exception.
     */
    public static void onError(StageRenderer onError, @NonNull BroadcastException exception) {

    }
}
