/*
 * Plays audio by decoding tracks through three TrackRenderer slots on a dedicated looper thread
 * and writing the PCM to one Android AudioTrack, with an optional cross-fade into the next slot.
 * play() either starts a StreamingDownloadTask, whose listener waits until enough bytes are on
 * disk and then calls onPrepared, or prepares a local file at once. onPrepared and pause2 reach
 * startPlayback, which starts the active renderer, rebuilds the AudioTrack if needed and sends
 * message 1 to PlaybackHandler. That handler loops under `lock` while `writing` is true, decoding,
 * mixing and writing, and rotating `bufferIndex` at end of stream. State such as `writing`,
 * `prepared`, `underrun`, `finished` and the slot arrays is shared between the main thread, the
 * download listener and the worker thread, and listener callbacks from the worker are posted to
 * `mainHandler`.
 */
package com.brivalor.library.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.brivalor.library.network.StreamingDownloadTask;
import com.brivalor.library.network.StreamingListener;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.Track;
import com.brivalor.ui.KKApp;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import javax.crypto.Cipher;

public class AudioTrackPlayer extends PlaybackEngine {
    /**
     * Slot of the active renderer in `buffers`; getNextIndex wraps it, so with three slots index 2
     * is followed by 0.
     */
    private int bufferIndex;
    /**
     * Assigned on the worker thread once its looper is prepared, so it is null until that thread
     * has run; reset2 checks for null before sending.
     */
    private Handler playbackHandler;
    /**
     * Set once the download crosses `minBufferSize` or finishes, so onPrepared runs once per
     * stream; resetState clears it.
     */
    private boolean streamingDone;
    private StreamingDownloadTask streamingRequest;
    private AudioTrack audioTrack;
    /**
     * Number of downloaded bytes required before a streamed track starts; updateBufferSize sets it
     * from the playback type and start position.
     */
    private long minBufferSize = DEFAULT_BUFFER_SIZE;
    /**
     * Position in milliseconds within the active track after which the next slot is fed and the
     * transition begins; 0 means none is scheduled.
     */
    private long nextStartTime;
    /**
     * Set by updateBufferState to true when the seekable end lies far enough ahead of playback;
     * the writer only decodes while it is true and otherwise sleeps and retries.
     */
    private boolean underrun;
    /**
     * Guards renderer slots, saved positions and AudioTrack writes shared by the worker loop and
     * the callers that stop, seek or clear slots.
     */
    private final Object lock = new Object();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the worker's loop condition reads it outside the lock; clearing it makes
     * the loop leave after its current pass.
     */
    private volatile boolean writing;
    private final int sampleRate = 44100;
    /**
     * 44100 samples × 2 channels × 2 bytes gives 176400 bytes per second of 16-bit stereo.
     */
    private final int channelBytesPerSecond = sampleRate * 2 * 2;
    /**
     * Used as bytes per millisecond: updateBufferSize multiplies a millisecond count by it, and
     * onProgress divides the file length by it when the renderer knows no byte rate.
     */
    private long frameSize = 16;
    private AudioManager audioManager;
    /**
     * Wraps the current AudioTrack and is rebuilt together with it in createAudioTrack.
     */
    private UnderrunTracker audioSink;
    /**
     * Output latency measured in the write loop, either through a reflective getLatency call or
     * through the renderer's calculateLatency, and handed to renderers.
     */
    private long latency;
    /**
     * Raised on each stop and at the start of every write loop, and cleared once the playback head
     * has moved or reflection returned a value, so latency is measured again after each restart.
     */
    private boolean latencyPending;

    private boolean crossFadeEnabled = true;

    /**
     * Edge flag so listener.onCompleted and listener.onQueueEnded each fire once per change of
     * `underrun` instead of on every check.
     */
    private boolean crossFadeActive;

    /**
     * Copied from `finished` in pause2 and passed with the next transition notice, then cleared.
     */
    private boolean resumeRequested;
    /**
     * Set by setCrossFade during a transition so the write loop runs its slot-switch block on its
     * next pass.
     */
    private boolean crossFadeRequested;

    /**
     * Byte thresholds: 80 KiB is 81920, 120 KiB is 122880, 200 KiB is 204800 and 7680 KiB is
     * 7864320 bytes.
     */
    private static final int DEFAULT_BUFFER_SIZE = 80 * 1024;
    private static final int BUFFER_SIZE_24 = 120 * 1024;
    private static final int BUFFER_SIZE_40 = 200 * 1024;
    private static final int BUFFER_SIZE_192 = 7680 * 1024;
    private static final String TAG = "AudioTrack";

    /**
     * Three renderer slots used as a ring; `pausedPositions` holds a saved position per slot at
     * 1000 times the millisecond value, so 45000 ms is stored as 45000000.
     */
    private final TrackRenderer[] buffers = new TrackRenderer[3];
    private final long[] pausedPositions = new long[3];

    /**
     * Kept as fields so removeCallbacks can cancel posts that are still pending.
     */
    private final Runnable updateRunnable = this::updateFadeState;
    private final Runnable completeRunnable = this::onTrackCompleted;

    /**
     * Prepares a looper on a new thread and blocks in Looper.loop until message 0 quits it; every
     * PlaybackHandler message is handled on this thread.
     */
    private final Runnable playbackRunnable = new Runnable() {
        private Looper looper = null;
        @Override
        public void run() {
            Looper.prepare();
            looper = Looper.myLooper();
            playbackHandler = new PlaybackHandler(looper);
            Looper.loop();
        }
    };


