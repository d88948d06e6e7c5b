/*
 * Runs song recognition for a screen. It starts the recognizer in one of two modes, holds
 * recording until network, login and channel-following checks pass, and turns the recognizer's
 * match, no-match and error callbacks into calls on a RecognitionView. setView must be called
 * before any UI method or callback runs, since each of them uses view directly. A player listener,
 * added by registerPlayerListener and removed in release, re-runs updateUi(true).
 */
package com.brivalor.recognition.presenter;

import android.content.Context;
import android.content.DialogInterface;

import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.media.PlaybackCallback;
import com.brivalor.library.network.NetworkStateManager;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.LanriVexLiveController;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.Track;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;

import music.recognition.AcrCloudRecognizer;

public class RecognitionPresenter implements AcrCloudRecognizer.Callback {
    private RecognitionView view;
    private AcrCloudRecognizer recognizer;
    /**
     * 1 is the recognition mode and 2 the listen-with mode, as set by startRecognitionMode and
     * startLanriVexMode. updateUi reads it to choose between the animation and the button.
     */
    private int mode = 1;
    private final PlaybackService userController = KoinJavaComponent.get(PlaybackService.class);

    public RecognitionPresenter() {
        // The presenter passes itself as the callback, so onMatch, onNoMatch and onError arrive
        // here. start is first called by startLanriVexMode, startRecognitionMode or recognize.
        recognizer = new AcrCloudRecognizer(this);
    }

    /*
        View Interface
     */
    public interface RecognitionView {
        void showSearchError();

        void clearSearchResult();

        void hideLanriVexHint();

        void refreshRecommendations();

        void showRecognizeButton();

        void hideErrorView();

        void showLoading();

        void resetHeader();

        void hideCover();

        void clearCache();

        void showResults(ArrayList<Track> tracks, int owner);

        void showRecognizeAnimation();

        void updateTimer();

        void stopAnimation();

        void hideRecognizeAnimation();
    }

    private final PlaybackCallback playerListener = new PlaybackCallback() {
        @Override
        public void onSpeedChanged(int speedInTenth) {
            // Only the value 1 triggers a refresh, and updateUi(true) also cancels any recognition
            // in progress.
            if (speedInTenth == 1) {
                updateUi(true);
            }
        }
    };

    @Override
    public void onNoMatch() {
        KKDebug.info("onSearchFailed");
        // No-match and error take the same path. The recognizer UI is reset with cancel flag
        // false, then the search error is shown and the error view hidden.
        updateUi(false);
        resetUiAfterFailure();
    }

    @Override
    public void onError() {
        KKDebug.info("onRecognitionFailed");
        updateUi(false);
        resetUiAfterFailure();
    }

    @Override
    public void onMatch(ArrayList<Track> songs, int status) {
        view.showResults(songs, status);
        // The recognizer is released as soon as the results reach the view. recognize calls start
        // again whenever the recognizer reports it is not initialized.
        recognizer.release();
    }

    public void registerPlayerListener() {
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().addListener(playerListener);
        }
    }

    public void updateUi(boolean cancelRecognize) {
        // cancel runs only while recognizing, and the flag passes through unchanged: true from the
        // start methods and the player listener, false from the failure callbacks.
        if (recognizer != null && recognizer.isRecognizing()) {
            recognizer.cancel(cancelRecognize);
        }
        // The view is reset in this order before the mode check picks a control, and any mode
        // other than 1 shows the button.
        view.stopAnimation();
        view.hideRecognizeAnimation();
        view.hideCover();
        view.updateTimer();
        if (mode == 1) {
            view.showRecognizeAnimation();
        } else {
            view.showRecognizeButton();
        }
    }

    public void startLanriVexMode() {
        // mode is set before updateUi so the UI matches the new mode, and start gets the same
        // value together with the current activity.
        mode = 2;
        updateUi(true);
        recognizer.start(mode, KKApp.getCurrentActivity());
    }

    public void startRecognitionMode() {
        mode = 1;
        updateUi(true);
        recognizer.start(mode, KKApp.getCurrentActivity());
    }

    public int getRecognizerState() {
        return recognizer.getTimeout();
    }

    public int getMode() {
        return mode;
    }

    public boolean isRecognizing() {
        return recognizer.isRecognizing();
    }

    public void setView(RecognitionView view) {
        this.view = view;
    }

    public void release() {
        recognizer.release();
        unregisterPlayerListener();
    }

    public void unregisterPlayerListener() {
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().removeListener(playerListener);
        }
    }

    private void resetRecognitionState() {
        // Recording starts before the view is cleared. This is the last step both of recognize and
        // of the stop-following dialog's confirm callback.
        recognizer.startRecording();
        view.clearSearchResult();
        view.resetHeader();
        view.hideLanriVexHint();
        view.refreshRecommendations();
        view.clearCache();
    }

    private void resetUiAfterFailure() {
        view.showSearchError();
        view.hideErrorView();
    }

    public void recognize() {
        // If needed, the recognizer is started with the current mode before any check, so it is
        // set up even when a dialog below ends the call.
        if (!recognizer.isInitialized()) {
            recognizer.start(mode, KKApp.getCurrentActivity());
        }
        // Each blocking condition queues one dialog and returns without recording, checked in this
        // order: no network, not logged in, following a channel.
        if (!NetworkStateManager.INSTANCE.isConnected()) {
            KKApp.dialogQueue.addDialog(DialogFactory.instance.createNetworkConnectionLostDialog(null));
            return;
        }

        if (!userController.isLoggedIn()) {
            KKApp.dialogQueue.addDialog(DialogFactory.instance.createNeedLoginDialog(new DialogManager.ClickCallback() {
                @Override
                public void onClicked(@NotNull Context context, @Nullable DialogInterface dialogInterface, int id) {
                    userController.stopPlayback();
                    userController.resumePlayback();
                }
            }, null, null));
            return;
        }
        if (KKApp.channelController.isFollowing()) {
            KKApp.dialogQueue.addDialog(DialogFactory.instance.createStopFollowToContinueDialog(new DialogManager.ClickCallback() {
                @Override
                public void onClicked(@NotNull Context context, @Nullable DialogInterface dialogInterface, int i) {
                    // Confirming stops following and records at once, skipping the player-stop and
                    // LanriVex steps below.
                    KKApp.channelController.stopFollowing();
                    resetRecognitionState();
                }
            }));
            return;
        }

        // A player in state 1 is stopped before recording; a player in any other state is left as
        // it is.
        if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlayerState() == 1) {
            BRIVALORService.getCurrentPlayer().stop();
        }
        if (LanriVexLiveController.Companion.isListening()) {
            LanriVexLiveController.Companion.stopListening();
        }
        resetRecognitionState();
    }
}
