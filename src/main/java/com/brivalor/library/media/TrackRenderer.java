/*
 * Wraps a MediaExtractor and a MediaCodec decoder for one local audio file and tracks its playback
 * position. prepare reads metadata, selects the file's first track, starts loudness normalization
 * and configures a decoder. start then moves the state to STARTED, after which feedInputBuffer
 * moves samples into codec input buffers and the output methods hand decoded data to the caller.
 * The buffer methods act only while STARTED and log IllegalStateException instead of throwing it.
 * Position comes from the extractor's sample time minus a measured audio latency, or from a
 * wall-clock counter for lossless formats and certain Sony models.
 */
package com.brivalor.library.media;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.Log;

import com.brivalor.library.media.util.AudioUtils;
import com.brivalor.library.media.util.LoudnessNormalizer;
import com.brivalor.library.media.util.VolumeNormalizer;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.Track;
import com.brivalor.service.util.CacheUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import kotlin.Unit;

public class TrackRenderer {
    private static final String LOG_TAG = "TrackRenderer";

    /**
     * Values held in state: initCodec sets CONFIGURED, start sets STARTED, updatePlaybackPosition
     * sets PAUSED, stop sets STOPPED, and reset or releaseCodec return to IDLE.
     */
    public static class State {
        public static final int IDLE = 0;
        public static final int CONFIGURED = 1;
        public static final int STARTED = 2;
        public static final int PAUSED = 3;
        public static final int STOPPED = 4;
    }

    /**
     * Result of one extractor read: buffer is the codec input buffer to fill, and size is the byte
     * count or -1 at end of stream.
     */
    public static class SampleData {
        public ByteBuffer buffer;
        public long timeUs = 0;
        public int size = 0;

        /**
         * Keeps buffer, because feedInputBuffer assigns a fresh one right after each clear.
         */
        public void clear() {
            timeUs = 0;
            size = 0;
        }
    }

    private MediaTrack track;
    private MediaExtractor extractor;
    private MediaCodec codec;
    private MediaCodec.BufferInfo bufferInfo;
    private SampleData sampleData;

    private int state = State.IDLE;
    private String sourcePath;
    private String cachePath;
    /**
     * Position passed to start; calculateLatency measures against it until playbackPositionUs
     * becomes positive.
     */
    private long startPositionUs = 0;
    /**
     * Position saved by seekTo and updatePlaybackPosition, in microseconds; reported while PAUSED.
     */
    private long playbackPositionUs = 0;
    /**
     * Furthest position in ms; seekTo only raises it, and getPlaybackPosition never reports less.
     */
    private long maxReachedMs = 0;
    /**
     * Upper limit for seekTo in ms; it is 0 after reset, so seeks land at 0 until setSeekableEnd
     * is called.
     */
    private long seekableEndMs = 0;
    private long audioLatencyUs = 0;
    private MediaFormat format;

    private String mimeType;
    private int bitrate;
    private int sampleRate;
    /**
     * Wall-clock position and its base time for getElapsedMs; a lastTimeMs of -1 marks the counter
     * invalid until a new base is set.
     */
    private long positionMs = 0;
    private long lastTimeMs = 0;
    private long fileLength = 0;
    private long durationMs = 0;

