// Stands in for the Amazon IVS broadcast SDK's Stage (ivs-broadcast, served by no registry here):
// there is no IVS service behind it, so joining never connects; the renderers hear DISCONNECTED with
// the reason.
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Stage {
    private final List<StageRenderer> renderers = new ArrayList<>();

    public Stage(Context context, String token, Strategy strategy) {
    }

    public enum ConnectionState {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    public enum PublishState {
        NOT_PUBLISHED, PUBLISHED
    }

    public enum SubscribeState {
        NOT_SUBSCRIBED, SUBSCRIBED
    }

    public enum SubscribeType {
        NONE, AUDIO_ONLY, AUDIO_VIDEO
    }

    public interface Strategy {
        SubscribeType shouldSubscribeToParticipant(Stage stage, ParticipantInfo participant);

        boolean shouldPublishFromParticipant(Stage stage, ParticipantInfo participant);

        List<LocalStageStream> stageStreamsToPublishForParticipant(Stage stage, ParticipantInfo participant);

        default SubscribeConfiguration subscribeConfigrationForParticipant(Stage stage, ParticipantInfo participant) {
            return SubscribeConfigurationFactory.createSubscribeConfiguration(this, stage, participant);
        }
    }

    public void addRenderer(StageRenderer renderer) {
        renderers.add(renderer);
    }

    public void join() {
        BroadcastException exception = new BroadcastException("Stage", ErrorType.ERROR_NOT_AVAILABLE, 0,
                "no IVS service", true);
        for (StageRenderer renderer : new ArrayList<>(renderers)) {
            renderer.onConnectionStateChanged(this, ConnectionState.DISCONNECTED, exception);
        }
    }

    public void leave() {
    }

    public void release() {
        renderers.clear();
    }

    public void refreshStrategy() {
    }
}
