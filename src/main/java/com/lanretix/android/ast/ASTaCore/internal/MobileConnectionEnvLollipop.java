package com.lanretix.android.ast.ASTaCore.internal;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sends the https client's requests over the mobile network, which the au network checks need.
 * The environment is ready once that network is available; requesting it needs the
 * CHANGE_NETWORK_STATE permission, else a SecurityException is thrown.
 */
class MobileConnectionEnvLollipop extends URLConnectionEnv {
    private final ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private Network network;

    MobileConnectionEnvLollipop(ConnectivityManager connectivityManager, String userAgent, int readTimeoutMs, int connectionTimeoutMs) {
        super(userAgent, readTimeoutMs, connectionTimeoutMs);
        this.connectivityManager = connectivityManager;
    }

    @Override
    protected aSTHttpsClient getHttpsClientOnEnv(String userAgent) {
        final Network mobile = network;
        return new aSTHttpsClient(userAgent) {
            @Override
            URLConnection openConnection(URL url) throws IOException {
                URLConnection connection = mobile.openConnection(url);
                isHttps = connection instanceof HttpsURLConnection;
                return connection;
            }
        };
    }

    @Override
    protected void prepareEnv(final PrepareCallback prepareCallback) {
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network available) {
                network = available;
                prepareCallback.onReady(MobileConnectionEnvLollipop.this);
            }
        };
        connectivityManager.requestNetwork(request, networkCallback);
    }

    @Override
    protected void releaseEnv() {
        if (networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
            networkCallback = null;
        }
    }
}
