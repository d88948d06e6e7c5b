/*
 * Timer tick for the interstitial countdown. Each run hops to the UI thread and decrements
 * countdownSeconds. It shows the new value as text such as "4s" when countdownText exists. At zero
 * or below it cancels the countdown and calls onCountdownFinished.
 */
package com.sdk.impl;

import android.view.View;

import com.sdk.utils.ThreadUtils;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final InterstitialActivity activity;

    CountdownTask(InterstitialActivity interstitialActivity) {
      this.activity = interstitialActivity;
    }

    public void run() {
        ThreadUtils.runOnUiThread(() -> {
                InterstitialActivity interstitialActivity = activity;
                // The decrement comes before display, so a start of 5 first shows "4s".
                interstitialActivity.countdownSeconds--;
                if (activity.countdownText != null) {
                    activity.countdownText.setVisibility(View.VISIBLE);
                    activity.countdownText.setText(String.format("%ds", new Object[] { Integer.valueOf(activity.countdownSeconds) }));
                }

                if (activity.countdownSeconds <= 0) {
                    InterstitialActivity.cancelCountdown(activity);
                    InterstitialActivity.onCountdownFinished(activity);
                }

        });
    }
}
