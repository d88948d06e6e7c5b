package app.analytics3;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;

import org.json.JSONObject;

/**
 * Implementers must also provide onItem and onFinish from BaseListener.
 */
public interface RemoteEventListener extends BaseListener {

    void onStart();

    void onConnect();

    void onEventReceived(@NonNull2 Packet data);

    void onClose();

    void onDismiss();

    void onError();

    void onRetry();

    void onTimeout();

    void onChatMessage(@NonNull2 ChatMessage session);

    void onNotify(@Nullable2 String message);

    void onMessageText(@NonNull2 String value);

    /**
     * Payloads may be null, so implementations must check before use.
     */
    void onPayload(@Nullable2 JSONObject payload);

    void onStatusPayload(@Nullable2 JSONObject payload);

    void onProgramInfo(@NonNull2 ProgramRef programRef);

    void onChannelInfo(@NonNull2 ChannelRef channelRef);

    void onLanriVexResponse(@NonNull2 LanriVexResponse lanriVexResponse);

    void onDisconnect();
}
