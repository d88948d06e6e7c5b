/*
 * Picks an HTTP client implementation and builds it. On the first call getHttpImplementation fills
 * a shared map: HTTP_URL_CONNECTION always, and OKHTTP when a class named okhttp3.f0 can be
 * loaded. It then returns the first supported value in enum declaration order, so OKHTTP wins over
 * HTTP_URL_CONNECTION; CRONET is never added to the map, so create never takes that branch.
 */
package com.amazonaws.ivs.broadcast.net;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class HttpClientFactory {
    public enum Implementation { CRONET, OKHTTP, HTTP_URL_CONNECTION }

    private static final String TAG = "AmazonIVSNet";
    private static final boolean CRONET_ENABLED = false;
    /**
     * Filled lazily; each put is atomic, but the empty check and fill are separate steps, so two
     * first calls may both fill it with the same values.
     */
    private static final Map<Implementation, Boolean> supported =
            Collections.synchronizedMap(new EnumMap<HttpClientFactory.Implementation, Boolean>(Implementation.class));

    private HttpClientFactory() {
    }

    public static HttpClient create(Context context) {
        Implementation impl = getHttpImplementation(context);
        // Logs the lowercased enum name, for example okhttp.
        Log.i(TAG, "create http client " + impl.toString().toLowerCase());

        switch (impl) {
            case OKHTTP:
                return new OkHttpClient();
            case CRONET:
                return CronetHttpClient.getInstance(context);
            // HTTP_URL_CONNECTION is reached through default.
            default:
                return new HttpUrlConnectionClient();
        }
    }

    private static Implementation getHttpImplementation(Context context) {
        if (supported.isEmpty()) {
            supported.put(Implementation.HTTP_URL_CONNECTION, true);

            try {
                // Passing false loads the class without running its static initializer; only
                // whether it exists matters.
                Class.forName("okhttp3.f0", false, HttpClientFactory.class.getClassLoader());
                supported.put(Implementation.OKHTTP, true);
            } catch (ClassNotFoundException ignored) {
            }
        }
        Implementation[] impls = Implementation.values();
        for (Implementation impl : impls) {
            // containsKey guards the unboxing of get, which would throw a NullPointerException on
            // a missing key.
            if (supported.containsKey(impl) && supported.get(impl)) {
                return impl;
            }
        }
        // Fallback for when no value in the map is marked true.
        return Implementation.HTTP_URL_CONNECTION;
    }
}
