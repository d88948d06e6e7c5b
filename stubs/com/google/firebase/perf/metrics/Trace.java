// Stands in for Firebase Performance Monitoring's Trace (firebase-perf, served by no registry
// here): keeps its start and stop times and its counters on the device; nothing is uploaded.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private long startTime;
    private long stopTime;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public void start() {
        startTime = System.nanoTime();
        stopTime = 0;
    }

    public void stop() {
        stopTime = System.nanoTime();
    }

    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }
}
