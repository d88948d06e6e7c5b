// Stands in for the ad SDK's rewarded-video activity (the SDK's screens are not part of this
// build): show never shows a video and answers false, so no reward is ever granted.
package com.sdk.impl;

import android.app.Activity;
import android.content.Context;

import com.sdk.api.IncentiveAd;

public class IncentiveVideoPlayActivity extends Activity {

    public interface CloseListener {
        void onClose();
    }

    static CloseListener closeListener;
    private static IncentiveAd.AdEventListener eventListener;

    public static boolean show(Context context, IncentiveAd ad, boolean ready, String userId, String customData,
                               String rewardName, String rewardValue) {
        return false;
    }

    public static void setEventListener(IncentiveAd.AdEventListener listener) {
        eventListener = listener;
    }

    void handleClick() {
        if (eventListener != null) {
            eventListener.onAdClicked();
        }
    }
}
