// Stands in for the old Sina Weibo Android SDK's single sign-on (served by no registry here):
// without the Weibo service no sign-in succeeds; authorize reports an error.
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

public class SsoHandler {
    public SsoHandler(Activity activity, Weibo weibo) {
    }

    public void authorize(WeiboAuthListener listener) {
        listener.onError(new IllegalStateException("no Weibo sign-in service"));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
