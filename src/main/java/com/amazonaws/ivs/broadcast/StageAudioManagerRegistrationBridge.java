/*
 * Static helpers that pass a DeviceDiscovery object to the StageAudioManager instance looked up
 * for the given context, registering or deregistering it, so callers need no reference to the
 * manager themselves.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.P)
class StageAudioManagerRegistrationBridge {
    public static void deregisterStageObject(@NonNull Context context, @NonNull DeviceDiscovery stageObject) {
        StageAudioManager.getInstance(context).deregisterStageObject(stageObject);
    }

    public static void registerStageObject(@NonNull Context context, @NonNull DeviceDiscovery stageObject) {
        StageAudioManager.getInstance(context).registerStageObject(stageObject);
    }
}
