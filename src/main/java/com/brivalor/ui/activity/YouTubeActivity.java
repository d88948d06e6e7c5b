/*
 * Plays one YouTube video, named by the videoId extra, in a full-screen player and closes when it
 * ends. onCreate shows a blocking spinner, pauses the service player if there is one and starts
 * initializing a YouTubePlayerView. Once initialized, the player gets the two listeners below and
 * loads the video. The spinner is dismissed when the video starts, on an initialization failure,
 * on a player error and on destroy, and without a videoId extra the activity finishes at once.
 */
package com.brivalor.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.util.JNITools;
import com.tortenia.brivalor.android.R;

public class YouTubeActivity extends YouTubeBaseActivity {

    private ProgressDialog progressDialog;

    /**
     * The listener fields this callback uses are declared further down. That causes no problem,
     * because the callback runs only after construction.
     */
    private final YouTubePlayer.OnInitializedListener initListener = new YouTubePlayer.OnInitializedListener() {

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            KKDebug.error("YouTubePlayer onInitializationFailure youTubeInitializationResult: " + youTubeInitializationResult.toString());
            dismissProgress();
        }

        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
            KKDebug.debug("YouTubePlayer onInitializationSuccess wasRestored: " + wasRestored);
            youTubePlayer.setFullscreen(true);
            youTubePlayer.setPlaybackEventListener(playbackListener);
            youTubePlayer.setPlayerStateChangeListener(stateChangeListener);

            // A restored player resumes its saved state, so the video is loaded only on a fresh
            // start.
            if (wasRestored == false) {
                youTubePlayer.loadVideo(getIntent().getStringExtra("videoId"));
            }
        }
    };

    private final YouTubePlayer.PlaybackEventListener playbackListener = new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onPaused() {
            KKDebug.debug("YouTubePlayer onPaused");
        }

        @Override
        public void onPlaying() {
            KKDebug.debug("YouTubePlayer onPlaying");
        }

        @Override
        public void onStopped() {
            KKDebug.debug("YouTubePlayer onStopped");
        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {

        }
    };

    private final YouTubePlayer.PlayerStateChangeListener stateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onAdStarted() {
            KKDebug.debug("YouTubePlayer onAdStarted");
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            KKDebug.error("YouTubePlayer onError: " + errorReason.toString());
            dismissProgress();
        }

        @Override
        public void onLoaded(String s) {
            KKDebug.debug("YouTubePlayer onLoaded id: " + s);
        }

        @Override
        public void onLoading() {
            KKDebug.debug("YouTubePlayer onLoading");
        }

        @Override
        public void onVideoEnded() {
            KKDebug.debug("YouTubePlayer onVideoEnded");
            // The activity lives only as long as one video and closes when playback ends.
            finish();
        }

        @Override
        public void onVideoStarted() {
            KKDebug.debug("YouTubePlayer onVideoStarted");
            dismissProgress();
        }
    };

    public void dismissProgress() {
        // Can be called any number of times, before the dialog exists or after it is gone.
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        // The dialog is created once and reused. It cannot be cancelled, so back does not dismiss
        // it while loading.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.loading));
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgress();

        // Paused before the player view is created, so the service player does not keep playing
        // under the video.
        if (BRIVALORService.getPlayer() != null)
            BRIVALORService.getPlayer().pause();

        JNITools jniTools = new JNITools();

        if (getIntent() != null && getIntent().hasExtra("videoId")) {
            YouTubePlayerView youTubePlayerView = new YouTubePlayerView(this);
            setContentView(youTubePlayerView);

            // YouTubePlayerView.initialize takes a developer key as its first argument, which
            // JNITools supplies, and the outcome arrives in initListener.
            youTubePlayerView.initialize(jniTools.getYTDevParams(), initListener);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive the activity's window if it is still
        // showing.
        dismissProgress();
    }
}
