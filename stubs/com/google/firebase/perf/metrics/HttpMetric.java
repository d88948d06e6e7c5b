// Stands in for Firebase Performance Monitoring's HttpMetric (firebase-perf, served by no registry
// here): keeps its start and stop times on the device; nothing is uploaded.
package com.google.firebase.perf.metrics;

public class HttpMetric {
    private long startTime;
    private long stopTime;

    public void start() {
        startTime = System.nanoTime();
    }

    public void stop() {
        stopTime = System.nanoTime();
    }
}