    /**
     * `audioManager` must be set before createAudioTrack, which generates a session id from it;
     * the worker thread starts last, so `playbackHandler` is briefly null after construction.
     */
    public AudioTrackPlayer() {
        initAudioManager();
        createAudioTrack(sampleRate, false);
        initBuffers();
        new Thread(playbackRunnable).start();
    }

    private void initAudioManager() {
        audioManager = (AudioManager) KKApp.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * During a transition (`finished`) the next slot is read, otherwise the active one; the result
     * is the larger of the renderer position and the saved position in milliseconds, so a saved
     * 90000000 and a renderer at 89500 give 90000. While loading (status 3 or less) and not in a
     * transition it returns 0.
     */
    private long computePlayedPosition() {
        if (loadingStatus > 3 || finished) {
            int index;
            if (finished) {
                index = getNextIndex();
            } else {
                index = getActiveIndex();
            }
            long playbackPosition = buffers[index].getPlaybackPosition();
            int playedPosition = (int) (pausedPositions[index] / 1000);
            KKDebug.info(TAG, "most played position / paused : "+buffers[index].getPlaybackPosition()+"/"+ (int) (pausedPositions[index] / 1000));
            return Math.max(playbackPosition, playedPosition);
        }
        return 0;
    }

    /**
     * Fills every slot with a fresh renderer, zeroes the saved positions and makes slot 0 active.
     */
    private void initBuffers() {
        for (int i = 0; i < buffers.length; i++) {
            buffers[i] = new TrackRenderer();
            pausedPositions[i] = 0;
        }
        bufferIndex = 0;
    }

    /**
     * Releases the old track first and reuses its session id, so the new track stays in the same
     * audio session; a new id is generated only when no track existed. A float encoding is chosen
     * for 32-bit sources.
     */
    private void createAudioTrack(int sampleRate, boolean useFloat) {
        int encoding = AudioFormat.ENCODING_PCM_16BIT;
        if (useFloat) {
            encoding = AudioFormat.ENCODING_PCM_FLOAT;
        }
        AudioTrack oldTrack = audioTrack;
        int oldSessionId = -1;
        audioTrack = null;
        if (oldTrack != null) {
            oldSessionId = oldTrack.getAudioSessionId();
            // stop() is only called on an initialized, non-stopped track, because stopping an
            // uninitialized AudioTrack throws IllegalStateException.
            if (oldTrack.getState() == AudioTrack.STATE_INITIALIZED && oldTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                oldTrack.stop();
            }
            oldTrack.release();
        }
        if (oldSessionId == -1) {
            oldSessionId = audioManager.generateAudioSessionId();
        }
        // 88200 × 2 is 176400 bytes, raised to 352800 bytes on API 26 and later.
        int targetBufferSize = 88200 * 2;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            targetBufferSize = 88200 * 4;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                AudioAttributes.Builder attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From API 29 other apps are not allowed to capture this playback.
                    attributes.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_NONE);
                }
                MediaUtils.setup();
                AudioTrack.Builder builder = new AudioTrack.Builder();
                builder.setAudioAttributes(attributes.build())
                        .setAudioFormat(new AudioFormat.Builder().setEncoding(encoding)
                                .setSampleRate(sampleRate)
                                .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                                .build())
                        .setBufferSizeInBytes(targetBufferSize)
                        .setTransferMode(AudioTrack.MODE_STREAM);
                if (oldSessionId != -1) {
                    builder.setSessionId(oldSessionId);
                }
                audioTrack = builder.build();
            } catch (UnsupportedOperationException e) {
                KKDebug.error(TAG, Log.getStackTraceString(e), e);
            }
        }
        // Fallback for releases before API 23, or when the builder threw
        // UnsupportedOperationException and left `audioTrack` null.
        if (audioTrack == null) {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_STEREO, encoding,
                    targetBufferSize, AudioTrack.MODE_STREAM, oldSessionId);
        }
        audioSink = new UnderrunTracker(audioTrack);
        audioSink.traceInitMetric();
        // A marker at frame 1 makes onMarkerReached call notifyPlayStatus once the first frame has
        // been played.
        audioTrack.setNotificationMarkerPosition(1);
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                notifyPlayStatus();
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {

            }
        });
    }

    /**
     * True only above API 23 for one manufacturer string compared case-insensitively and six model
     * prefixes; onProgress then waits for the whole file before starting.
     */
    private boolean isSonyDevice() {
        String model = Build.MODEL;
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Build.MANUFACTURER.equalsIgnoreCase("sony") && (model.startsWith("F31")
                || model.startsWith("F32") || model.startsWith("G31") || model.startsWith("G32") || model.startsWith("G33") || model.startsWith("G34"));
    }

    @Override
    public int getPlayPosition() {
        // Reports the AudioTrack's session id, or -1 before a track exists.
        return audioTrack != null ? audioTrack.getAudioSessionId() : -1;
    }

    @Override
    public void setNextTrack(MediaTrack track, String path, int position) {
        // The next track is only queued when its sample rate equals the active slot's; a next item
        // that is not a Track gets -1, which makes the rates differ, and clearNextTrack2 empties
        // the next slot instead.
        int currentSampleRate = buffers[getActiveIndex()].getSampleRate();
        int nextSampleRate = -1;
        if (track instanceof Track) {
            nextSampleRate = ((Track) track).getSampleRate();
        }
        KKDebug.debug("Sample rate of current track: " + currentSampleRate + ", sample rate of next track: " + nextSampleRate);
        if (currentSampleRate != nextSampleRate) {
            clearNextTrack2();
        } else {
            // While playing (status 1) the next renderer is prepared right away; otherwise only
            // the base class stores it.
            if (playingStatus == 1) {
                prepareNextTrack(track, path, position);
            } else {
                super.setNextTrack(track, path, position);
            }
            // The transition starts `duration` seconds before the end when both tracks are longer
            // than that: a 240000 ms buffered length with `duration` 6 gives 234000, otherwise it
            // starts at the very end.
            long currentTrackLength = getBufferedPosition();
            if (currentTrackLength > duration *1000 && track.duration > duration *1000) {
                nextStartTime = currentTrackLength - duration *1000;
            } else {
                nextStartTime = currentTrackLength;
            }
            if (track != null) {
                KKDebug.info("[setNextTrack] next track id: " + track.id + ", next track duration: " + track.duration + ", nextStartTime: " + nextStartTime + ", currentTrackLength: " + currentTrackLength);
            } else {
                KKDebug.info("[setNextTrack] next track is null, nextStartTime: " + nextStartTime);
            }
        }
    }

    @Override
    public void setPlaybackSpeed(PlaybackSpeed playbackSpeed) {
        // Speed changes need API 23 PlaybackParams; on older releases the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams playbackParams = audioTrack.getPlaybackParams();
            playbackParams.setSpeed(playbackSpeed.getMultiplier());
            audioTrack.setPlaybackParams(playbackParams);
        }
    }

    private void prepareNextTrack(MediaTrack track, String path, int position) {
        // A null track or a null or empty path leaves the next slot untouched.
        if (track == null || path == null || "".equals(path)) {
            return;
        }
        super.setNextTrack(track, path, position);
        int nextIndex = getNextIndex();
        TrackRenderer buffer = buffers[nextIndex];
        // The same local path is passed for all three paths, and the seekable end is set to the
        // full duration because the file is read from disk.
        buffer.prepare(track, path, path, path);
        buffer.setFileLength(new File(path).length());
        buffer.setSeekableEnd(buffer.getDuration());
        buffer.setAudioLatency(latency);
        // Only a renderer in state 1 is started, resuming from that slot's saved position.
        if (buffer.getState() == 1) {
            buffer.start(pausedPositions[nextIndex]);
        }
    }

    @Override
    public void stop3() {
        // Clearing `writing` before taking the lock lets the worker finish its current pass, see
        // the flag, leave its loop and release the lock.
        writing = false;
        synchronized (lock) {
            int activeIndex = getActiveIndex();

            // Positions are saved only while playing with a loaded or transitioning track; during
            // a transition the incoming slot is saved as well.
            if (loadingStatus > 3 || finished) {
                if (playingStatus == 1) {
                    if (finished) {
                        int nextIndex = getNextIndex();
                        buffers[nextIndex].updatePlaybackPosition();
                        pausedPositions[nextIndex] = buffers[nextIndex].getPositionUs();
                    }
                    buffers[activeIndex].updatePlaybackPosition();
                    pausedPositions[activeIndex] = buffers[activeIndex].getPositionUs();
                }
            }
            // Status 2 must be set before stopAndFlush, which keeps saved positions only when the
            // status is 2.
            updatePlayStatus(2);
            stopAndFlush();
        }
    }

    /**
     * Stops the AudioTrack, releases every codec and then flushes the track; `latencyPending` is
     * raised so latency is measured again on restart.
     */
    private void stopAndFlush() {
        writing = false;
        synchronized (lock) {
            writing = false;
            latencyPending = true;
            if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                audioTrack.stop();
            }
            // With status 2 the saved positions survive for a later resume; any other status
            // zeroes them.
            boolean releaseCodec = playingStatus == 2;
            resetBuffers(releaseCodec);
            if (audioTrack != null) {
                audioTrack.flush();
            }
        }
    }

    @Override
    public void setVolume(float volume) {
        // An uninitialized track is skipped, and IllegalStateException from setVolume is only
        // logged.
        if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
            try {
                audioTrack.setVolume(volume);
            } catch (IllegalStateException e) {
                KKDebug.error(TAG, Log.getStackTraceString(e), e);
            }
        }
    }

    @Override
    public void play(MediaTrack track, String url, String path, Cipher dataSource, long currentPosition) {
        // The start position is saved in milliseconds × 1000 before resetState runs, which leaves
        // `pausedPositions` alone but clears the fields assigned just below.
        pausedPositions[getActiveIndex()] = currentPosition * 1000;
        buffers[getActiveIndex()].reset();
        resetState();

        // Status 3 marks the track as loading, so position queries return 0 until it rises.
        loadingStatus = 3;
        this.url = url;
        cacheFilePath = path;
        currentTrack = track;
        // The start position in milliseconds is kept in `bufferedBytes`; onPrepared starts or
        // seeks from it and updateBufferSize sizes the threshold with it.
        bufferedBytes = currentPosition;

        // A previous download is cancelled so its listener stops driving this player.
        if (streamingRequest != null) {
            streamingRequest.cancel();
            streamingRequest = null;
        }
        buffers[getActiveIndex()].setTrack(track);

        // HTTP sources stream into `path` and are decoded from the cache file (`enabled` false);
        // other sources are treated as complete local files and prepared at once with status 6.
        if (url.startsWith("http")) {
            KKDebug.info(TAG,"Play Online Track ID = "+track.id);
            enabled = false;
            // Needs `currentTrack` and `bufferedBytes` assigned above, since both feed the
            // threshold.
            updateBufferSize();
            streamingRequest = new StreamingDownloadTask
                    (url, path, 0, dataSource, this.dataSource);
            streamingRequest.execute(streamingListener);
            listener.onPlayStarted();
        } else {
            KKDebug.info(TAG,"Play Offline Track ID = "+track.id);
            cacheProgress = 100;
            enabled = true;
            listener.onSeekCompleted(track.id, 100);
            int index = getActiveIndex();
            buffers[index].prepare(track, path, url, path);
            buffers[index].setFileLength(new File(url).length());
            updateLoadingStatus(6);
            buffers[index].setSeekableEnd(getBufferedPosition());
            onPrepared();
        }
    }

    /**
     * Without a start position, tracks over 20 minutes scale the threshold: 30 minutes at type 0
     * gives 204800 × 1.5 = 307200 bytes. With a start position it covers the start plus one
     * second: starting at 60000 ms with type 5 gives 61000 × 24 = 1464000 bytes, capped by the
     * track duration.
     */
    private void updateBufferSize() {
        if (currentTrack == null) {
            minBufferSize = DEFAULT_BUFFER_SIZE;
            return;
        }
        switch (currentTrack.playBackType) {
            case 0:
                frameSize = 40;
                minBufferSize = BUFFER_SIZE_40;
                break;
            case 5:
                frameSize = 24;
                minBufferSize = BUFFER_SIZE_24;
                break;
            case 3:
                frameSize = 192;
                minBufferSize = BUFFER_SIZE_192;
                break;
            case 6:
                frameSize = 192;
                minBufferSize = BUFFER_SIZE_192;
                break;
            default:
                frameSize = 16;
                minBufferSize = DEFAULT_BUFFER_SIZE;
                break;

        }
        if (bufferedBytes == 0 && currentTrack.duration > (1000 * 60 * 20)) {
            minBufferSize = (int) (minBufferSize * (currentTrack.duration / (1000f * 60 * 20)));
        } else if (bufferedBytes != 0) {
            minBufferSize = Math.min(bufferedBytes +1000, currentTrack.duration)*frameSize;
        }
        KKDebug.info("minBufferSize: "+minBufferSize);

    }

    @Override
    public void resume() {
        // Stops, flushes and releases the AudioTrack; startPlayback rebuilds any track that is not
        // initialized.
        stopAndFlush();
        releaseAudioTrack();
    }

    @Override
    public void seekTo(long milliseconds) {
        // Moves back from the current position, clamped at 0: at 10000 ms a step of 15000 lands on
        // 0.
        long currentPosition = getCurrentPosition2();

        setBufferPosition(Math.max(currentPosition - milliseconds, 0));
    }

    @Override
    public void skipTo(long milliseconds) {
        // Moves forward but not past the buffered end: 10000 + 15000 with 20000 buffered lands on
        // 20000.
        long currentPosition = getCurrentPosition2();
        long bufferedPosition = getBufferedPosition();

        setBufferPosition(Math.min(currentPosition + milliseconds, bufferedPosition));
    }

    @Override
    public void setBufferPosition(long msec) {
        // Seeking is only possible once fully loaded, or while loading formats other than 3 and 6
        if ((loadingStatus <= 3 || currentTrack.playBackType == 3 || currentTrack.playBackType == 6) && loadingStatus != 6) {
            return;
        }
        // `prepared` makes the write loop skip its passes while the renderer seeks and flushes,
        // and the new position is saved for the active slot.
        prepared = true;
        synchronized (lock) {
            int activeIndex = getActiveIndex();
            buffers[activeIndex].seekTo(msec);
            buffers[activeIndex].flush();
            pausedPositions[activeIndex] = buffers[activeIndex].getPositionUs();
            listener.onPlayStopped();
            prepared = false;
        }
    }

    @Override
    public void pause2() {
        // Acts only when the status is 2, then sets it to 1.
        if (playingStatus != 2) {
            return;
        }
        if (loadingStatus > 3 || finished) {
            // Remembers whether a transition was in progress so the next transition notice carries
            // it.
            resumeRequested = finished;
            prepareNextTrack(pendingTrack, filePath, index);
            // Passing true keeps an initialized AudioTrack instead of rebuilding it; status 5
            // falls back to 4.
            startPlayback(pausedPositions[getActiveIndex()], true);
            if (loadingStatus == 5) {
                updateLoadingStatus(4);
            }
        }
        updatePlayStatus(1);
    }

    private void startPlayback(long streamOffsetUs, boolean isPaused) {
        try {
            int index = getActiveIndex();
            String path;
            // Local files (`enabled`) are decoded from `url`, streamed ones from the cache file.
            if (enabled) {
                path = url;
            } else {
                path = cacheFilePath;
            }
            TrackRenderer buffer = buffers[index];
            buffer.prepare(currentTrack, path, url, cacheFilePath);
            // A renderer that did not reach state 1 is reported with code 0, the status is set to
            // 0 and play() tears playback down.
            if (buffer.getState() != 1) {
                listener.onTrackProgressed(currentTrack, computePlayedPosition(), 0);
                updatePlayStatus(0);
                play();
                return;
            }
            buffer.start(streamOffsetUs);
            // Sample rate and bit depth come from the track metadata; 32 bits selects float
            // output.
            int sampleRateFromRenderer = ((Track) buffer.getTrack()).getSampleRate();
            boolean isFloat = ((Track) buffer.getTrack()).getBitPerSample() == 32;
            // A fresh start (not from pause2) always rebuilds the track at the new track's rate.
            boolean needToCreateSink = audioTrack == null ||
                    audioTrack.getState() != AudioTrack.STATE_INITIALIZED || !isPaused;
            if (needToCreateSink) {
                createAudioTrack(sampleRateFromRenderer, isFloat);
            }
            KKDebug.debug("AudioTrackPlayback", "sampleRateFromRenderer: " + sampleRateFromRenderer);

            audioTrack.play();
        } catch (IllegalStateException | IllegalArgumentException e) {
            KKDebug.error(TAG, "Start audio track exception "+Log.getStackTraceString(e), e);
            listener.onTrackProgressed(currentTrack, computePlayedPosition(), 0);
            updatePlayStatus(0);
            play();
            return;
        }
        // `writing` is set before message 1 is sent, otherwise the worker loop would leave at
        // once.
        writing = true;
        Message message = new Message();
        message.what = 1;
        playbackHandler.sendMessage(message);
    }

    @Override
    public void play() {
        // Pending fade and completion posts are cancelled so they cannot act on the playback being
        // torn down.
        mainHandler.removeCallbacks(updateRunnable);
        mainHandler.removeCallbacks(completeRunnable);
        boolean needToNotifyTrackLoaded = loadingStatus > 3 || finished;
        // The position is read before status 0 is set, since computePlayedPosition returns 0 once
        // loading status is 3 or less and no transition runs.
        long currentPosition = computePlayedPosition();
        updateLoadingStatus(0);
        if (needToNotifyTrackLoaded && listener != null) {
            listener.onTrackLoaded(currentTrack, currentPosition, false, cacheFilePath);
        }

        if (streamingRequest != null) {
            streamingRequest.cancel();
            streamingRequest = null;
        }
        // resume() stops, flushes and releases the AudioTrack; slots and state are only reset when
        // no transition is in progress.
        resume();
        if (!finished) {
            resetState();
            initBuffers();
        }
    }

    @Override
    public PlaybackType getPlaybackType() {
        return PlaybackEngine.PlaybackType.AUDIOTRACK;
    }

    @Override
    public boolean isPlaying2() {
        return false;
    }

    @Override
    public boolean isPrepared() {
        return true;
    }

    @Override
    public boolean isBuffering() {
        return true;
    }

    private void onPrepared() {
        KKDebug.info(TAG, "onPrepared");
        // Status 1 starts playback at the stored start position; status 2 only seeks, and only
        // when that position is above 0.
        if (playingStatus == 1) {
            startPlayback(bufferedBytes * 1000, false);
        } else if (playingStatus == 2) {
            if (bufferedBytes > 0) {
                setBufferPosition(bufferedBytes);
            }
        }
        if (playingStatus != 0) {
            listener.onTrackStarted(currentTrack);
        }
    }

    /**
     * Reports the track loaded at its full duration with the completed flag set.
     */
    private void onTrackCompleted() {
        updateLoadingStatus(0);
        listener.onTrackLoaded(currentTrack, currentTrack.duration, true, cacheFilePath);
    }

    private int getActiveIndex() {
        return bufferIndex;
    }

    private int getNextIndex() {
        // Wraps to 0 after the last slot: 0→1, 1→2, 2→0.
        return bufferIndex + 1 == buffers.length ? 0 : bufferIndex + 1;
    }

    private void releaseAudioTrack() {
        if (audioTrack != null) {
            audioTrack.release();
        }
    }

    private void resetState() {
        // The threshold is left at 1000 until updateBufferSize sets it for the next stream.
        minBufferSize = 1000;
        enabled = true;
        bufferedBytes = 0;
        loadingStatus = 0;
        cacheProgress = 0;
        url = "";
        cacheFilePath = "";
        streamingDone = false;
        nextStartTime = 0;
        finished = false;
    }

    /**
     * Every codec is released; saved positions are zeroed only when the flag is false.
     */
    private void resetBuffers(boolean releaseCodec) {
        for (int i = 0; i < buffers.length; i++) {
            buffers[i].releaseCodec();
            if (!releaseCodec) {
                pausedPositions[i] = 0;
            }
        }
    }

    @Override
    public long getCurrentPosition2() {
        int index;
        if (finished) {
            index = getNextIndex();
        } else {
            index = getActiveIndex();
        }
        // 0 while loading (status 3 or less) and not in a transition.
        if (loadingStatus <= 3 && !finished) {
            return 0;
        }
        // While playing the live renderer position is used; otherwise the saved value / 1000, so
        // 45000000 reads as 45000 ms.
        return playingStatus == 1 ? buffers[index].getCurrentPositionMs(loadingStatus == 5) : pausedPositions[index] / 1000;
    }

    @Override
    public long getBufferedPosition() {
        if (loadingStatus <= 3 && !finished) {
            return 0;
        }
        if (currentTrack == null) {
            return 0;
        }
        // The slot's decoded duration; during a transition the incoming slot is used.
        return finished ? buffers[getNextIndex()].getDuration() :
                buffers[getActiveIndex()].getDuration();
    }

    @Override
    public void reset2() {
        super.reset2();
        // Message 0 quits the worker looper, after which that thread ends.
        Message msg = new Message();
        msg.what = 0;
        if (playbackHandler != null) {
            playbackHandler.sendMessage(msg);
        }
    }

    public void clearNextTrack2() {
        // Skipped during a transition, because the next slot is then producing the audio being
        // faded in.
        if (!finished) {
            pendingTrack = null;
            filePath = "";
            // The writer may still be feeding the old slot, so it is released under the lock.
            synchronized (lock) {
                buffers[getNextIndex()].releaseCodec();
                buffers[getNextIndex()] = new TrackRenderer();
            }
            nextStartTime = 0;
        }
    }

    public void setCrossFade(boolean enabled) {
        crossFadeEnabled = enabled;
        // During a transition, the write loop is asked to run its slot switch on its next pass.
        if (isFinished()) {
            crossFadeRequested = true;
        }
    }

    private void updateFadeState() {
        // Runs on the main thread: status 4 becomes 5 once `underrun` is false, and 5 returns to 4
        // once it is true.
        if (!underrun && loadingStatus == 4) {
            updateLoadingStatus(5);
        } else if (underrun && loadingStatus == 5) {
            updateLoadingStatus(4);
        }
    }

    private void updateBufferState() {
        if (loadingStatus < 6) {
            // Hysteresis: the flag turns true only when more than 6000 ms are buffered ahead and
            // turns false again at 1000 ms or less. With 5000 ms ahead it keeps its previous
            // value.
            long underrunThreshold = underrun ? 1000 : 1000 * 6;
            this.underrun = buffers[getActiveIndex()].getSeekableEnd() - getCurrentPosition2() > underrunThreshold;
            mainHandler.removeCallbacks(updateRunnable);
            mainHandler.post(updateRunnable);
            // `crossFadeActive` ensures each listener call happens once per flip of the flag.
            if (!crossFadeActive && !underrun) {
                listener.onCompleted();
                crossFadeActive = true;
            } else if (crossFadeActive && underrun) {
                listener.onQueueEnded();
                crossFadeActive = false;
            }
        } else {
            // With the file fully loaded (status 6) the flag is forced true, so decoding never
            // waits.
            underrun = true;
        }
    }

    private void writeBuffer(ByteBuffer buffer, int size) {
        if (audioTrack == null) {
            return;
        }
        // Pairs with startDrainAndFeed in the write loop around each write.
        audioSink.endDrainAndFeed();
        audioTrack.write(buffer, size, 0);
    }

    private StreamingListener streamingListener = new StreamingListener() {
        @Override
        public void onProgress(long fileLength, long fileSize) {
            int index = getActiveIndex();

            // Percent downloaded in integer math: 5 MB of 10 MB gives 50.
            int progress = (int) (100 * fileLength / fileSize);
            buffers[index].setFileLength(fileSize);
            // For the matched devices the threshold becomes the whole file size, so playback waits
            // for the complete download.
            if (minBufferSize != fileSize && isSonyDevice()) {
                minBufferSize = fileSize;
            }
            if (!streamingDone) {
                // The first time the threshold is reached the track is prepared and started; later
                // calls only update positions.
                if (fileLength >= minBufferSize) {
                    if (loadingStatus != 6) {
                        updateLoadingStatus(4);
                    }
                    streamingDone = true;
                    onPrepared();
                    listener.onPlayPaused();
                }
            }
            if (streamingDone) {
                // Seekable end estimate with a 3000 ms margin: 400000 bytes with no byte rate and
                // `frameSize` 40 gives 10000 − 3000 = 7000, floored at 0.
                long duration = buffers[index].getBytesPerSecond() > 0
                        ? fileLength / buffers[index].getBytesPerSecond() : fileLength / frameSize;
                duration = duration - 3000;
                buffers[index].setSeekableEnd(Math.max(duration, 0));
            }

            if (!underrun) {
                updateBufferState();
            }
            if (progress != cacheProgress) {
                listener.onSeekCompleted(currentTrack.id, progress);
            }
            cacheProgress = progress;

            // A complete download marks status 6 and the full duration as seekable; a file shorter
            // than the threshold is prepared here instead.
            if (fileLength == fileSize) {
                underrun = true;
                mainHandler.removeCallbacks(updateRunnable);
                updateLoadingStatus(6);
                buffers[index].setSeekableEnd(buffers[index].getDuration());
                if (!streamingDone) {
                    if (loadingStatus != 6) {
                        updateLoadingStatus(4);
                    }
                    streamingDone = true;
                    onPrepared();
                }
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            KKDebug.info(TAG, "KKStreamingRequest(" + streamingRequest + "): onComplete");
        }

        @Override
        public void onDownloadFailed() {
            // Reports the download failure to the listener with code 1 at the current played
            // position.
            listener.onTrackProgressed(currentTrack, computePlayedPosition(), 1);
        }

        @Override
        public void onDownloadCancelled() {
            // Reports the cancelled download to the listener with code 3 at the current played
            // position.
            listener.onTrackProgressed(currentTrack, computePlayedPosition(), 3);
        }
    };

    // Mixes two 16-bit PCM buffers; the next buffer is aligned to the end of the mixed output.
    private ByteBuffer mixCrossFade(ByteBuffer playing, ByteBuffer next, double current) {
        int amountOfPlaying = playing.remaining();
        int amountOfNext = next.remaining();
        // The output has the length of the longer buffer; `playing` is read from index 0 and
        // `next` is offset so that its last byte lands on the last output byte.
        int targetBufferSize = Math.max(amountOfPlaying, amountOfNext);
        byte[] data = new byte[targetBufferSize];

        short playingSample;
        short nextSample;

        // The fade weight is the next track's elapsed seconds over `duration`: with `duration` 6
        // and 3 s elapsed, samples 1000 and 2000 mix to 1500.
        double base = 0.5;
        if (duration > 0) {
            base = (current / (double)duration);
        }


        for(int i=0; i<targetBufferSize; i+=2) {


            if(i<amountOfPlaying) {
                byte playingLow = playing.get(i);
                byte playingHigh = playing.get(i+1);
                // Little-endian 16-bit samples: the low byte is masked to avoid sign extension,
                // and the high byte supplies the sign.
                playingSample = (short) (playingLow & 0xff | playingHigh << 8);
            } else {
                playingSample = 0;
            }

            if(i<targetBufferSize - amountOfNext) {
                nextSample = 0;
            } else {
                byte nextLow = next.get(i-(targetBufferSize - amountOfNext));
                byte nextHigh = next.get(i-(targetBufferSize-amountOfNext)+1);
                nextSample = (short) (nextLow & 0xff | nextHigh << 8);
            }


            int mixed;

            if(duration > 0) {
                mixed = (int) Math.round(playingSample * (1 - base) + nextSample * base);
            } else {
                // With no fade duration the weight stays 0.5 and the next sample is added at full
                // level: 1000 and 2000 give 2500.
                mixed = (int) Math.round(playingSample * (1 - base) + nextSample);
            }


            // Sums outside the 16-bit range are clamped instead of wrapping around.
            if(mixed > 32767) {
                mixed = 32767;
            } else if(mixed < -32768) {
                mixed = -32768;
            }


            data[i] = (byte) (mixed & 0x00ff);
            data[i+1] = (byte) ((mixed >> 8) & 0x00ff);

        }

        return ByteBuffer.wrap(data);

    }

    private void onTrackSwitched(MediaTrack from, MediaTrack to, String pathToDelete, long currentPosition) {
        listener.onTrackSwitched(from, to, pathToDelete, currentPosition, true);
        // Runs on the main thread after the worker rotated slots, and marks loading as complete
        // for the new active slot.
        updateLoadingStatus(6);
    }

    private void notifyTrackTransition(MediaTrack from, MediaTrack to, long currentPosition, int index) {
        listener.onTrackTransition(from, to, currentPosition, true, resumeRequested, index);
        // Clearing the flag means only the first transition after pause2 reports it.
        resumeRequested = false;
    }

    /**
     * Runs on the worker thread: message 0 quits its looper, and message 1 runs the write loop
     * until `writing` is cleared or end of stream is reached with nothing queued.
     */
    class PlaybackHandler extends Handler {
        private Looper looper;

        public PlaybackHandler(Looper looper) {
            this.looper = looper;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (looper != null) {
                        looper.quit();
                        looper = null;
                    }
                    break;
                case 1:
                    boolean eos;
                    boolean transitionStarted = false;
                    int dataSize;
                    latencyPending = true;
                    ByteBuffer mixedBuffer;
                    // Each pass holds `lock`; `continue` jumps to the loop condition, so a cleared
                    // `writing` ends the loop while `prepared` makes it retry until the seek is
                    // done.
                    do {
                        eos = false;
                        synchronized (lock) {
                            if (!writing || prepared) {
                                continue;
                            }
                            updateBufferState();
                            // Not enough data is buffered ahead yet, so the worker waits 300 ms
                            // and checks again.
                            if (!underrun) {
                                try {
                                    Thread.sleep(300);
                                } catch (Exception e) {
                                    KKDebug.error(TAG, "Thread sleep exception "+Log.getStackTraceString(e), e);
                                }
                                continue;
                            }
                            audioSink.startDrainAndFeed();

                            TrackRenderer decodingBuffer = buffers[getActiveIndex()];
                            TrackRenderer nextBuffer = null;


                            decodingBuffer.feedInputBuffer(3000);
                            int currentPosition2 = decodingBuffer.getCurrentPositionMs(false);
                            // Keeps the furthest position the active renderer has decoded.
                            if (decodingBuffer.getMaxReached() < currentPosition2) {
                                decodingBuffer.setMaxReached(currentPosition2);
                            }


                            // Only a next slot in state 2 takes part; its input is fed once the
                            // active position passes `nextStartTime` or the transition has begun.
                            if (buffers[getNextIndex()].getState() == 2) {
                                nextBuffer = buffers[getNextIndex()];

                                if (crossFadeEnabled) {
                                    if (nextStartTime > 0 && (currentPosition2 > nextStartTime || transitionStarted || eos)) {
                                        nextBuffer.feedInputBuffer(3000);
                                    }
                                }
                            }


                            // A timeout of 0 makes the dequeue return without waiting when no
                            // output is ready.
                            int playingOutputBufferIndex = decodingBuffer.dequeueOutputBuffer(0);
                            if (playingOutputBufferIndex >= 0) {


                                if (decodingBuffer.getBufferInfo() != null) {
                                    eos = (decodingBuffer.getBufferInfo().flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                                }


                                ByteBuffer playingBuffer = decodingBuffer.getOutputBuffer(playingOutputBufferIndex);


                                if (crossFadeEnabled && nextBuffer != null && !transitionStarted) {
                                    // The transition begins when the position passes
                                    // `nextStartTime` or the active track hits end of stream;
                                    // `finished` then makes position queries follow the incoming
                                    // slot.
                                    transitionStarted = nextStartTime > 0 && currentPosition2 > nextStartTime || eos;
                                    if (transitionStarted) {
                                        nextBuffer.markStartTime();
                                        finished = true;
                                        MediaTrack from = decodingBuffer.getTrack();
                                        MediaTrack to = nextBuffer.getTrack();
                                        long currentPosition = decodingBuffer.getTrack().duration;
                                        // Values are copied to locals because the posted lambda
                                        // runs later on the main thread.
                                        final int index = AudioTrackPlayer.this.index;
                                        mainHandler.post(() -> notifyTrackTransition(from, to, currentPosition, index));
                                    }
                                }
                                if (crossFadeEnabled && nextBuffer != null && transitionStarted) {
                                    int nextOutputBufferIndex = nextBuffer.dequeueOutputBuffer(0);
                                    if (nextOutputBufferIndex >= 0) {
                                        ByteBuffer nextBufferContent = nextBuffer.getOutputBuffer(nextOutputBufferIndex);
                                        if (nextBufferContent != null) {
                                            // Elapsed seconds of the incoming track set the
                                            // weight; a negative value is replaced by `duration`,
                                            // which puts the incoming track at full level. At 2500
                                            // ms with `duration` 6 the weight is about 0.42.
                                            double fadingCount = nextBuffer.getCurrentPositionMs(false) / 1000.0;
                                            if(fadingCount < 0) {
                                                fadingCount = duration;
                                            }
                                            if (playingBuffer != null) {
                                                mixedBuffer = mixCrossFade(playingBuffer, nextBufferContent, fadingCount);
                                                dataSize = mixedBuffer.remaining();
                                                writeBuffer(mixedBuffer, dataSize);
                                            } else {
                                                writeBuffer(nextBufferContent, nextBufferContent.remaining());
                                            }
                                            nextBuffer.releaseOutputBuffer(nextOutputBufferIndex);
                                        }
                                    } else {
                                        // When the incoming decoder has no output ready, the
                                        // outgoing buffer is written alone.
                                        writeBuffer(playingBuffer, playingBuffer.remaining());
                                    }
                                } else if (playingBuffer != null) {
                                    writeBuffer(playingBuffer, playingBuffer.remaining());
                                    // Latency is measured only after a plain write: reflection is
                                    // tried for the renderer's device check, otherwise
                                    // calculateLatency runs from the head position until the head
                                    // moves past 0.
                                    if (latencyPending) {
                                        if (audioTrack != null && audioTrack.getPlaybackHeadPosition() >= 0) {
                                            if (decodingBuffer.isSonyNwDevice()) {
                                                try {
                                                    Method m_getLatency = audioTrack.getClass().getMethod(
                                                            "getLatency");
                                                    latency = (Integer) m_getLatency.invoke(audioTrack);
                                                    decodingBuffer.setAudioLatency(latency);
                                                    latencyPending = false;
                                                } catch (Exception e) {
                                                    KKDebug.error(Log.getStackTraceString(e));
                                                }
                                            }

                                            if (latencyPending) {
                                                if (audioTrack.getPlaybackHeadPosition() > 0) {
                                                    latencyPending = false;
                                                }
                                                latency = decodingBuffer.calculateLatency(audioTrack.getPlaybackHeadPosition(), audioTrack.getSampleRate());
                                            }
                                        }
                                    }
                                }
                                // Output buffers go back to the codec after writing so it can
                                // reuse them.
                                decodingBuffer.releaseOutputBuffer(playingOutputBufferIndex);
                            }

                            // Runs at end of stream with an incoming slot during cross-fade, or
                            // when setCrossFade asked for it; the finished slot's codec is
                            // released and the slot is emptied.
                            if (crossFadeRequested || (eos && crossFadeEnabled && nextBuffer != null)) {
                                crossFadeRequested = false;

                                MediaTrack from = decodingBuffer.getTrack();
                                MediaTrack to = nextBuffer.getTrack();
                                long transitionResolution = decodingBuffer.getTrack().duration;
                                String pathToDelete = buffers[getActiveIndex()].getCachePath();

                                decodingBuffer.releaseCodec();

                                buffers[getActiveIndex()] = new TrackRenderer();
                                pausedPositions[getActiveIndex()] = 0;
                                if (transitionStarted) {
                                    // When a transition had started, the ring advances and the new
                                    // active slot's paths and sample rate take over; the switch is
                                    // reported on the main thread.
                                    bufferIndex++;
                                    bufferIndex = bufferIndex % buffers.length;

                                    url = buffers[getActiveIndex()].getSourcePath();
                                    cacheFilePath = buffers[getActiveIndex()].getCachePath();

                                    audioTrack.setPlaybackRate(buffers[getActiveIndex()].getSampleRate());
                                    finished = false;
                                    mainHandler.post(() -> onTrackSwitched(from, to, pathToDelete, transitionResolution));
                                }
                                // Clearing `eos` keeps the loop running so the next track
                                // continues without a gap.
                                transitionStarted = false;
                                eos = false;
                            }
                        }
                    } while (writing && !eos);
                    KKDebug.info(TAG, "It is EOS.");
                    // Natural completion is reported only for a fully loaded track that reached
                    // end of stream while still writing, not after a stop.
                    if (loadingStatus == 6 && eos && writing) {
                        buffers[getActiveIndex()].setMaxReached(currentTrack.duration);
                        KKDebug.info("AudioTrackPlayback onComplete");
                        mainHandler.post(completeRunnable);
                    }
                    // The track is stopped when the loop ends; exceptions from stop() are only
                    // logged.
                    try {
                        audioTrack.stop();
                    } catch (IllegalStateException e) {
                        KKDebug.error(TAG, "Stop audio track exception "+Log.getStackTraceString(e), e);
                    } catch (NullPointerException e) {
                        KKDebug.error(TAG, "Stop audio track exception "+Log.getStackTraceString(e), e);
                    }
                    break;
            }
        }
    }

}
