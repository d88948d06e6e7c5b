// Stands in for the old Sina Weibo Android SDK (served by no registry here): the app's key and
// redirect address, used only by SsoHandler.
package com.weibo.sdk.android;

public class Weibo {
    private final String appKey;
    private final String redirectUrl;

    private Weibo(String appKey, String redirectUrl) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
    }

    public static Weibo getInstance(String appKey, String redirectUrl) {
        return new Weibo(appKey, redirectUrl);
    }
}
