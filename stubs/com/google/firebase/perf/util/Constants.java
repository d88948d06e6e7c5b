// Stands in for Firebase Performance Monitoring's counter names (firebase-perf, served by no
// registry here).
package com.google.firebase.perf.util;

public class Constants {
    public enum CounterNames {
        FRAMES_TOTAL("frames_total"),
        FRAMES_SLOW("frames_slow"),
        FRAMES_FROZEN("frames_frozen");

        private final String name;

        CounterNames(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
