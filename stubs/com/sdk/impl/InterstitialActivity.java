// Stands in for the ad SDK's full-screen interstitial activity (the SDK's screens are not part of
// this build): start shows nothing, so an interstitial is never displayed; the countdown pieces
// only keep their state.
package com.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.sdk.api.AdEventListener;
import com.sdk.api.CommonAdView;

public class InterstitialActivity extends Activity {

    int countdownSeconds;
    TextView countdownText;

    public static void start(Context context, CommonAdView ad, AdEventListener listener, int closeDelay, int bgColor) {
    }

    static void cancelCountdown(InterstitialActivity activity) {
        activity.countdownSeconds = 0;
    }

    static void onCountdownFinished(InterstitialActivity activity) {
        if (activity.countdownText != null) {
            activity.countdownText.setVisibility(TextView.GONE);
        }
    }
}
