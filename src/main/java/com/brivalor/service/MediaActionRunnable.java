package com.brivalor.service;

import android.content.Context;

/**
 * Runs one widget media action (play/pause, previous, next, stop) on the player; posted to the main
 * thread by MediaIntentService. Does nothing when the player is gone by the time it runs.
 */
class MediaActionRunnable implements Runnable {
    private final String action;

    /**
     * The context is the posting service; the action is one of the widget action names.
     */
    MediaActionRunnable(Context context, String action) {
        this.action = action;
    }

    @Override
    public void run() {
        if (BRIVALORService.getPlayer() == null)
            return;
        MediaJobIntentService.dispatchWidgetAction(action);
    }
}
