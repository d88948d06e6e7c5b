/*
 * Full-screen video screen that plays the intent's "url" extra through a VideoPlayer after pausing
 * or stopping the app's background audio player. onCreate sets the window, layout and a loading
 * dialog and inflates one of two view stubs according to the ExoPlayer preference. onResume builds
 * and prepares the player, and onPause releases it while keeping its position, so a later resume
 * continues from there. The VideoPlayer reports back through the listener methods: onPrepared
 * drops the loading dialog and starts playback, onError shows a failure dialog whose callbacks
 * finish the screen, and onCompleted finishes it. A listener on the service player also finishes
 * the screen when that player reports state 1.
 */
package com.brivalor.ui.activity;

import android.content.Context;
import com.brivalor.library.dialog.DialogManager;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.library.BrivaLorService;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.AppBaseActivity;
import com.brivalor.ui.viewcontroller.VideoPlayer;
import com.tortenia.brivalor.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoActivity extends AppBaseActivity implements VideoPlayer.VideoPlayerListener {
    /**
     * Created lazily in preparePlayer and set back to null on release, so each new player gets a
     * fresh controller unless a subclass assigns one first.
     */
    protected MediaController mediaController;
    protected VideoPlayer player;
    private VideoView videoView;
    private ViewStub surfaceViewStub;
    private ViewStub overlayViewStub;
    private View rootView;
    private AspectRatioFrameLayout videoFrame;
    /**
     * Position captured by releasePlayer and seeked to on the next prepare; 0 starts from the
     * beginning.
     */
    protected long savedPosition = 0;
    protected boolean finishOnEnd = false;
    protected boolean autoPlay = true;
    /**
     * Attached to the service player in onServiceStarted and detached in onDestroy; it finishes
     * this screen on state 1 only while finishOnEnd is true, which onCreate sets.
     */
    private PlaybackListenerAdapter playerListener = new PlaybackListenerAdapter() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            if (state == 1) {
                if (finishOnEnd)
                    finish();
            }
        }
    };

    private void initViews() {
        rootView = findViewById(R.id.view_root);
        overlayViewStub = (ViewStub) findViewById(R.id.viewstub_video_view);
        surfaceViewStub = (ViewStub) findViewById(R.id.viewstub_surface_view);

        // Exactly one stub is inflated, leaving the other view field null; preparePlayer calls
        // shouldUseVideoView again to pick the view, so both calls must read the same preference
        // value.
        if (shouldUseVideoView()) {
            overlayViewStub.inflate();
            videoView = (VideoView) findViewById(R.id.video_view);
        } else {
            surfaceViewStub.inflate();
            videoFrame = (AspectRatioFrameLayout) findViewById(R.id.video_frame);
        }

        // Touches on the root view are forwarded to the player through touchListener.
        rootView.setOnTouchListener(touchListener);
    }

    /**
     * True when the ExoPlayer preference is off, choosing the framework VideoView over the
     * AspectRatioFrameLayout surface.
     */
    private boolean shouldUseVideoView() {
        return !PreferenceManager2.getUserPreferences().isExoPlayerEnabled();
    }

    @Override
    public void onServiceStarted() {
        super.onServiceStarted();

        if (BRIVALORService.getPlayer() != null)
            BRIVALORService.getPlayer().addPlaybackListener(playerListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true so the menu key is consumed and never reaches the parent handler.
        if (keyCode == KeyEvent.KEYCODE_MENU)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    protected void preparePlayer() {
        KKDebug.debug("preparePlayer");
        // The null check keeps a second onResume without an intervening release from creating
        // another player.
        if (player == null) {
            Bundle arguments = new Bundle();
            arguments.putString("url", getIntent().getStringExtra("url"));
            player = VideoPlayer.VideoPlayerFactory.create(this, shouldUseVideoView() ? videoView : videoFrame, this);
            player.setArguments(arguments);
            if (mediaController == null)
                mediaController = new MediaController(this);
            player.setMediaController(mediaController);
            // The seek comes before prepare so playback begins at the saved position.
            player.seekTo(savedPosition);
            player.prepare();
        }
    }

    protected void releasePlayer() {
        KKDebug.debug("releasePlayer");
        if (player != null) {
            // Read before release, since the player reference is cleared right after.
            savedPosition = player.getCurrentPosition();
            player.release();
            player = null;
            mediaController = null;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Releasing here and again in onPause is harmless because releasePlayer does nothing
            // once player is null.
            releasePlayer();
        } catch (Exception e) {
            KKDebug.error("VideoActivity Exception " + Log.getStackTraceString(e));
        }

        super.onBackPressed();
    }

    @Override
    public void onCompleted() {
        finish();
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onInfo(int messageId, Object object) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A podcast on the service player is stopped; any other mode is only paused.
        if (BRIVALORService.getPlayer() != null) {
            if (BRIVALORService.getPlayer().getPlayerMode() == PlaybackType.PODCAST) {
                BRIVALORService.getPlayer().stop();
            } else {
                BRIVALORService.getPlayer().pause();
            }
        }

        finishOnEnd = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Orientation is unlocked only when the "orientation" extra is true; otherwise the
        // requested orientation is left as it is.
        if (getIntent().getBooleanExtra("orientation", false))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The layout must be set before initViews, which looks up the stubs in it.
        setLayoutAndLoading(R.layout.activity_mv, false);

        // This dialog is removed by the id R.id.notification_progressing_loading in onPrepared,
        // onError and onDestroy.
        KKApp.dialogManager.addDialog(DialogFactory.INSTANCE.createLoadingDialog(null));

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Undoes the listener registered in onServiceStarted.
        if (BRIVALORService.getPlayer() != null)
            BRIVALORService.getPlayer().removePlaybackListener(playerListener);
        KKApp.dialogManager.removeDialog(R.id.notification_progressing_loading);
        super.onDestroy();
    }

    @Override
    public void onError(int extra) {
        KKDebug.error("VideoActivity viewVideoErrorListener: extra: " + extra);
        KKApp.dialogManager.removeDialog(R.id.notification_progressing_loading);
        // Both callbacks finish whatever activity is current at click time, and only when it is a
        // VideoActivity.
        DialogManager.ClickCallback positiveListener = new DialogManager.ClickCallback() {
            @Override
            public void onClicked(@NonNull Context context, @Nullable DialogInterface dialog, int which) {
                if (KKApp.getCurrentActivity() instanceof VideoActivity) {
                    KKApp.getCurrentActivity().finish();
                }
            }
        };
        DialogManager.CancelCallback cancelListener = new DialogManager.CancelCallback() {
            @Override
            public void onCancelled(@NonNull Context context, @Nullable DialogInterface dialog) {
                if (KKApp.getCurrentActivity() instanceof VideoActivity) {
                    KKApp.getCurrentActivity().finish();
                }
            }
        };
        if (extra == -1010) {
            KKApp.dialogManager.addDialog(DialogFactory.INSTANCE.createPlayMvFailedDialog(positiveListener, cancelListener));
        } else {
            KKApp.dialogManager.addDialog(DialogFactory.INSTANCE.createPlayMvFailedDialog(positiveListener, cancelListener));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Released on every pause so onResume builds a new player from savedPosition.
        releasePlayer();
    }

    @Override
    public void onPrepared() {
        try {
            // Two background players are checked in turn; only the first one that matches is
            // paused.
            if (BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().isPlaying()) {
                BRIVALORService.getPlayer().pause();
            } else if (BrivaLorService.player != null && BrivaLorService.player.getPlayStatus() == 1) {
                BrivaLorService.player.pause();
            }
            KKApp.dialogManager.removeDialog(R.id.notification_progressing_loading);
            // When autoPlay is false the player stays prepared but idle; any exception here is
            // logged rather than thrown.
            if (autoPlay)
                player.start();
        } catch (Exception e) {
            KKDebug.error("VideoActivity onPrepared Exception " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        preparePlayer();
    }

    /**
     * Returns false so the root view does not consume the touch after the player sees it.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (player != null)
                player.onTouchEvent(event);
            return false;
        }
    };
}
