/*
 * Keeps the session logged in by repeating relogin on a ten-minute Handler timer, and handles
 * going offline. A successful relogin resets the failure count and schedules the next one. Error
 * codes -101 and -103 schedule a retry until the 144th failure; that failure, or any other code,
 * switches the user offline. While retries are pending, a connectivity broadcast that reports a
 * connection triggers an immediate relogin. logout clears the stored credentials and then calls
 * switchOffline.
 */
package com.brivalor.library.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.listener.LoginStatusChangeListener;
import com.brivalor.library.network.api.ReloginAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.tortenia.brivalor.android.R;

public class LoginController {

    private Context context;
    /**
     * Created with the object, so it posts to the constructing thread's Looper.
     */
    private Handler handler = new Handler();
    private LoginStatusChangeListener onLoginStatusChangeListener;
    private boolean hasReloginFailed = false;
    private int reloginFailedCount = 0;
    /**
     * 144 failures at 10-minute intervals span about 24 hours, less if connectivity changes
     * trigger earlier tries.
     */
    private static final int RELOGIN_FAILED_MAX_COUNT = 144;
    public static final int RELOGIN_TIMER = 600000;

    public LoginController(Context context) {
        this.context = context;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this.intentReceiver, intentFilter);
    }

    private final BroadcastReceiver intentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

                // switchOffline clears hasReloginFailed through stopRelogin, so the flag stays set
                // only while retries are pending. An immediate retry also needs at least two
                // consecutive failures and a user who is not offline (status 0).
                if (!noConnectivity && hasReloginFailed)
                    if (reloginFailedCount > 1 && BrivaLorService.user.loginStatus != 0) {
                        handler.removeCallbacks(reloginRunnable); //reset timer
                        handler.post(reloginRunnable);
                    }
            }
        }
    };

    private final KKAPIListener reloginAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            reloginFailedCount = 0;
            setReloginTimer();
        }

        @Override
        public void onAPIError(int errorCode) {
            // these two error codes are retried later, all others take the user offline
            if(errorCode == -101 || errorCode == -103) {
                hasReloginFailed = true;
                LoginController.this.reloginFailedCount++;
                // Below the limit, the next try waits the full timer.
                if (reloginFailedCount < RELOGIN_FAILED_MAX_COUNT)
                    setReloginTimer();
                else {
                    BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_network_connection_lost, null, null));
                    hasReloginFailed = true;
                    switchOffline();
                }
            }
            else {
                hasReloginFailed = true;
                switchOffline();
            }
        }

    };

    private final Runnable reloginRunnable = new Runnable() {
        public void run() {
            // The listener is set on the instance from getInstance before each relogin so this
            // controller receives the result.
            ReloginAPI.getInstance(context).setAPIListener(reloginAPIListener);
            ReloginAPI.getInstance(context).relogin();
        }
    };

    public void setReloginTimer() {
        handler.removeCallbacks(reloginRunnable); //reset timer
        // With the removal above, at most one relogin is pending, and each call restarts the
        // 10-minute wait.
        handler.postDelayed(reloginRunnable, RELOGIN_TIMER);
    }

    public void setOnLoginStatusChangeListener(LoginStatusChangeListener listener) {
        onLoginStatusChangeListener = listener;
    }

    public void removeOnLoginStatusChangeListener() {
        onLoginStatusChangeListener = null;
    }

    private void stopRelogin() {
        handler.removeCallbacks(reloginRunnable);
        // Resetting both fields means the next retry sequence starts from zero with no
        // connectivity-triggered retry.
        reloginFailedCount = 0;
        hasReloginFailed = false;
    }

    public void logout() {
        BrivaLorService.user.uid = "";
        BrivaLorService.user.isGlobalMyboxTab = false;
        BrivaLorService.user.avatarUrl = null;
        BrivaLorService.preference.setLoginUid(BrivaLorService.user.uid);
        BrivaLorService.preference.setLoginPassword("");
        switchOffline();
        // The player is stopped only after switchOffline has run.
        BrivaLorService.player.stop();

        BrivaLorService.flurryController.onEndSession();
        BrivaLorService.mediaAdditionalActionController.resetTickerError();
    }

    public void switchOffline() {
        // Status 0 is set first, so the connectivity receiver no longer triggers relogin.
        BrivaLorService.user.loginStatus = 0;

        if (onLoginStatusChangeListener != null)
            onLoginStatusChangeListener.onOffline();

        BrivaLorService.followMeController.onSwitchOffline();

        BrivaLorService.activeSessionController.deactiveSidSession();
        stopRelogin();

        // Turns off network image loading for every KKImageManager, since the flag is static.
        KKImageManager.networkEnabled = false;

        BrivaLorService.mediaAdditionalActionController.stopMetering();
        BrivaLorService.downloader.stop();

        BrivaLorService.preference.saveServiceData();

        BrivaLorService.library.resetUnAuthorizedTracks();
    }


}
