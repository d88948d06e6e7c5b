// Stands in for Xiaomi's GetApps install referrer client, which the AppsFlyer SDK calls when it is
// present (no registry serves it here): no GetApps store is on the device, so a connection is
// refused at once and the client is never ready.
package com.miui.referrer.api;

import android.content.Context;

public class GetAppsReferrerClient {
    /** The store's answer when the referrer service is missing. */
    public static final int FEATURE_NOT_SUPPORTED = 2;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public boolean isReady() {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("not connected to a GetApps store");
    }

    public void endConnection() {
    }
}
