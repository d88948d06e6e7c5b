// Stands in for the Amazon IVS broadcast SDK's device discovery (ivs-broadcast, served by no registry
// here): the device's own microphone is offered once the app may record, with a gain kept for it;
// without the SDK's audio engine nothing is captured from it.
package com.amazonaws.ivs.broadcast;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.List;

public class DeviceDiscovery {
    private final Context context;

    public DeviceDiscovery(Context context) {
        this.context = context;
    }

    public List<Device> listLocalDevices() {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
                || context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new Microphone());
    }

    public void release() {
    }

    private static class Microphone implements AudioDevice {
        private final Descriptor descriptor = new Descriptor();
        private float gain = 1f;

        Microphone() {
            descriptor.type = Descriptor.DeviceType.MICROPHONE;
            descriptor.isDefault = true;
        }

        @Override
        public Descriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public String getTag() {
            return "microphone";
        }

        @Override
        public void setGain(float gain) {
            this.gain = gain;
        }

        @Override
        public float getGain() {
            return gain;
        }
    }
}
