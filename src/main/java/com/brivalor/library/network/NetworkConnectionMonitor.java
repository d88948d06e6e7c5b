/*
 * Turns connectivity broadcasts into connected and disconnected callbacks for a static listener
 * list. Each onReceive compares the wifi and mobile state from NetworkStateManager.INSTANCE with
 * the state saved from the previous broadcast, and it notifies only for certain transitions. A
 * loss that may be a handover is held in pendingCheck and settled by the next broadcast, or by a
 * re-check 5000 ms later when mobile drops. All of this state is static and shared by every
 * receiver instance.
 */
package com.brivalor.library.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class NetworkConnectionMonitor extends BroadcastReceiver {
    private static boolean lastWifi;
    private static boolean lastMobile;
    private static boolean pendingCheck;

    /**
     * Listeners stay registered until removed. A callback must not add or remove listeners, since
     * the notify loops iterate this ArrayList directly and its iterator throws
     * ConcurrentModificationException on such changes.
     */
    private static List<ConnectionCallback> listeners = new ArrayList<ConnectionCallback>();

    public interface ConnectionCallback {
        void onDisconnected();

        void onConnected();
    }

    public static void addListener(ConnectionCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ConnectionCallback listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    static void notifyDisconnected() {
        if (listeners != null) {
            for (ConnectionCallback listener : listeners) {
                listener.onDisconnected();
            }
        }
    }

    static void notifyConnected() {
        if (listeners != null) {
            for (ConnectionCallback listener : listeners) {
                listener.onConnected();
            }
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        NetworkStateManager networkStatus = NetworkStateManager.INSTANCE;

        boolean wifi = networkStatus.isWifiConnected();
        boolean mobile = networkStatus.isMobileConnected();

        // A check left pending by an earlier broadcast is settled here, and a disconnect is
        // reported only if nothing is connected. This path never sends a connect callback, even if
        // a network came up.
        if (pendingCheck == true) {
            pendingCheck = false;

            if (!networkStatus.isConnected()) {
                notifyDisconnected();
            }

        } else if (lastWifi == false && lastMobile == false && wifi == false && mobile == true) {
            notifyConnected();
        } else if (lastWifi == false && lastMobile == false && wifi == true && mobile == false) {
            notifyConnected();
        } else if (lastWifi == true && lastMobile == false && wifi == false && mobile == true) {
            // Going from wifi to mobile may be a handover, so nothing is reported until the next
            // broadcast settles it.
            pendingCheck = true;
        } else if (lastWifi == true && lastMobile == false && wifi == false && mobile == false) {
            notifyDisconnected();
        } else if (lastMobile == true && wifi == false && mobile == false) {
            // Reached when mobile is lost, whether wifi was also up or not. The delayed run does
            // nothing if a later broadcast has already cleared pendingCheck.
            pendingCheck = true;
            // Re-check after a delay before reporting the loss of the mobile connection.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (pendingCheck) {
                        pendingCheck = false;

                        if (!NetworkStateManager.INSTANCE.isConnected()) {
                            notifyDisconnected();
                        }
                    }
                }
            };
            handler.postDelayed(runnable, 5000);
        }
        // Saved on every path, the pending ones included, so the next broadcast compares against
        // this state.
        lastWifi = wifi;
        lastMobile = mobile;
    }
}
