package com.brivalor.ui.viewcontroller;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at the "url" argument in a video view of the screen and tells its listener when
 * the video is ready, has ended or failed. The factory plays in the screen's VideoView, or in one it
 * puts into the screen's video frame.
 */
public class VideoPlayer {

    public interface VideoPlayerListener {
        void onPrepared();

        /**
         * The video ended; a live screen hears it as the live's end.
         */
        default void onCompleted() {
            onLiveComplete();
        }

        default void onLiveComplete() {
        }

        default void onStopped() {
        }

        /**
         * The video itself was tapped.
         */
        default void onViewClick() {
        }

        void onInfo(int messageId, Object object);

        void onError(int extra);
    }

    public static class VideoPlayerFactory {
        public static VideoPlayer create(Context context, View view, VideoPlayerListener listener) {
            VideoView videoView;
            if (view instanceof VideoView) {
                videoView = (VideoView) view;
            } else {
                videoView = new VideoView(context);
                ((ViewGroup) view).addView(videoView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return new VideoPlayer(videoView, listener);
        }
    }

    private final VideoView videoView;
    private final VideoPlayerListener listener;
    private Bundle arguments = new Bundle();
    private MediaController mediaController;
    private long startPosition;

    private VideoPlayer(VideoView videoView, final VideoPlayerListener listener) {
        this.videoView = videoView;
        this.listener = listener;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (startPosition > 0) {
                    VideoPlayer.this.videoView.seekTo((int) startPosition);
                }
                listener.onPrepared();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                listener.onCompleted();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                listener.onError(extra);
                return true;
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onViewClick();
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                listener.onInfo(what, extra);
                return false;
            }
        });
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    /**
     * The "url" to play; the "mode" a 360° renderer would start in is not used by this player.
     */
    public void setup(Bundle arguments) {
        setArguments(arguments);
    }

    /**
     * A full-screen video fills its frame's height; otherwise it wraps its content.
     */
    public void setFullScreen(boolean fullScreen) {
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        if (params != null) {
            params.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            videoView.setLayoutParams(params);
        }
    }

    /**
     * For a 360° renderer, which turns its view with the screen; a plain video view follows its
     * layout.
     */
    public void setOrientation(int orientation) {
    }

    public void setMediaController(MediaController mediaController) {
        this.mediaController = mediaController;
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
    }

    /**
     * Seeks now; before prepare, also the position the video starts at once it is ready.
     */
    public void seekTo(long position) {
        startPosition = position;
        videoView.seekTo((int) position);
    }

    public void prepare() {
        videoView.setVideoURI(Uri.parse(arguments.getString("url")));
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    public int getBufferedPercentage() {
        return videoView.getBufferPercentage();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void release() {
        videoView.stopPlayback();
        listener.onStopped();
    }

    /**
     * A touch on the video shows its controls.
     */
    public void onTouchEvent(MotionEvent event) {
        if (mediaController != null && event.getAction() == MotionEvent.ACTION_UP) {
            mediaController.show();
        }
    }
}
