/*
 * Broadcast receiver that passes screen-on and screen-off broadcasts to the registered
 * ScreenListener objects. It also stores the battery level from battery-changed broadcasts in
 * DeviceUtils. register sets up one shared receiver instance, and listeners are added and removed
 * under the same lock that guards the loops in onReceive.
 */
package com.sdk.utils.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sdk.utils.DeviceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReceiverUtils extends BroadcastReceiver {
    public static List<ScreenListener> listeners = new ArrayList<>();
    private static final Object lock = new Object();

    private static ReceiverUtils instance = null;

    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();
    }

    public static void register(Context context) {
        if (context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // The instance is reused, so each register call registers the same receiver object with
        // the given context.
        if (instance == null) {
            instance = new ReceiverUtils();
        }
        context.registerReceiver(instance, filter);
    }

    public static void addListener(ScreenListener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ScreenListener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            synchronized (lock) {
                // The lock is held while each listener runs, so add and remove calls from other
                // threads wait until the loop ends.
                for (int i = 0; i < listeners.size(); i++) {
                    ScreenListener listener = listeners.get(i);
                    if (listener != null) {
                        listener.onScreenOff();
                    }
                }
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            synchronized (lock) {
                for (int i = 0; i < listeners.size(); i++) {
                    ScreenListener listener = listeners.get(i);
                    if (listener != null) {
                        listener.onScreenOn();
                    }
                }
            }
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // Missing extras default to level 0 and scale 100, which gives 0.00.
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);
            // Level divided by scale and rounded half-up to two places; level 57 with scale 100
            // gives 0.57, and level 1 with scale 3 gives 0.33.
            BigDecimal battery = new BigDecimal((float) level / scale).setScale(2, BigDecimal.ROUND_HALF_UP);
            DeviceUtils.setBatteryLevel(battery.floatValue());
        }
    }
}
