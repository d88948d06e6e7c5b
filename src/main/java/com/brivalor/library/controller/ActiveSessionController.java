/*
 * Handles regaining an active session and losing it. Callers pass runnables to
 * acquireActiveSession. The first call made while idle shows a prompt, and confirming the prompt
 * shows a cancelable loading dialog and starts the session request. On success every queued
 * runnable runs and the list is cleared. On error, cancel or a negative answer, playback, the
 * comet connection and downloads are stopped. The isExecuting flag is shared by acquire and loss
 * so that only one such flow runs at a time.
 */
package com.brivalor.library.controller;

import android.content.Context;
import android.os.Bundle;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.ActiveSidAPI;
import com.brivalor.library.network.api.DeactiveSidAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.toolkit.api.KKAPIListener;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class ActiveSessionController
{

    // runnable
    private ArrayList<Runnable>    activeSessionAcquiredRunnables = new ArrayList<Runnable>();

    // context
    private Context                context                        = null;

    // api
    private ActiveSidAPI           activeSidAPI                   = null;

    // state
    private boolean                isExecuting                    = false;

    // listener
    private final KKAPIListener    activeSidAPIListener           = new KKAPIListener()
                                                                  {
                                                                      // On failure the loading dialog closes and
                                                                      // activities stop; isExecuting is reset inside
                                                                      // stopActiveSessionActivities.
                                                                      @Override
                                                                      public void onAPIError(int errorCode)
                                                                      {
                                                                          BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_loading);

                                                                          stopActiveSessionActivities();
                                                                      }

                                                                      // On success the loading dialog closes, the waiting
                                                                      // callbacks run in the order their acquire calls
                                                                      // were made, and the flow is marked idle.
                                                                      @Override
                                                                      public void onAPIComplete()
                                                                      {
                                                                          BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_loading);

                                                                          for (Runnable runnable : activeSessionAcquiredRunnables)
                                                                          {
                                                                              runnable.run();
                                                                          }

                                                                          activeSessionAcquiredRunnables.clear();

                                                                          isExecuting = false;
                                                                      }
                                                                  };

    public ActiveSessionController(Context context)
    {
        this.context = context;
    }

    /**
     * Each call adds its runnable even while a flow is running, so calls made during the prompt or
     * the request share one session request. Only a call made while idle shows the prompt, and it
     * stops the current track at once, before the user answers.
     */
    public void acquireActiveSession(Runnable runnable)
    {
        ActiveSessionController.this.activeSessionAcquiredRunnables.add(runnable);

        if (!isExecuting)
        {
            isExecuting = true;

            DialogNotification lossActiveSessionDialogNotificatoin = new DialogNotification(R.id.notification_not_active_session, null, new DialogNotificationPostExecutionListener()
            {
                public void onNotificationExecuted(Bundle arguments)
                {
                    // Confirming opens a loading dialog; cancelling that dialog cancels the
                    // request and stops activities.
                    DialogNotification loadingDialogNotification = new DialogNotification(R.id.notification_progressing_loading, null, new DialogNotificationPostExecutionListener()
                    {
                        public void onCancel()
                        {
                            activeSidAPI.cancel();

                            stopActiveSessionActivities();
                        }
                    });
                    loadingDialogNotification.setProgressingType();
                    BrivaLorService.dialogNotificationManager.addNotification(loadingDialogNotification);

                    activeSidAPI = new ActiveSidAPI(context);
                    activeSidAPI.setAPIListener(activeSidAPIListener);
                    activeSidAPI.start();
                }

                public void onNegativeButtonClick()
                {
                    stopActiveSessionActivities();
                }

                @Override
                public void onCancel()
                {
                    stopActiveSessionActivities();
                }
            });

            BrivaLorService.dialogNotificationManager.addNotification(lossActiveSessionDialogNotificatoin);

            BrivaLorService.player.stopCurrentTrack();
        }
    }

    /**
     * Shows the expired notice and stops activities without offering to reacquire. If an acquire
     * flow is already running, the call does nothing.
     */
    public void lossActiveSession()
    {
        if (!isExecuting)
        {
            isExecuting = true;
            BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_active_session_expired, null, null));
            stopActiveSessionActivities();
        }
    }

    public void deactiveSidSession()
    {
        // Sends the release request with its response set silent; nothing here waits for the
        // result.
        DeactiveSidAPI deactiveSidAPI = new DeactiveSidAPI(context);
        deactiveSidAPI.setResponseSilent(true);
        deactiveSidAPI.start();
    }

    /**
     * Resets isExecuting so that the next acquire starts a new flow. It reads the player,
     * follow-me controller and downloader from BrivaLorService, so it needs the service's init
     * tasks to have built them.
     */
    private void stopActiveSessionActivities()
    {
        BrivaLorService.player.stop();
        BrivaLorService.followMeController.stopComet();
        BrivaLorService.downloader.stop();
        isExecuting = false;
    }

}
