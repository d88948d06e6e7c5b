// Stands in for Firebase Performance Monitoring (firebase-perf, served by no registry here): traces
// are timed and counted on the device and sent nowhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public static Trace startTrace(String name) {
        Trace trace = Trace.create(name);
        trace.start();
        return trace;
    }

    public Trace newTrace(String name) {
        return Trace.create(name);
    }
}
