/*
 * Plays a local video file through MediaPlayerWrapper and turns its progress and state callbacks
 * into VastTracker reports and PlayerListener events. onProgress keeps the furthest position
 * reached, derives the played fraction from it, and announces each quartile band once per play;
 * replay clears those markers. The control methods only set pending states on the wrapper. pause
 * and resume act only from specific pending states, and once the player reaches state 5 they
 * report onCompleted instead.
 */
package com.sdk.impl;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.sdk.api.VideoSize2;

import java.io.File;

import com.sdk.utils.FileUtils;

public class VastVideoPlayer implements MediaPlayerWrapper.ProgressListener,MediaPlayerWrapper.PlaybackListener, MediaPlayer.OnErrorListener {

    private MediaPlayerWrapper mediaPlayer;
    private Context context;
    private VastTracker tracker;
    private VastModel vastAd;

    private PlayerListener listener;
    /**
     * In onProgress, videoWidth receives the duration and videoHeight the furthest accepted
     * position.
     */
    private int playerState, videoWidth, videoHeight;
    /**
     * Set on the first accepted progress update, so onPlaybackStarted fires once per play.
     */
    private boolean completed;

    private boolean firstQuartileSent = false;
    private boolean midpointSent = false;
    private boolean thirdQuartileSent = false;

    public void replay() {
        // Acts only when nothing is pending or playback has reached state 5. Clearing the stored
        // position and the quartile flags lets progress and quartile events fire again.
        if (mediaPlayer.getPendingState() == 0 || playerState == 5) {
            mediaPlayer.setPendingState(3);
            firstQuartileSent = false;
            midpointSent = false;
            thirdQuartileSent = false;
            completed = false;
            videoHeight = 0;

            if (tracker != null) {
                tracker.reset();
            }
        }
    }

    public VideoSize2 getVideoSize() {
        // Built from the stored position and the duration, in that order.
        return new VideoSize2(videoHeight, videoWidth);
    }


    public VastVideoPlayer(Context context, VastModel vastAd) {
        this.context = context;
        this.vastAd = vastAd;
        this.tracker = new VastTracker(vastAd);
        initPlayer();
    }

    private void initPlayer() {
        mediaPlayer = new MediaPlayerWrapper(context);
        mediaPlayer.setCallback(this);
        mediaPlayer.setProgressListener(this);
        mediaPlayer.setOnErrorListener(this);
        float appVolume = FileUtils.getCurrentVolume(context) / FileUtils.getMaxVolume(context);
        mediaPlayer.setVolume(appVolume, appVolume);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume,rightVolume);
    }

    @Override
    public void onPlayerStateChanged(int state) {
        if (state == 5) {
            // State 5 is treated as completion: the tracker receives the stored duration and the
            // listener gets onCompleted.
            tracker.onVisibilityChanged(true, videoWidth, true);
            if (listener != null)
                listener.onCompleted();
        }
        this.playerState = state;
    }

    @Override
    public void onProgress(int duration, int position) {
        videoWidth = duration;
        // The position never moves backwards, since earlier positions are ignored. Before anything
        // is stored, only updates at or below 500 ms are accepted, so if the first update comes
        // after 500 ms the stored value stays 0 and later updates are ignored as well.
        if (videoHeight != 0 && position < videoHeight) {
            return;
        }
        if (videoHeight == 0 && position > 500) {
            return;
        }
        videoHeight = position;
        if (position > duration) {
            videoHeight = duration;
        }

        if (duration > 0 && position > 0) {
            // The division by 1000 cancels out, leaving position over duration: 10000 of 20000 ms
            // gives 0.5, the midpoint band. The tracker is called on every accepted update within
            // a band, but the listener only once per band.
            float percent = position * 1.0f / 1000 / (duration * 1.0f / 1000);
            if (percent >= 0.25f && percent < 0.5f) {
                tracker.setReportEnabled(false);
                tracker.track(VastTracker.TrackingEvent.FIRSTQUARTILE, duration, position, true);
                if (!firstQuartileSent) {
                    firstQuartileSent = true;
                    if (listener != null) {
                        listener.onQuartile(0.25f);
                    }
                }
            } else if (percent >= 0.5f && percent < 0.75f) {
                tracker.track(VastTracker.TrackingEvent.MIDPOINT, duration, position, true);
                if (!midpointSent) {
                    midpointSent = true;
                    if (listener != null) {
                        listener.onQuartile(0.5f);
                    }
                }
            } else if ( percent >= 0.75f && percent <= 1.0f) {
                tracker.track(VastTracker.TrackingEvent.THIRDQUARTILE, duration, position, true);
                if (!thirdQuartileSent) {
                    thirdQuartileSent = true;
                    if (listener != null) {
                        listener.onQuartile(0.75f);
                    }
                }
            }
        }

        if (!completed) {
            completed = true;
            if (listener != null) {
                listener.onPlaybackStarted();
            }
        }
        // The tracker's own progress handling runs only in states 3 and 5.
        if (playerState == 3 || playerState == 5) {
            tracker.onProgress(duration, position);
        }

    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false reports the error as not handled here.
        return false;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public interface PlayerListener {

        void onCompleted();

        void onPlaybackStarted();

        void onQuartile(float percent);

        void onResumed();

        void onPaused();
    }


    public void setMuted(boolean muted) {
        if (mediaPlayer != null)
            mediaPlayer.setAutoPlay(muted);
    }

    public boolean setSourcePath(String videoUrl) {
        // Accepts only a path to an existing local file; an empty path, a missing file or a
        // failing setDataSource all return false.
        if (TextUtils.isEmpty(videoUrl)) {
            return false;
        }

        File file = new File(videoUrl);
        if (!file.exists()) {
            return false;
        }
        try {
            mediaPlayer.setDataSource(videoUrl);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void stop() {
        mediaPlayer.setPendingState(6);
    }

    public void pause() {
        // After completion, pause and resume only repeat onCompleted. Otherwise pause moves
        // pending state 3 to 4 and resume moves 4 back to 3, each notifying the listener.
        if (playerState == 5) {
            if (listener != null) {
                listener.onCompleted();
            }
            return;
        }
        if (mediaPlayer != null && mediaPlayer.getPendingState() == 3 && playerState != 5) {
            mediaPlayer.setPendingState(4);
            if (listener != null) {
                listener.onPaused();
            }
        }
    }

    public void seekTo(int seconds) {
        if (mediaPlayer != null) {
            mediaPlayer.setDuration(seconds);
        }
    }

    public void setLooping(boolean audioEnabled) {
        mediaPlayer.setAudioEnabled(audioEnabled);
    }

    public void release() {
        mediaPlayer.setPendingState(7);
    }

    public void resume() {
        if (playerState == 5) {
            if (listener != null) {
                listener.onCompleted();
            }
            return;
        }
        if (mediaPlayer != null && mediaPlayer.getPendingState() == 4) {
            mediaPlayer.setPendingState(3);
            if (listener != null) {
                listener.onResumed();
            }
        }
    }

}
