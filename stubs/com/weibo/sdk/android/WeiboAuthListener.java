// Stands in for the old Sina Weibo Android SDK's sign-in listener (served by no registry here).
package com.weibo.sdk.android;

public interface WeiboAuthListener {
    void onError(Exception e);
}
