/*
 * Base class for the app's playback engines, plus static helpers that decide which engine to
 * build. PlaybackFactory maps a PlaybackType to a concrete engine, and for NORMAL a device model
 * check decides between two of them. resolvePlaybackType picks EXOMUSIC or AUDIOTRACK from a user
 * setting. Each instance holds shared playback state: pending and current track, status codes,
 * speed, duration and audio session. updateLoadingStatus and updatePlayStatus log every call but
 * tell the listener only when the value actually changes. The nested int constants give the status
 * and codec values that this state and CacheProxyTask compare against.
 */
package com.brivalor.library.media;

import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.preferences.UserPreferences;

import javax.crypto.Cipher;

import androidx.annotation.NonNull;
import okhttp3.Protocol;

public abstract class PlaybackEngine {

    private static final String TAG = "Playback";

    /**
     * True for two exact model strings, or for a model that starts with the given prefix and is at
     * most seven characters long. The prefix alone (six characters) or the prefix plus one more
     * character matches. The prefix plus two more characters does not.
     */
    public static boolean isHtcDevice() {
        String brand = android.os.Build.MODEL;
        return "HTC_E9x".equals(brand) || (brand.startsWith("HTC_M9") && brand.length() <= 7) || "HTC_D830x".equals(brand);
    }

    /**
     * Never returns NORMAL. The fallback setting yields EXOMUSIC, and everything else yields
     * AUDIOTRACK.
     */
    public static PlaybackType resolvePlaybackType(UserPreferences settingsPreferences) {
        if (settingsPreferences.isFallbackToProxyPlayback()) {
            return PlaybackType.EXOMUSIC;
        } else {
            return PlaybackType.AUDIOTRACK;
        }
    }

    public static final class PlaybackFactory {

        /**
         * NORMAL depends on isLegacyDevice. AUDIOTRACK, DLNA, EXO and a null argument all fall
         * through to AudioTrackPlayer.
         */
        public static PlaybackEngine create(final PlaybackType playbackType) {
            if (playbackType == PlaybackType.NORMAL) {
                if (isLegacyDevice()) {
                    return new ExoMusicPlayback();
                } else {
                    return new AudioTrackPlayer();
                }
            } else if (playbackType == PlaybackType.CAST) {
                return new CastPlayback();
            } else if (playbackType == PlaybackType.PROXY) {
                return new ProxyPlayback();
            } else if (playbackType == PlaybackType.EXOMUSIC) {
                return new ExoMusicPlayback();
            } else {
                return new AudioTrackPlayer();
            }
        }

        /**
         * The same model test as isHtcDevice, plus a match on one exact brand string.
         */
        public static boolean isLegacyDevice() {
            String brand = android.os.Build.MODEL;
            return "HTC_E9x".equals(brand) || (brand.startsWith("HTC_M9") && brand.length() <= 7) || "HTC_D830x".equals(brand) || "FiiO".equals(android.os.Build.BRAND);
        }
    }
    /**
     * Legacy devices stream at lowered quality, so only other devices take the high qualities.
     */
    public static boolean isHighQualitySupported() {
        return !PlaybackFactory.isLegacyDevice();
    }

    public static class PlayingStatus {
        public static final int STOPPED = 0;
        public static final int PLAYING = 1;
        public static final int PAUSED = 2;
        public static final int BUFFERING = 3;
    }

    public static class LoadingStatus {
        public static final int IDLE = 0;
        public static final int LOADING = 1;
        public static final int LOADED = 2;
    }

    /**
     * Stored in MediaTrack.playBackType. CacheProxyTask chooses the response Content-Type from
     * these values.
     */
    static public class AudioCodec {
        public static final int AAC = 0;
        public static final int MP3_HIGH = 1;
        public static final int MP3_LOW = 2;

        public static final int FLAC = 3;
        public static final int M4A = 4;

        public static final int VIP_MP3 = 5;
        public static final int VIP_FLAC = 6;
    }

    public enum PlaybackType {
        NORMAL,
        AUDIOTRACK,
        PROXY,
        CAST,
        DLNA,
        EXO,
        EXOMUSIC
    }

    protected static final int SAMPLE_BITS_16 = 16;
    protected static final int SAMPLE_BITS_24 = 24;
    protected static final int SAMPLE_BITS_40 = 40;
    protected static final int BITRATE_192 = 192;

    protected boolean enabled = true;
    protected boolean finished = false;
    protected String cacheFilePath;
    protected long bufferedBytes;
    protected int cacheProgress;

    protected boolean prepared;

