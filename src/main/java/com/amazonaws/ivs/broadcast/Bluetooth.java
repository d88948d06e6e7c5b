// Stands in for the Amazon IVS broadcast SDK's Bluetooth helper (ivs-broadcast, served by no registry
// here): routes audio through a Bluetooth headset's SCO link and back.
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.media.AudioManager;

public class Bluetooth {
    public static void startBluetoothSco(Context context) {
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

    public static void stopBluetoothSco(Context context) {
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
    }
}
