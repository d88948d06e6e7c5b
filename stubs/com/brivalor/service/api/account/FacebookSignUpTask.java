package com.brivalor.service.api.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivalor.library.api.ApiCallback;
import com.brivalor.service.object.UserInfo;

/**
 * Stand-in for the Facebook sign-up, which makes an account from a Facebook sign-in: Facebook is a
 * sign-in service that cannot be had here (no Facebook session ever opens), so every sign-up is
 * refused: the callback hears onError(ERROR_UNAVAILABLE) on the main thread, unless cancelled.
 */
public class FacebookSignUpTask {
    public static final int ERROR_UNAVAILABLE = -1;

    private ApiCallback callback;
    private boolean cancelled;

    public FacebookSignUpTask(Context context, UserInfo userInfo, Runnable runnable) {
    }

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public void start(String facebookToken, String gender, String year, String month) {
        cancelled = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && callback != null) {
                    callback.onError(ERROR_UNAVAILABLE);
                }
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
