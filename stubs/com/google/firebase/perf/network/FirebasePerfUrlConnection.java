// Stands in for Firebase Performance Monitoring's URL connection wrapper (firebase-perf, served by no
// registry here): the connection is returned as it is, unmeasured.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return (URLConnection) connection;
    }
}
