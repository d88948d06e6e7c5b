// Stands in for the Amazon IVS broadcast SDK's device discovery (ivs-broadcast, served by no registry
// here): without the SDK's audio engine no capture device is offered.
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class DeviceDiscovery {
    public DeviceDiscovery(Context context) {
    }

    public List<Device> listLocalDevices() {
        return Collections.emptyList();
    }

    public void release() {
    }
}
