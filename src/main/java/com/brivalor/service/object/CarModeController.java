/*
 * Bridges playback and an in-car pad receiver. The constructor builds the receiver with a callback
 * listener and greets it. Callbacks set the instance flags for connection, session readiness,
 * navigation voice and phone calls, and they change the current player's volume or play state.
 * requestAudioFocus reaches the receiver only after a pad connection has set both car-mode and
 * session flags. release closes the receiver.
 */
package com.brivalor.service.object;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.util.Log;

import com.asus.f1.pad.remoteconnection.exMusic.F1MusicInterfaceReceiver;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.AudioFocusController;
import com.brivalor.third.party.kingwaytek.VolumeManager;
import com.brivalor.ui.KKApp;
import app.audio2.AppType;
import app.playback.listener.PlayerEventListener;

import java.util.ArrayList;

public class CarModeController {
    private final Context context;
    private F1MusicInterfaceReceiver f1MusicInterfaceReceiver = null;
    /**
     * Static, so shared by all instances; set on the first pad connection of a session and cleared
     * by a temporary disconnection.
     */
    public static boolean isCarModeOn = false;
    private boolean gainAudioFocus = false;
    private boolean carModeOnFlag = false;
    private boolean naviModeOnFlag = false;
    /**
     * Set only when a phone notification paused the player, so status 0 toggles back only what
     * this class paused.
     */
    private boolean scrFlag = false;
    private boolean audioSessionReady = false;


