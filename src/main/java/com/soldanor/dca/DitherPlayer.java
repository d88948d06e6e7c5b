package com.soldanor.dca;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Plays the listening test's tones: raw resources of 16-bit big-endian mono PCM at 44.1 kHz,
 * looped until stopped. Triangular dither of one step is added as the samples are read, and the
 * master gain scales the output.
 */
class DitherPlayer {
    private static final int SAMPLE_RATE = 44100;
    private static final int FADE_STEPS = 10;

    private final Context context;
    private final SparseArray<short[]> cache = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private AudioTrack track;
    private float masterGain = 1f;

    DitherPlayer(Context context) {
        this.context = context;
    }

    /** Reads a tone ahead of its step; id 0, a missing resource, is skipped. */
    void cacheFile(int resourceId) {
        load(resourceId);
    }

    /** Starts a tone from its beginning in place of the one playing. */
    void playResourceWithDither(int resourceId) {
        stop();
        short[] samples = load(resourceId);
        if (samples == null || samples.length == 0) {
            return;
        }
        track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setSampleRate(SAMPLE_RATE)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build())
                .setTransferMode(AudioTrack.MODE_STATIC)
                .setBufferSizeInBytes(samples.length * 2)
                .build();
        track.write(samples, 0, samples.length);
        track.setLoopPoints(0, samples.length, -1);
        track.setVolume(masterGain);
        track.play();
    }

    void setMasterGain(float gain) {
        masterGain = gain;
        handler.removeCallbacksAndMessages(null);
        if (track != null) {
            track.setVolume(gain);
        }
    }

    /** Raises the volume from silence to the master gain over the given time. */
    void fadeInVolume(int durationMs) {
        if (track == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        for (int step = 0; step <= FADE_STEPS; step++) {
            final float volume = masterGain * step / FADE_STEPS;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (track != null) {
                        track.setVolume(volume);
                    }
                }
            }, (long) durationMs * step / FADE_STEPS);
        }
    }

    void play() {
        if (track != null) {
            track.play();
        }
    }

    void pause() {
        if (track != null) {
            track.pause();
        }
    }

    void stop() {
        handler.removeCallbacksAndMessages(null);
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }

    /** Stops and forgets the cached tones. */
    void close() {
        stop();
        cache.clear();
    }

    /** An AudioTrack play state: stopped when no tone is loaded. */
    int getPlayerState() {
        return track == null ? AudioTrack.PLAYSTATE_STOPPED : track.getPlayState();
    }

    private short[] load(int resourceId) {
        if (resourceId == 0) {
            return null;
        }
        short[] samples = cache.get(resourceId);
        if (samples != null) {
            return samples;
        }
        byte[] bytes;
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
        samples = new short[bytes.length / 2];
        for (int i = 0; i < samples.length; i++) {
            int sample = (bytes[2 * i] << 8) | (bytes[2 * i + 1] & 0xff);
            int dither = random.nextInt(2) - random.nextInt(2);
            samples[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample + dither));
        }
        cache.put(resourceId, samples);
        return samples;
    }
}
