package com.sdk.imp.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.sdk.impl.MediaPlayerWrapper;

import java.io.File;

/**
 * The view of an ad's video. Playback runs in a MediaPlayerWrapper; its progress and state
 * changes go to the playback listener.
 * States are those of MediaPlayerWrapper: 3 playing, 4 paused, 6 stopped.
 */
public class Mp4Viewer extends View {

    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 6;

    private final MediaPlayerWrapper player;
    private VideoPlayer.PlaybackListener playbackListener;
    private VideoPlayer.PlayerControls playerControls;
    private int version;

    public Mp4Viewer(Context context) {
        this(context, null);
    }

    public Mp4Viewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new MediaPlayerWrapper(context);
        player.setProgressListener(new MediaPlayerWrapper.PlaybackListener() {
            @Override
            public void onProgress(int duration, int position) {
                if (playbackListener != null) {
                    playbackListener.onProgress(duration, position);
                }
            }
        });
        player.setCallback(new MediaPlayerWrapper.ProgressListener() {
            @Override
            public void onPlayerStateChanged(int state) {
                if (playbackListener != null) {
                    playbackListener.onStateChanged(state);
                }
            }
        });
    }

    /** Takes the file at path as the video; false when there is no such file. */
    public boolean loadVideo(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        player.setDataSource(path);
        return true;
    }

    public void setAutoStart(boolean autoStart) {
        player.setAutoPlay(autoStart);
    }

    /** The length the video is taken to have, in ms; above 0 it wins over the file's own. */
    public void setMaxDuration(int duration) {
        player.setDuration(duration);
    }

    /** The style version of the ad's settings. */
    public void setVersion(int version) {
        this.version = version;
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setErrorListener(MediaPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public void setPlaybackListener(VideoPlayer.PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public void setPlayerControls(VideoPlayer.PlayerControls controls) {
        this.playerControls = controls;
    }

    /** The state playback is heading to. */
    public int getPlayerState() {
        return player.getPendingState();
    }

    public void play() {
        player.setPendingState(STATE_PLAYING);
    }

    public void pause() {
        player.setPendingState(STATE_PAUSED);
    }

    public void stop() {
        player.setPendingState(STATE_STOPPED);
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }
}