    /**
     * The && short-circuits, so the package lookup runs only when logoutReason is AppType.CAR. A
     * missing package throws NameNotFoundException, which becomes false.
     */
    public static boolean isF1Installed(Context context) {
        try {
            return KKApp.logoutReason == AppType.CAR
                    && context.getPackageManager().getPackageInfo("com.asus.f1.pad.remoteconnection", 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public CarModeController(Context context) {
        this.context = context;
        initReceiver(context);
    }

    F1MusicInterfaceReceiver.FromF1Interface f1MusicListener = new F1MusicInterfaceReceiver.FromF1Interface() {

        public void notifyPadConnected() {
            KKDebug.info("notifyPadConnected");

            if(!carModeOnFlag)
            	carModeOnFlag = true;
            // The session flag limits the hello and the isCarModeOn update to once per session,
            // even when connect notifications repeat.
            if(!audioSessionReady) {
            	audioSessionReady = true;
            	sayHello();
            	isCarModeOn = true;
            }
        }

        public void notifyNaviVoiceStatus(int status) {
            KKDebug.info("notifyNaviVoiceStatus:" + status);

            // Status 0 restores volume only if an earlier non-zero status lowered it.
            if (status == 0) {
                if(naviModeOnFlag){
                	naviModeOnFlag = false;
                	if (BRIVALORService.getCurrentPlayer() != null) {
                		BRIVALORService.getCurrentPlayer().restoreVolume();
                	}
                }
            } else {
                // Lower the playback volume while the navigation voice is speaking
                naviModeOnFlag = true;
                if (BRIVALORService.getCurrentPlayer() != null) {
                    BRIVALORService.getCurrentPlayer().setVolume(0.1f);
                }
            }
        }

        public void notifyPhoneStatus(int status) {
            KKDebug.info("notifyPhoneStatus:" + status);

            if (status == 0) {
                if(scrFlag){
                	scrFlag = false;
                	if (BRIVALORService.getCurrentPlayer() != null) {
                		BRIVALORService.getCurrentPlayer().togglePlayPause();
                	}
                }
            } else {
                // Pauses only when the play status is 1, recording that in scrFlag.
                if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlayStatus() == 1) {
                    scrFlag = true;
                    BRIVALORService.getCurrentPlayer().togglePlayPause();
                }
            }
        }

        // Clears session readiness, so requestAudioFocus does nothing until notifyPadConnected
        // sets it again.
        public void notifyTemporaryDisconnection() {
            KKDebug.info("notifyTemporaryDisconnection");
            if(!carModeOnFlag)
            	carModeOnFlag = true;
            if(audioSessionReady){
                audioSessionReady = false;
            	isCarModeOn = false;
            }

        }

        // tmp records whether car mode was on, so exitApplication runs once, after both flags are
        // cleared.
        public void notifyExitCarMod() {
            KKDebug.info("notifyExitCarMod");
            boolean tmp = false;
            if(carModeOnFlag) {
            	carModeOnFlag = false;
            	tmp = true;
            }
            if(audioSessionReady) {
                audioSessionReady = false;
            }
            if(tmp) {
                KKApp.exitApplication();
            }
        }

        @Override
        public void onLostAudioFocusEvent(int iAudioID) {
            KKDebug.info("onLostAudioFocusEvent:" + iAudioID);
            // Clearing gainAudioFocus lets the next requestAudioFocus ask again.
            if (iAudioID == F1MusicInterfaceReceiver.MY_F1_AUDIO_ID) {
                gainAudioFocus = false;
                notifyAudioFocusLoss(true);
            }

        }

    };

    /**
     * The null check stops a second receiver being created. The connect status is only logged, and
     * hello is sent either way.
     */
    private void initReceiver(Context mContext) {
        if (f1MusicInterfaceReceiver == null) {
            F1MusicInterfaceReceiver.setAudioID(2);
            f1MusicInterfaceReceiver = new F1MusicInterfaceReceiver(mContext, f1MusicListener);
            int padConnectingStatus = f1MusicInterfaceReceiver.getPadConnectStatus();
            if (padConnectingStatus == 1 || padConnectingStatus == 2) {
                KKDebug.info("f1MusicInterfaceReceiver work correctly");
            } else {
                KKDebug.info("f1MusicInterfaceReceiver not work");
            }
            sayHello();
        }
    }

    /**
     * needPause true calls onPlaybackStop and false calls onPlaybackStart, on each non-null
     * listener in the shared list.
     */
    private void notifyAudioFocusLoss(boolean needPause) {
        KKDebug.info("toyotaCadMode onLossAudioFocus");

        ArrayList<PlayerEventListener> playerEventListeners = AudioFocusController.INSTANCE.getListeners();
        for (int i = 0; i < playerEventListeners.size(); i++) {
            PlayerEventListener listener = playerEventListeners.get(i);
            if (listener != null) {
                if (needPause)
                    listener.onPlaybackStop();
                else
                    listener.onPlaybackStart();
            }
        }

    }

    /**
     * Registers the receiver before broadcasting the request, so it is already listening for a
     * reply.
     */
    public static void registerVolumeReceiver(Context mContext) {
        mContext.registerReceiver(VolumeManager.volumeReceiver,
                new IntentFilter(VolumeManager.getReceiverAction()));
        mContext.sendBroadcast(new Intent(VolumeManager.getRequestAction()));
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * logged, so repeat calls are harmless.
     */
    public static void unregisterVolumeReceiver(Context mContext) {
        try {
            mContext.unregisterReceiver(VolumeManager.volumeReceiver);
        } catch (IllegalArgumentException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }

    private void updateAudioSource(String channelName) {
        if (carModeOnFlag) {
            F1MusicInterfaceReceiver.updateAudioSourceStatus(context,
                    F1MusicInterfaceReceiver.MY_F1_AUDIO_ID, channelName);
        }
    }

    private void sayHello() {
        F1MusicInterfaceReceiver.hello(context);
    }


    /**
     * gainAudioFocus is set after the request and cleared only on focus loss, so calls in between
     * send nothing.
     */
    public void requestAudioFocus() {
        if (carModeOnFlag && audioSessionReady) {
            if (!gainAudioFocus) {
                KKDebug.info("toyotaCadMode requestAudioFocus:" + F1MusicInterfaceReceiver.MY_F1_AUDIO_ID);
                F1MusicInterfaceReceiver.requestAudioFocus(context,
                        F1MusicInterfaceReceiver.MY_F1_AUDIO_ID);
                gainAudioFocus = true;
            }
        }
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    public void release() {
        if (f1MusicInterfaceReceiver != null) {
            f1MusicInterfaceReceiver.Close();
            f1MusicInterfaceReceiver = null;
        }
    }
}
