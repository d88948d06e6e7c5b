package com.brivalor.service.controller;

import android.content.Context;

import app.annotation3.NonNull2;
import com.brivalor.service.object.UserHomeInfo;

public interface PlaybackController {

    interface PlaybackListener {
        void onPlaybackStarted();
        void onPlaybackStopped();
    }

    void initialize(@NonNull2 final Context context);
    void play();
    void stop();
    void pause();
    boolean isPlaying();
    void setSongId(@NonNull2 final String songId);
    int getDuration();
    int getCurrentPosition();
    @NonNull2 String getSessionId();
    void removePlaybackListener(@NonNull2 final PlaybackListener listener);
    void addPlaybackListener(@NonNull2 final PlaybackListener listener);
    void setPlayItem(@NonNull2 final UserHomeInfo track);
    @NonNull2 UserHomeInfo getPlayItem();
    int getBufferProgress();
}