    protected int index;
    protected String filePath;
    protected MediaTrack pendingTrack;
    protected MediaTrack currentTrack;
    protected PlayerListener listener;

    protected String url;
    protected int playingStatus;
    protected int loadingStatus;
    protected long duration;

    protected PlaybackSpeed playbackSpeed;

    protected Protocol dataSource;

    /**
     * The audio session the engine plays in; 0 while it has none. Handing the id to the next engine
     * keeps playback in the same audio session across a swap.
     */
    protected int sessionId;

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Starts STOPPED, IDLE and at NORMAL speed. A first updatePlayStatus(STOPPED) or
     * updateLoadingStatus(IDLE) therefore does not reach the listener.
     */
    public PlaybackEngine() {
        playbackSpeed = PlaybackSpeed.NORMAL;
        prepared = false;
        playingStatus = PlayingStatus.STOPPED;
        loadingStatus = LoadingStatus.IDLE;
        bufferedBytes = 0;
        cacheProgress = 0;
        duration = 0;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public abstract void play();

    public abstract boolean isPlaying2();

    public abstract boolean isPrepared();

    public abstract boolean isBuffering();

    public abstract void pause2();

    public abstract void setPlaybackSpeed(PlaybackSpeed speed);
    public abstract void skipTo(long position);
    public abstract void seekTo(long position);
    public abstract int getPlayPosition();
    public abstract long getCurrentPosition2();
    public abstract long getBufferedPosition();
    public abstract void setVolume(float gain);
    public abstract void setBufferPosition(long position);

    public abstract PlaybackType getPlaybackType();
    public abstract void play(MediaTrack track, String filePath, String url, Cipher cipher, long seekPos);
    public abstract void stop3();
    public abstract void resume();

    /**
     * Both do nothing here, and subclasses may override them.
     */
    public void release() {}
    public void reset2() {}

    /**
     * Besides storing the track, it pushes loading status 3 through updateLoadingStatus, which
     * notifies the listener only if the status was different.
     */
    public void setCurrentTrack(MediaTrack cTrack) {
        this.currentTrack = cTrack;
        updateLoadingStatus(3);
    }

    public void setListener(@NonNull PlayerListener listener) {
        this.listener=listener;
    }

    /**
     * Only records what to play next. No playback starts here.
     */
    public void setTrackInfo(MediaTrack nTrack, String filePath, int index) {
        this.pendingTrack =nTrack;
        this.filePath =filePath;
        this.index =index;
    }

    /**
     * Records the track to play after the current one; engines that play gaplessly queue it.
     */
    public void setNextTrack(MediaTrack track, String path, int position) {
        setTrackInfo(track, path, position);
    }

    public void setProtocol(Protocol protocol) {
        this.dataSource = protocol;
    }

    /**
     * The listener receives the new status through onErrorCode, and only when it differs from the
     * stored one. Repeating the same value just logs.
     */
    public void updateLoadingStatus(int loadingStatus) {
        KKDebug.info(TAG,"updateLoadingStatus from " + this.loadingStatus + " to " + loadingStatus);
        if (loadingStatus != this.loadingStatus) {
            this.loadingStatus = loadingStatus;
            if (this.listener != null) {
                this.listener.onErrorCode(loadingStatus);
            }
        }
    }

    /**
     * The listener receives the new status through onRepeatChanged, only when it changes. Repeated
     * values just log.
     */
    public void updatePlayStatus(int playingStatus) {
        KKDebug.info(TAG,"updatePlayStatus from " + this.playingStatus + " to " + playingStatus);
        if (playingStatus != this.playingStatus) {
            this.playingStatus = playingStatus;
            if (this.listener != null) {
                this.listener.onRepeatChanged(playingStatus);
            }
        }
    }

    /**
     * Sends the current getPlayPosition value to onBufferingStateChanged. Without a listener it
     * does nothing.
     */
    protected void notifyPlayStatus() {
        if(listener!=null){
            listener.onBufferingStateChanged(getPlayPosition());
        }
    }

    public int getCacheProgress() {
        return cacheProgress;
    }

    public MediaTrack getCurrentTrack() {
        return currentTrack;
    }

    public String getCacheFilePath() {
        return cacheFilePath;
    }

    public int getLoadingStatus() {
        return loadingStatus;
    }

    public MediaTrack getPendingTrack() {
        return pendingTrack;
    }

    public int getPlayingStatus() {
        return playingStatus;
    }

    public String getUrl() {
        return url;
    }

    public PlaybackSpeed getPlaybackSpeed() {
        return playbackSpeed;
    }

    public boolean isFinished() {
        return finished;
    }
}
