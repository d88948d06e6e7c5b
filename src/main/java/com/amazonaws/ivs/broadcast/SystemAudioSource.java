/*
 * Captures audio that other apps play, through a playback-capture AudioRecord tied to a
 * MediaProjection, and passes it as 32-bit float stereo PCM at 48 kHz to appendBuffer with the
 * native handle. The constructor retains the projection, builds the recorder, sends the format
 * through setConfiguration and starts a worker thread. That thread reads fixed chunks into three
 * rotating direct buffers under a fair lock, stamping each with a running timestamp. invalidate
 * clears the running flag, joins the thread for up to a second, then stops and releases the
 * recorder and projection before the base cleanup.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

@RequiresApi(api = Build.VERSION_CODES.Q)
class SystemAudioSource extends AudioSource {

    private static final int ChannelCount = 2;
    private static final int SampleRate = 48000;
    private static final int SampleCount = 960;
    private static final int BufferCount = 3;
    /**
     * Bytes per chunk: 960 samples × 2 channels × 4 bytes per float = 7680.
     */
    private static final int BufferSize = SampleCount * ChannelCount * 4;
    /**
     * Chunk length in microseconds: 960 × 1,000,000 / 48,000 = 20,000, i.e. 20 ms.
     */
    private static final long BufferTime = SampleCount * 1000000L / SampleRate;

    private MediaProjection projection;
    private AudioRecord record;
    private final Thread recordThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Three direct buffers rotate, so each one is reused only on every third read.
            ByteBuffer[] buffer = new ByteBuffer[BufferCount];
            for (int i = 0; i < BufferCount; i++) {
                buffer[i] = ByteBuffer.allocateDirect(BufferSize);
            }
            int count = 0;
            while (true) {
                try {
                    // The lock is held across the blocking read, so setRunning(false) waits for
                    // the current read to return; being fair, it gets the lock before this loop
                    // re-locks.
                    runningLock.lock();
                    if (!running)
                        break;

                    // Returns the number of bytes read, or a negative error code.
                    int result = record.read(buffer[count], BufferSize, AudioRecord.READ_BLOCKING);
                    if (result > 0) {
                        appendBuffer(handle, buffer[count], result, pts);
                    } else if (result == AudioRecord.ERROR_DEAD_OBJECT) {
                        Logging.d("AudioRecord object has completed");
                        break;
                    } else {
                        // Other errors are only logged, and the loop goes on to the next buffer.
                        Logging.e("Audio error " + result);
                    }

                    count = (count + 1) % BufferCount;
                    // pts counts chunks, not bytes read: a short read of 3840 bytes, or a failed
                    // one, still adds the full 20,000.
                    pts += BufferTime;
                } finally {
                    runningLock.unlock();
                }
            }
        }
    }, "AudioRecorder Thread");
    private boolean running;
    private long pts = 0;
    private final ReentrantLock runningLock = new ReentrantLock(true);

    /**
     * Called before startRecording, so the format is sent before any appendBuffer call.
     */
    SystemAudioSource(MediaProjection projection, String name, long handle) {
        super(name, handle);
        // Paired with the release in invalidate.
        this.projection = projection.retain();

        AudioCaptureSetup.prepareAudioCapture();
        // Only playback with media, game or unknown usage is captured.
        AudioPlaybackCaptureConfiguration playbackCaptureConfig = PlaybackCaptureBuilderFactory.createPlaybackCaptureBuilder(projection.getProjection())
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .build();
        record = AudioRecordBuilderFactory.createAudioRecordBuilder()
                .setAudioPlaybackCaptureConfig(playbackCaptureConfig)
                .setBufferSizeInBytes(BufferSize)
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
                        .setSampleRate(SampleRate)
                        .setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
                        .build())
                .build();

        setConfiguration(handle, ChannelCount, SampleRate, AudioDevice.Format.FLOAT32.ordinal());
        startRecording();
    }

    /**
     * Guarded by the same lock the loop holds while reading.
     */
    private void setRunning(boolean running) {
        runningLock.lock();
        this.running = running;
        runningLock.unlock();
    }

    /**
     * running must be true before the thread starts, or the loop would see false and exit at once;
     * Thread.start also throws if it runs a second time.
     */
    private void startRecording() {
        record.startRecording();
        setRunning(true);
        recordThread.start();
    }

    @Override
    public Device.Descriptor getDescriptor() {
        // Overrides the type and friendlyName on the descriptor returned by super.
        Device.Descriptor descriptor = super.getDescriptor();
        descriptor.type = Device.Descriptor.DeviceType.SYSTEM_AUDIO;
        descriptor.friendlyName = "System Audio Source";
        return descriptor;
    }

    @Override
    void invalidate() {
        setRunning(false);
        // The join waits at most 1000 ms; teardown continues even if the thread is still alive.
        try {
            if (recordThread.isAlive())
                recordThread.join(1000);
        } catch (Exception e) {
            Logging.e(e.toString());
        }
        // The null checks mean a second invalidate skips the stop and release calls.
        if (record != null) {
            record.stop();
            record.release();
            record = null;
        }
        if (projection != null) {
            projection.release();
            projection = null;
        }
        super.invalidate();
    }
}