    /**
     * Reads the file header to set track.normalizedVolume from the mime type, sample rate and a
     * length scaled from track.duration. Any I/O, null or argument error is logged, and the volume
     * keeps its prior value.
     */
    private Unit normalizeVolumeFromFile(String filePath) {
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            track.normalizedVolume = VolumeNormalizer.getNormalizedVolumeForType(fileInputStream, mimeType, String.valueOf(sampleRate), (int) (track.duration * 1.4080000000000001 / 8.0));
            fileInputStream.close();
            KKDebug.debug(LOG_TAG, "normalized volume with file header: " + track.normalizedVolume);
        } catch (IOException | NullPointerException | IllegalArgumentException e) {
            KKDebug.error(LOG_TAG, Log.getStackTraceString(e), e);
        }
        return null;
    }

    /**
     * Fills bitrate and durationMs from container metadata. A missing key leaves the field as it
     * was, and a parse or retriever failure is logged so prepare goes on. The local mimeType is
     * only logged; the field is later taken from the extractor format.
     */
    private void readMetadata(FileDescriptor fileDescriptor) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(fileDescriptor);
            String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            if (null != bitrate) {
                this.bitrate = Integer.parseInt(bitrate);
            }

            if (null != duration) {
                this.durationMs = Integer.parseInt(duration);
            }

            KKDebug.info(LOG_TAG, "bitrate: " + this.bitrate + ", mimeType: " + mimeType + ", duration: " +
                    this.durationMs);
        } catch (Exception e) {
            KKDebug.error(LOG_TAG, "Failed to retrieve metadata: " + e);
        } finally {
            // release() may throw an IOException so we have to enclose
            // this in try, catch for it too
            try {
                retriever.release();
            } catch (IOException e) {
                KKDebug.error(LOG_TAG, "Failed to release MediaMetadataRetriever:" + e);
            }
        }
    }

    private void normalizeVolume(String filePath) {
        LoudnessNormalizer.INSTANCE.normalizeAndNotify(track, () -> normalizeVolumeFromFile(filePath));
    }

    /**
     * Uses format, so prepare must set it first. If creation fails, codec keeps its previous value
     * and state is unchanged, and start then logs a NullPointerException if codec is null.
     */
    private void initCodec(String mimeType) {
        try {
            codec = MediaCodec.createDecoderByType(mimeType);
        } catch (IOException e) {
            KKDebug.error(LOG_TAG, "MediaCodec initialize failed", e);
            return;
        }
        codec.configure(format, null, null, 0);
        state = State.CONFIGURED;
    }

    // Advances the wall-clock based position; returns -1 once it can no longer be trusted
    private int getElapsedMs(boolean reset) {
        // With reset, only the base restarts and positionMs is returned. While STARTED, elapsed
        // wall time is added when the clock has not gone backwards, the sum stays within
        // track.duration plus audioLatencyUs, and the -1 marker is absent. Otherwise lastTimeMs
        // becomes -1 and later calls return -1 until start, seekTo, markStartTime or a reset call
        // sets a new base. Example: positionMs 10000 with a base 2000 ms ago gives 12000.
        if (reset) {
            lastTimeMs = System.currentTimeMillis();
            return (int) positionMs;
        }

        if (state == State.STARTED) {
            if (System.currentTimeMillis() >= lastTimeMs &&
                    (System.currentTimeMillis() - lastTimeMs + positionMs) <= (track.duration + audioLatencyUs) && lastTimeMs != -1) {
                long now = System.currentTimeMillis();
                positionMs = now - lastTimeMs + positionMs;
                lastTimeMs = now;
            } else {
                lastTimeMs = -1;
                return -1;
            }
        } else {
            return (int) (playbackPositionUs / 1000);
        }
        return (int) positionMs;
    }

    /**
     * Returns the duration in milliseconds, or 0 when the key is missing, because Long.parseLong
     * throws NumberFormatException for null; prepare then uses track.duration.
     */
    private int readM4aDuration(FileDescriptor fileDescriptor) {
        int sec = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(fileDescriptor);
            sec = (int) Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            KKDebug.error(LOG_TAG, "get m4a duration failed: " + Log.getStackTraceString(e), e);
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sec;
    }

    public TrackRenderer() {
        reset();
    }

    /**
     * Clears per-file values and returns to IDLE, but does not release codec or extractor. It also
     * leaves track, positionMs, lastTimeMs and audioLatencyUs as they are.
     */
    public void reset() {
        sampleData = new SampleData();
        bufferInfo = new MediaCodec.BufferInfo();
        fileLength = 0;
        durationMs = 0;
        startPositionUs = 0;
        playbackPositionUs = 0;
        maxReachedMs = 0;
        seekableEndMs = 0;
        mimeType = "";
        bitrate = 0;
        sampleRate = 0;
        state = State.IDLE;
    }

    /**
     * Restarts the wall-clock base, which also clears the -1 invalid marker.
     */
    public void markStartTime() {
        lastTimeMs = System.currentTimeMillis();
    }

    public boolean isLossless() {
        return "audio/flac".equals(mimeType) || "audio/raw".equals(mimeType);
    }

    /**
     * True for any lossless mime type on every device, and otherwise for Sony models whose
     * lower-cased name starts with nw-zx or nw-a. Position and latency methods use it to choose
     * the wall-clock counter.
     */
    public boolean isSonyNwDevice() {
        return isLossless() || (Build.MANUFACTURER.equalsIgnoreCase("sony") && (Build.MODEL.toLowerCase().startsWith("nw-zx") || Build.MODEL.toLowerCase().startsWith("nw-a")));
    }

    /**
     * The position is read before state changes, because getCurrentPositionMs gives a live value
     * only while STARTED. Off the wall-clock path, the saved value never moves backwards.
     */
    public void updatePlaybackPosition() {
        if (isSonyNwDevice()) {
            playbackPositionUs = ((long) getCurrentPositionMs(false)) * 1000;
        } else if (null != extractor) {
            playbackPositionUs = Math.max(extractor.getSampleTime() - audioLatencyUs, playbackPositionUs);
        }
        state = State.PAUSED;
    }

    public void queueInputBuffer(int bufferIndex, int buffer_size, long timeUs, int flags) {
        if (state == State.STARTED) {
            try {
                codec.queueInputBuffer(bufferIndex, 0, buffer_size, timeUs, flags);
            } catch (IllegalStateException e) {
                KKDebug.error(LOG_TAG, Log.getStackTraceString(e), e);
            }
        }
    }

    /**
     * Returns 0 without reading unless STARTED, and 0 when no buffer was supplied. The extractor
     * advances only after a read of zero or more bytes.
     */
    public int readSampleData(SampleData sampleData) {
        if (state != State.STARTED) {
            return 0;
        }
        ByteBuffer buffer = sampleData.buffer;
        if (null != buffer) {
            sampleData.size = extractor.readSampleData(buffer, buffer.position());
            if (sampleData.size >= 0)
                extractor.advance();
        } else {
            sampleData.size = 0;
        }
        sampleData.timeUs = extractor.getSampleTime();
        return sampleData.size;
    }

    /**
     * Flushes only in STARTED or PAUSED, where the codec is executing. Both native objects are
     * nulled so a later prepare builds new ones, and an IllegalStateException is logged with state
     * left as it was.
     */
    public void releaseCodec() {
        try {
            if (null != codec) {
                if (state == State.STARTED || state == State.PAUSED)
                    codec.flush();
                codec.release();
                codec = null;
            }

            if (null != extractor) {
                extractor.release();
                extractor = null;
            }
            state = State.IDLE;
        } catch (IllegalStateException e) {
            KKDebug.error(LOG_TAG, "Failed to release resources: " + e);
        }
    }

    /**
     * Returns the buffer without rendering, as no output surface is configured.
     */
    public void releaseOutputBuffer(int bufferIndex) {
        try {
            if (state == State.STARTED) {
                codec.releaseOutputBuffer(bufferIndex, false);
            }
        } catch (IllegalStateException e) {
            KKDebug.error(LOG_TAG, Log.getStackTraceString(e), e);
        }
    }

    /**
     * Clamps the target first: a request for 90000 with seekableEndMs 60000 seeks to 60000 ms, or
     * 60000000 us. positionMs follows the sync sample the extractor lands on, while
     * playbackPositionUs stores the clamped request, and the wall-clock base restarts from here.
     */
    public void seekTo(long msec) {
        KKDebug.info(LOG_TAG, "Seek to: " + msec + ", most seekable position: " + seekableEndMs);
        msec = Math.min(msec, seekableEndMs);

        long us = msec * 1000L;
        if (null != extractor) {
            extractor.seekTo(us, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            long position = extractor.getSampleTime();
            // Fall back to the requested position when the extractor reports none
            position = position - audioLatencyUs;
            positionMs = (position <= 0 ? us : position) / 1000;
        }
        playbackPositionUs = us;
        maxReachedMs = Math.max(maxReachedMs, msec);

        lastTimeMs = System.currentTimeMillis();
    }

    public void setAudioLatency(long latencyUs) {
        audioLatencyUs = latencyUs;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setSeekableEnd(long seekableEndMs) {
        this.seekableEndMs = seekableEndMs;
    }

    public void setMaxReached(long maxReachedMs) {
        this.maxReachedMs = maxReachedMs;
    }

    public void setTrack(MediaTrack track) {
        this.track = track;
    }

    /**
     * Reads localPath: metadata first, then the extractor with track 0 selected, so that track
     * must be the audio to decode. filePath and cacheFilePath are only stored for the getters. Any
     * I/O, null or argument error is logged and stops before initCodec, so state does not become
     * CONFIGURED.
     */
    public void prepare(MediaTrack track, String localPath, String filePath, String cacheFilePath) {
        this.track = track;
        this.sourcePath = filePath;
        this.cachePath = cacheFilePath;
        extractor = new MediaExtractor();
        RandomAccessFile fileDescriptor = null;
        try {
            File file = new File(localPath);
            fileDescriptor = new RandomAccessFile(file, "r");
            readMetadata(fileDescriptor.getFD());

            if (track instanceof Track) {
                ((Track) track).setAudioFileType(CacheUtils.getPlaybackType(localPath));
                ((Track) track).setSampleRate(AudioUtils.getSampleRate(localPath));
                ((Track) track).setBitPerSample(AudioUtils.getBitDepth(localPath));
            }
            extractor.setDataSource(fileDescriptor.getFD());
            extractor.selectTrack(0);

            format = extractor.getTrackFormat(0);

            mimeType = format.getString(MediaFormat.KEY_MIME);
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            normalizeVolume(localPath);

            KKDebug.debug(LOG_TAG, "mimeType from MediaFormat: " + mimeType);
            // For AAC, a positive retriever duration is copied into track.duration; otherwise
            // durationMs takes the track's duration for getDuration.
            if (MediaFormat.MIMETYPE_AUDIO_AAC.equals(mimeType)) {
                durationMs = readM4aDuration(fileDescriptor.getFD());
                if (durationMs > 0) {
                    track.duration = durationMs;
                } else {
                    durationMs = track.duration;
                }
            }

            initCodec(mimeType);
        } catch (IOException | NullPointerException | IllegalArgumentException e) {
            KKDebug.error(LOG_TAG, Log.getStackTraceString(e), e);
        } finally {
            if (null != fileDescriptor) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    KKDebug.error(LOG_TAG, Log.getStackTraceString(e), e);
                }
            }
        }
    }

    /**
     * Seeks only for a positive position, then starts the wall-clock counter at us/1000 ms. A null
     * codec is logged and state stays unchanged, so the buffer methods keep returning early.
     */
    public void start(long us) {
        try {
            startPositionUs = us;
            if (us > 0 && null != extractor) {
                extractor.seekTo(us, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }

            codec.start();
            state = State.STARTED;
            lastTimeMs = System.currentTimeMillis();
            positionMs = (us / 1000);
        } catch (NullPointerException e) {
            KKDebug.error(LOG_TAG, Log.getStackTraceString(e), e);
        }
    }

    public void stop() {
        codec.stop();
        state = State.STOPPED;
    }

    /**
     * Latency is decoder time minus the baseline minus the audio already played, converted from
     * frames to microseconds. Example: sample time 5300000, start 5000000, and 11025 frames at
     * 44100 Hz (250000 us) give 50000. A negative head or an invalid wall-clock counter keeps the
     * previous value, and results below 0 clamp to 0.
     */
    public long calculateLatency(int playbackHeadPosition, int audioTrackSampleRate) {
        if (playbackHeadPosition >= 0) {
            long timeUs;
            if (isSonyNwDevice()) {
                timeUs = getElapsedMs(false) * 1000L;
                if (timeUs < 0)
                    return audioLatencyUs;
            } else
                timeUs = extractor.getSampleTime();

            if (playbackPositionUs > 0)
                audioLatencyUs = timeUs - playbackPositionUs - Float.valueOf((playbackHeadPosition / (float) audioTrackSampleRate * 1000) * 1000).longValue();
            else
                audioLatencyUs = timeUs - startPositionUs - Float.valueOf((playbackHeadPosition / (float) audioTrackSampleRate * 1000) * 1000).longValue();

            if (audioLatencyUs < 0)
                audioLatencyUs = 0;
        }
        return audioLatencyUs;
    }

    /**
     * Also returns null for negative indexes, which dequeueOutputBuffer uses for status codes.
     */
    public ByteBuffer getOutputBuffer(int outputBufIndex) {
        try {
            if (state == State.STARTED && outputBufIndex >= 0)
                return codec.getOutputBuffer(outputBufIndex);
        } catch (IllegalStateException e) {
            KKDebug.error(LOG_TAG, Log.getStackTraceString(e), e);
        }
        return null;
    }

    /**
     * A positive read is queued with its time. A read of 0 or -1, including a null input buffer,
     * queues an empty end-of-stream buffer, and nothing happens when no buffer frees up within
     * timeoutUs.
     */
    public void feedInputBuffer(long timeoutUs) {
        int inIndex = dequeueInputBuffer(timeoutUs);
        if (inIndex >= 0) {
            sampleData.clear();
            sampleData.buffer = getInputBuffer(inIndex);
            if (readSampleData(sampleData) > 0) {
                queueInputBuffer(inIndex, sampleData.size, sampleData.timeUs, 0);
            } else {
                queueInputBuffer(inIndex, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
        }
    }

    /**
     * Flushes in any state while a codec exists.
     */
    public void flush() {
        try {
            if (null != codec) {
                codec.flush();
            }
        } catch (IllegalStateException e) {
            KKDebug.error(LOG_TAG, Log.getStackTraceString(e), e);
        }
    }

    /**
     * Integer division: 128000 gives 16, and any bitrate below 8000, including the 0 left when
     * metadata had none, gives 0.
     */
    public int getBytesPerSecond() {
        return bitrate / 8000;
    }

    public MediaCodec.BufferInfo getBufferInfo() {
        return bufferInfo;
    }

    /**
     * While STARTED, the result is extractor time minus latency, replaced by the valid wall-clock
     * value on that path; updateElapsed only restarts that counter's base. It is 0 without an
     * extractor or outside STARTED and PAUSED, and negative values clamp to 0.
     */
    public int getCurrentPositionMs(boolean updateElapsed) {
        int seconds = 0;
        if (null != extractor) {
            if (state == State.STARTED) {
                try {
                    seconds = (int) ((extractor.getSampleTime() - audioLatencyUs) / 1000);
                } catch (IllegalStateException e) {
                    KKDebug.error(LOG_TAG, "AudioTrackPlayer currentMediaExtractor.getSampleTime() Exception " + Log.getStackTraceString(e), e);
                }

                if (isSonyNwDevice()) {
                    int elapsed = getElapsedMs(updateElapsed);
                    if (elapsed >= 0) {
                        seconds = elapsed;
                    }
                }
            } else if (state == State.PAUSED) {
                seconds = (int) (playbackPositionUs / 1000);
            }
        }
        return Math.max(seconds, 0);
    }

    /**
     * AAC and lossless formats use durationMs when positive. MP3 divides fileLength by
     * getBytesPerSecond, so 4000000 bytes at 16 gives 250000. Other cases fall back to
     * track.duration, and the result is 0 before a track is set.
     */
    public long getDuration() {
        long duration = 0;
        if (null != track) {
            if ("audio/mp4a-latm".equals(mimeType) && durationMs > 0) {
                duration = durationMs;
            } else if (("audio/flac".equals(mimeType) || "audio/raw".equals(mimeType)) && durationMs > 0) {
                duration = durationMs;
            } else if ("audio/mpeg".equals(mimeType) && fileLength > 0 && getBytesPerSecond() > 0) {
                duration = (int) ((fileLength / getBytesPerSecond()) + 0.5);
            } else {
                duration = track.duration;
            }
        }
        return duration;
    }

    public ByteBuffer getInputBuffer(int index) {
        try {
            if (state == State.STARTED)
                return codec.getInputBuffer(index);
        } catch (IllegalStateException e) {
            KKDebug.error(LOG_TAG, Log.getStackTraceString(e), e);
        }
        return null;
    }

    /**
     * The -1 returned when not STARTED or on error matches MediaCodec.INFO_TRY_AGAIN_LATER, so
     * callers treat both as a timeout.
     */
    public int dequeueInputBuffer(long timeout) {
        int result = -1;
        try {
            if (state == State.STARTED)
                result = codec.dequeueInputBuffer(timeout);
        } catch (IllegalStateException e) {
            KKDebug.error(LOG_TAG, Log.getStackTraceString(e), e);
        }
        return result;
    }

    public String getCachePath() {
        return cachePath;
    }

    /**
     * Holds at the seek target after a seek until decoding passes it.
     */
    public long getPlaybackPosition() {
        long currentPosition = getCurrentPositionMs(false);
        return (currentPosition > maxReachedMs) ? currentPosition : maxReachedMs;
    }

    public long getSeekableEnd() {
        return seekableEndMs;
    }

    public long getMaxReached() {
        return maxReachedMs;
    }

    /**
     * Fills the shared bufferInfo read through getBufferInfo; -1 when not STARTED or on error
     * reads as no output yet.
     */
    public int dequeueOutputBuffer(long timeoutUs) {
        int outIndex = -1;
        try {
            if (state == State.STARTED)
                outIndex = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
        } catch (IllegalStateException e) {
            KKDebug.error(LOG_TAG, Log.getStackTraceString(e), e);
        }
        return outIndex;
    }

    public long getPositionUs() {
        return this.playbackPositionUs;
    }

    public int getState() {
        return state;
    }

    /**
     * Falls back to 44100 when no rate is known, as after reset or a failed prepare.
     */
    public int getSampleRate() {
        return sampleRate <= 0 ? 44100 : sampleRate;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public MediaTrack getTrack() {
        return track;
    }
}
