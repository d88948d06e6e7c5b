// Stands in for Xiaomi's GetApps install referrer library, which the AppsFlyer SDK calls when it is
// present (no registry serves it here). See GetAppsReferrerClient.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
