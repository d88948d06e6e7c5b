// Stands in for AppsFlyer's licence verification library (the AppsFlyer SDK calls it when it is
// present; no registry serves it here): with no licence service, every check fails.
package com.appsflyer.lvl;

import android.content.Context;

public class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence verification service"));
    }
}
