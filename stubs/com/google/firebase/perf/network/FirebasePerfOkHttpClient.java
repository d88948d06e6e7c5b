// Stands in for Firebase Performance Monitoring's OkHttp wrapper (firebase-perf, served by no
// registry here): the call runs as it is, unmeasured.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
