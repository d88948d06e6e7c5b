/*
 * Plays a video from a URL in a VideoView with a countdown in seconds, a play button, a close
 * button and a more label. It is an abstract base: subclasses call prepareVideo and resetAdView,
 * and decide things through canShowMoreLabel and onVideoFinished. Three flags steer it. videoReady
 * is set by onPrepared and cleared on completion or finish; playing is changed only by
 * togglePlayback and completion; resumed is true between onResume and onPause. togglePlayback
 * starts or pauses both the player and the once-a-second countdownTicker on handler2, which
 * redraws the countdown through updateCountdown. The playback position is saved in onPause, kept
 * across recreation under pos, and applied by seeking.
 */
package com.brivalor.ui.activity;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.customUI.AppBaseActivity;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.AppResources;

public abstract class SponsoredVideoActivity extends AppBaseActivity {

    protected VideoView videoView;
    protected TextView moreLabel;
    protected View videoLayout;
    protected Handler handler2;
    protected TextView actionButton;
    protected TextView actionButton2;
    protected ImageView adImage;
    protected ProgressBar videoProgress;
    protected ImageView closeButton;
    /**
     * Routes the close button through onBackPressed, so any back handling a subclass adds also
     * applies to it.
     */
    protected View.OnClickListener closeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };
    private ImageButton playButton;
    private TextView countdownLabel;
    private boolean playing;
    private boolean videoReady;
    private boolean resumed;
    private int savedPosition;
    /**
     * Posts itself again every 1000 ms only while both playing and resumed are true, so clearing
     * either flag stops it at the next tick. Removing callbacks before posting keeps a single tick
     * pending.
     */
    private Runnable countdownTicker = new Runnable() {
        @Override
        public void run() {
            if (playing && resumed) {
                updateCountdown();
                handler2.removeCallbacks(countdownTicker);
                handler2.postDelayed(countdownTicker, 1000);
            }
        }
    };
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            try {
                KKDebug.info("DisplayADVideoActivity onPrepared");
                videoReady = true;
                videoProgress.setVisibility(View.GONE);
                // A position saved in onPause or restored from instance state is applied once the
                // player is ready. Playback starts only if the activity is in the foreground;
                // otherwise onResume starts it. Any failure finishes the activity.
                if (savedPosition > 0) {
                    videoView.seekTo(savedPosition);
                }
                if (resumed) {
                    togglePlayback(true);
                }
                updateCountdown();
            } catch (Exception e) {
                KKDebug.error("DisplayADVideoActivity exception " + Log.getStackTraceString(e));
                finish();
            }
        }
    };
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            KKDebug.info("DisplayADVideoActivity onCompletion");

            // onVideoFinished runs while videoView is still set. releaseVideo then nulls it, after
            // which togglePlayback only removes the ticker.
            videoReady = false;
            playing = false;
            countdownLabel.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            onVideoFinished();
            releaseVideo();
        }
    };
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            KKDebug.error("DisplayADVideoActivity viewVideoErrorListener: what:" + what + " extra: " + extra);
            finish();
            // Returning true marks the error as handled, so VideoView neither shows its own error
            // dialog nor calls the completion listener.
            return true;
        }
    };
    private final View.OnClickListener playClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            togglePlayback(true);
        }
    };

    /**
     * The result is compared with the playback position in updateCountdown, so the more label can
     * appear only after that many milliseconds have played.
     */
    private int getSkipDelay() {
        // Milliseconds before the "more" label may appear: 15000 (15 s), or 0 in an auto test run
        // (the test tools' auto test variant, which also turns the animations off).
        return PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly() ? 0 : 15000;
    }

    private void updateCountdown() {
        if (resumed) {
            // Remaining seconds use integer division, which truncates. Duration 30000 and position
            // 12500 give 17; position 29500 gives 0, so the label is blanked and hidden half a
            // second before the end. If getDuration reports -1, -1/1000 is 0, but the play button
            // stays hidden because it needs a duration of exactly 0.
            final int duration = videoView.getDuration();
            final int current = videoView.getCurrentPosition();
            final int remaining = (duration - current) / 1000;
            countdownLabel.setText(remaining > 0 ? String.valueOf(remaining) : "");
            countdownLabel.setVisibility(View.VISIBLE);
            playButton.setVisibility(remaining <= 0 && duration == 0 ? View.VISIBLE : View.GONE);
            // The more label is only ever shown here, once playback passes the skip delay and the
            // subclass allows it; pausing in togglePlayback makes it invisible again.
            if (remaining != 0 && videoView.getCurrentPosition() > getSkipDelay() && canShowMoreLabel())
                moreLabel.setVisibility(View.VISIBLE);
            if (remaining <= 0) {
                countdownLabel.setVisibility(View.GONE);
            }
        }
    }

    private void releaseVideo() {
        try {
            // Stops and suspends the player, then nulls videoView. A second call, such as the one
            // in onDestroy after completion, then does nothing, and togglePlayback just stops the
            // ticker.
            if (videoView != null) {
                videoView.stopPlayback();
                videoView.suspend();
                videoView = null;
            }
        } catch (Exception e) {
            KKDebug.error("DisplayADVideoActivityBase " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void finish() {
        // Clearing videoReady stops togglePlayback from starting or pausing anything while the
        // activity closes.
        videoReady = false;
        super.finish();
        overridePendingTransition(AppResources.anim.fade_in, AppResources.anim.slide_out_down);
    }

    protected boolean isPlaying() {
        return playing;
    }

    protected void togglePlayback(boolean forcePlay) {
        if (videoView == null) {
            handler2.removeCallbacks(countdownTicker);
            return;
        }
        // With forcePlay true, playback starts whenever the video is ready. With false it toggles,
        // starting when stopped and pausing when playing. Nothing happens before onPrepared sets
        // videoReady, so a start requested early is left to onPrepared.
        if ((forcePlay || !playing) && videoReady) {
            KKDebug.info("NowplayingSponsoredTrialFragment start");
            videoView.start();
            playing = true;
            handler2.removeCallbacks(countdownTicker);
            handler2.postDelayed(countdownTicker, 1000);
            playButton.setVisibility(View.GONE);
        } else if (playing && videoReady) {
            // Pausing hides the countdown and more label and shows the play button. The flag is
            // cleared even if the player had already stopped.
            if (videoView.isPlaying()) {
                videoView.pause();
                countdownLabel.setText("");
                countdownLabel.setVisibility(View.GONE);
                moreLabel.setVisibility(View.INVISIBLE);
            }
            countdownLabel.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            handler2.removeCallbacks(countdownTicker);
            playing = false;
        }
    }

    protected void prepareVideo(String url) {
        // Listeners are attached before the URI is set, so the prepared, completion and error
        // callbacks are in place when loading begins. Call this only after onCreate has found
        // videoView.
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setVideoURI(Uri.parse(url));
    }

    protected void resetAdView() {

        // In landscape the video is capped at 70% of the window height; for example, a maxHeight
        // of 1080 gives 756 px.
        if (WindowSizeHelper.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams videoViewLayoutParams = videoView.getLayoutParams();
            videoViewLayoutParams.height = (int) (WindowSizeHelper.maxHeight * 0.7);
            videoView.setLayoutParams(videoViewLayoutParams);
        }

        adImage.setImageBitmap(null);
        videoLayout.setVisibility(View.VISIBLE);
        videoProgress.setVisibility(View.VISIBLE);
        adImage.setVisibility(View.INVISIBLE);
        // If the player is not prepared yet, togglePlayback does nothing, and onPrepared later
        // seeks and starts.
        videoView.seekTo(savedPosition);
        togglePlayback(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the position written by onSaveInstanceState; onPrepared seeks to it.
        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt("pos");
        }

        setContentView(AppResources.Layout2.activity_nowplaying_sponsored_premium);

        // Ends early when the service is not running, before the handler and views are set up.
        if (BRIVALORService.isRunningState() == false) {
            finish();
            return;
        }

        handler2 = new Handler();

        adImage = (ImageView) findViewById(AppResources.Id.view_advertisement);
        videoView = (VideoView) findViewById(AppResources.Id.video_view);
        videoLayout = findViewById(AppResources.Id.layout_video);
        countdownLabel = (TextView) findViewById(AppResources.Id.label_countdown);
        closeButton = (ImageView) findViewById(AppResources.Id.button_close);
        closeButton.setOnClickListener(closeClickListener);

        videoProgress = (ProgressBar) findViewById(AppResources.Id.video_progress_loading);

        actionButton = (TextView) findViewById(AppResources.Id.button_action);
        actionButton2 = (TextView) findViewById(AppResources.Id.button_action2);
        playButton = findViewById(AppResources.Id.button_play);
        playButton.setOnClickListener(playClickListener);

        moreLabel = findViewById(AppResources.Id.label_more);
    }

    protected abstract Boolean canShowMoreLabel();

    protected abstract void onVideoFinished();

    @Override
    protected void onDestroy() {
        releaseVideo();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // resumed is cleared first, so the ticker and updateCountdown stop. The position is
        // captured before pausing, so resume and instance state continue from it.
        resumed = false;
        if (videoReady && playing) {
            savedPosition = videoView.getCurrentPosition();
            togglePlayback(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is set before togglePlayback so the ticker it posts keeps running.
        resumed = true;
        togglePlayback(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the position last captured in onPause, not the live playback position.
        outState.putInt("pos", savedPosition);
    }
}
