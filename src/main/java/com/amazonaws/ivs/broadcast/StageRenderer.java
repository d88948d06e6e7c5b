package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * The {@code StageRenderer} interface defines a listener for {@link Stage} related callbacks.
 */

@RequiresApi(api = Build.VERSION_CODES.P)
public interface StageRenderer {
    /**
     * Called when the connection state of the {@link Stage} object changes.
     *
     * @param stage The {@link Stage} whose connection state has changed.
     * @param state The new {@link Stage.ConnectionState} of the {@link Stage}.
     * @param exception The exception that occurred.
     */
    default void onConnectionStateChanged(@NonNull Stage stage, @NonNull Stage.ConnectionState state, @Nullable BroadcastException exception) {
    }

    /**
     * Called whenever an error is encountered while performing an operation on {@link Stage}.
     *
     * @param exception The exception that occurred.
     */
    default void onError(@NonNull BroadcastException exception) {
    }

    /**
     * Called whenever a remote participant joins the session attached to the given {@link Stage}.
     *
     * @param stage The {@link Stage} that has been updated.
     * @param participant A reference to the {@link ParticipantInfo} that joined the session.
     */
    default void onParticipantJoined(@NonNull Stage stage, @NonNull ParticipantInfo participant) {
    }

    /**
     * Called whenever a remote participant leaves the session attached to the given {@link Stage}.
     *
     * @param stage The {@link Stage} that has been updated.
     * @param participantInfo A reference to the {@link ParticipantInfo} which represents the remote participant that left the session.
     */
    default void onParticipantLeft(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
    }

    /**
     * Called whenever the publish state of a participant changes.
     *
     * @param stage The {@link Stage} that has been updated.
     * @param participant A reference to the {@link ParticipantInfo} that the publish state update is for
     * @param publishState The new {@link Stage.PublishState} of the participant.
     */
    default void onParticipantPublishStateChanged(@NonNull Stage stage, @NonNull ParticipantInfo participant, @NonNull Stage.PublishState publishState) {
    }

    /**
     * Called whenever the subscribe state of a participant changes.
     *
     * @param stage The {@link Stage} that has been updated.
     * @param participant A reference to the {@link ParticipantInfo} that the subscribe state update is for
     * @param subscribeState The new {@link Stage.SubscribeState} of the participant.
     */
    default void onParticipantSubscribeStateChanged(@NonNull Stage stage, @NonNull ParticipantInfo participant, @NonNull Stage.SubscribeState subscribeState) {
    }

    /**
     * Called whenever a participant publishes a new set of {@link StageStream} objects.
     *
     * @param stage The {@link Stage} that has been updated.
     * @param participant A reference to the {@link ParticipantInfo} which represents the participant that has started publishing streams.
     * @param streams A list of {@link StageStream} objects that have been published.
     */
    default void onStreamsAdded(@NonNull Stage stage, @NonNull ParticipantInfo participant, @NonNull List<StageStream> streams) {
    }

    /**
     * Called whenever a participant updates the muted status of their {@link StageStream} objects.
     *
     * @param stage The {@link Stage} that has been updated.
     * @param participant A reference to the {@link ParticipantInfo} which represents the participant that the stream(s) belong to.
     * @param streams The {@link StageStream} objects of this participant whose muted status changed.
     */
    default void onStreamsMutedChanged(@NonNull Stage stage, @NonNull ParticipantInfo participant, @NonNull List<StageStream> streams) {
    }

    /**
     * Called whenever a participant unpublishes stream objects.
     *
     * @param stage The {@link Stage} that has been updated.
     * @param participant A reference to the {@link ParticipantInfo} which represents the participant that the stream(s) belong to.
     * @param streams The {@link StageStream} objects of this participant that have been removed.
     */
    default void onStreamsRemoved(@NonNull Stage stage, @NonNull ParticipantInfo participant, @NonNull List<StageStream> streams) {
    }
}
