/*
 * Callbacks through which KKCometRequest reports connecting, messages, disconnection and network
 * failure.
 */
package com.brivalor.library.network.util;

public interface KKCometRequestListener {
    void onNetworkError();
    void onConnected();
    void onMessageReceived(String msg);
    void onDisconnected();
}
