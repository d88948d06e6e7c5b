// Stands in for the Amazon IVS broadcast SDK's capture device (ivs-broadcast, served by no registry here).
package com.amazonaws.ivs.broadcast;

public interface Device {
    Descriptor getDescriptor();

    String getTag();

    class Descriptor {
        public DeviceType type;
        public boolean isDefault;

        public enum DeviceType {
            MICROPHONE
        }
    }
}
