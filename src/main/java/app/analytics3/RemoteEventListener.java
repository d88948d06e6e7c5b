/*
 * Declares the full callback set a listener implements on top of BaseListener: lifecycle hooks
 * that take no arguments, and hooks that each receive a Packet, a String, a raw JSONObject or one
 * of this package's parsed types. The annotations mark which arguments may be null.
 */
package app.analytics3;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

import org.json.JSONObject;

public interface RemoteEventListener extends BaseListener {

    void onStart();

    void onConnect();

    void onEventReceived(@NotNull Packet data);

    void onClose();

    void onDismiss();

    void onError();

    void onRetry();

    void onTimeout();

    void onChatMessage(@NotNull ChatMessage session);

    void onNotify(@Nullable2 String message);

    void onMessageText(@NotNull String value);

    void onPayload(@Nullable2 JSONObject payload);

    void onStatusPayload(@Nullable2 JSONObject payload);

    void onProgramInfo(@NotNull ProgramRef programRef);

    void onChannelInfo(@NotNull ChannelRef channelRef);

    void onLanriVexResponse(@NotNull LanriVexResponse lanriVexResponse);

    void onDisconnect();
}
