package com.brivalor.service.util;

import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.ui.KKApp;

import org.koin.java.KoinJavaComponent;

import app.audio2.AppType;

/**
 * This class is designed for handling playback session related error.
 * 1. Create related dialog
 * 2. Create related runnable to be invoked in 'showDialog' callback of the dialog.
 */

public class SessionErrorHelper {
    /**
     * Resolved from Koin once, when the class is first loaded, so PlaybackService has to be
     * registered before any method here is called.
     */
    private static final PlaybackService sessionController = KoinJavaComponent.get(PlaybackService.class);

    /**
     * Create a runnable to pop up the "network connectivity lost" dialog.
     *
     * @return A runnable to pop up the "network connectivity lost" dialog.
     */
    public static Runnable createShowDialogRunnable() {
        // Each factory returns a reference to a private handler below, so the caller decides when
        // it runs.
        return SessionErrorHelper::showDefaultDialog;
    }

    /**
     * Create a runnable to logout session.
     *
     * @return A runnable to logout session.
     */
    public static Runnable createLogoutRunnable() {
        return SessionErrorHelper::logoutSession;
    }

    /**
     * Create a runnable to pop up the "sid timed out" dialog
     *
     * @return A runnable to pop up the "sid timed out" dialog
     */
    public static Runnable createSidTimeoutRunnable() {
        return SessionErrorHelper::showSidTimeoutDialog;
    }

    /**
     * A session error is active while the app holds one of the session-error logout reasons.
     */
    public static boolean isActive() {
        return !getRegionCode().isEmpty();
    }

    /**
     * Maps the current logout reason to its code, or an empty string if none matches.
     */
    public static String getRegionCode() {
        // REASON_0021 and REASON_0021_ALT both give "0021". Any reason not listed gives an empty
        // string.
        String regionCode = "";
        if (KKApp.logoutReason == AppType.REASON_0021 || KKApp.logoutReason == AppType.REASON_0021_ALT) {
            regionCode = "0021";
        } else if (KKApp.logoutReason == AppType.REASON_0022) {
            regionCode = "0022";
        } else if (KKApp.logoutReason == AppType.REASON_0023) {
            regionCode = "0023";
        } else if (KKApp.logoutReason == AppType.REASON_0024) {
            regionCode = "0024";
        } else if (KKApp.logoutReason == AppType.REASON_0025) {
            regionCode = "0025";
        } else if (KKApp.logoutReason == AppType.REASON_0026) {
            regionCode = "0026";
        }
        return regionCode;
    }

    /**
     * Maps the current logout reason to its code, or an empty string if none matches.
     *
     * @return Error code for logging.
     */
    public static String getRegionCodeForLogging() {
        // Same mapping as getRegionCode. A reason added to one should be added to the other.
        String regionCode = "";
        if (KKApp.logoutReason == AppType.REASON_0021 || KKApp.logoutReason == AppType.REASON_0021_ALT) {
            regionCode = "0021";
        } else if (KKApp.logoutReason == AppType.REASON_0022) {
            regionCode = "0022";
        } else if (KKApp.logoutReason == AppType.REASON_0023) {
            regionCode = "0023";
        } else if (KKApp.logoutReason == AppType.REASON_0024) {
            regionCode = "0024";
        } else if (KKApp.logoutReason == AppType.REASON_0025) {
            regionCode = "0025";
        } else if (KKApp.logoutReason == AppType.REASON_0026) {
            regionCode = "0026";
        }
        return regionCode;
    }

    /**
     * Default dialog, pop up with "connection lost" message.
     */
    private static void showDefaultDialog() {
        KKApp.dialogQueue.addDialog(DialogFactory.instance.createNetworkConnectionLostDialog(null));
    }

    /**
     * Only pauses playback. No dialog is queued, unlike the sid timeout handler.
     */
    private static void logoutSession() {
        sessionController.pausePlayback();
    }

    /**
     * Show "sid timed out" dialog, then pause playback.
     */
    private static void showSidTimeoutDialog() {
        // The dialog is queued first and playback is paused right after. The confirm button has no
        // listener attached.
        KKApp.dialogQueue.addDialog(new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_sid_invalid)
                .setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder))
                .setMessage(KKApp.getAppContext().getString(ResourceIds.StringIds.alert_sid_timeout))
                .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.confirm), null)
                .build());
        sessionController.pausePlayback();
    }
}
