/*
 * A broadcast receiver that decides whether the device gained or lost connectivity. It compares
 * the current wifi and mobile states from NetworkStateManager with those seen at the previous
 * broadcast. All state is static, so it is shared by every receiver instance and by the listeners
 * registered through addListener. The wifi-to-mobile and mobile-to-none changes do not notify at
 * once but set delayedCheckPending. The next broadcast, or for mobile-to-none a check 5 seconds
 * later, reports a disconnect only if the device is still offline. The previous states are updated
 * at the end of every broadcast.
 */
package com.brivalor.service.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.brivalor.library.network.NetworkStateManager;

import java.util.ArrayList;
import java.util.List;

public class NetworkConnectionMonitor extends BroadcastReceiver {

    /**
     * Notified in registration order; addListener keeps each listener at most once.
     */
    private static List<NetworkStateListener> listeners = new ArrayList<>();
    private static boolean wasWifiConnected;
    private static boolean wasMobileConnected;
    /**
     * Set when a disconnect might be only a handover; whichever of the next broadcast or the
     * delayed runnable sees it first clears it.
     */
    private static boolean delayedCheckPending;

    public interface NetworkStateListener {
        void onConnected();
        void onDisconnected();
    }

    public static void addListener(NetworkStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(NetworkStateListener listener)  {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    static void notifyConnected() {
        if (listeners != null) {
            for (NetworkStateListener listener : listeners) {
                listener.onConnected();
            }
        }
    }

    static void notifyDisconnected() {
        if (listeners != null) {
            for (NetworkStateListener listener : listeners) {
                listener.onDisconnected();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connectedWifi = NetworkStateManager.INSTANCE.isWifiConnected();
        boolean connectedMobile = NetworkStateManager.INSTANCE.isMobileConnected();
        // A pending check is consumed by the very next broadcast whatever its content, and no
        // transition rules are applied in that call.
        if (delayedCheckPending) {
            delayedCheckPending = false;
            if (!NetworkStateManager.INSTANCE.isConnected()) {
                notifyDisconnected();
            }
        }
        else if (!wasWifiConnected && !wasMobileConnected && !connectedWifi && connectedMobile) {
            // none -> mobile
            notifyConnected();
        }
        else if (!wasWifiConnected && !wasMobileConnected && connectedWifi && !connectedMobile) {
            // none -> wifi
            notifyConnected();
        }
        else if (wasWifiConnected && !wasMobileConnected && !connectedWifi && connectedMobile) {
            // wifi -> mobile
            delayedCheckPending = true;
        }
        else if (wasWifiConnected && !wasMobileConnected && !connectedWifi && !connectedMobile) {
            // wifi -> none
            notifyDisconnected();
        }
        else if (wasMobileConnected && !connectedWifi && !connectedMobile) {
            // mobile -> none
            delayedCheckPending = true;
            // new Handler() uses the looper of the thread running onReceive, so the check runs on
            // that thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag check avoids a second notification. For example, if mobile drops at
                    // 0 s and a wifi broadcast at 2 s finds the device connected, the flag is
                    // already cleared and the 5 s run does nothing.
                    if (delayedCheckPending) {
                        delayedCheckPending = false; // reset state
                        if (!NetworkStateManager.INSTANCE.isConnected()) {
                            notifyDisconnected();
                        }
                    }
                }
            }, 5000);
        }
        // Saved after every broadcast, including ones that consumed a pending check, so the next
        // comparison starts from the latest state.
        wasWifiConnected = connectedWifi;
        wasMobileConnected = connectedMobile;
    }
}
