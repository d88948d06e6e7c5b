/*
 * Decodes audio on a background task and plays it as PCM. play() opens the source in the
 * extractor, creates and starts a decoder for track 0's MIME type, then launches audioThread,
 * which feeds samples to the codec and writes each decoded buffer into audioTrack. The loop ends
 * at the decoder's end-of-stream buffer, then stops and releases the codec itself; release() frees
 * only the AudioTrack and the extractor. audioTrack can be replaced inside the loop, so pause,
 * stop, volume and session-id calls act on whichever instance was created most recently. seekTo
 * and resume have empty bodies, position and duration read as 0, and restart returns false.
 */
package com.brivalor.library.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.brivalor.library.utils.UserTask;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes track 0 with MediaExtractor and MediaCodec and writes 16-bit PCM to an AudioTrack that
 * starts at 44100 Hz stereo and follows the decoder's output sample rate and channel count.
 */
public class VeryAwesomePlayer extends KKAbstractMediaPlayer {

    /**
     * Size of the array that each decoded output buffer is copied into before it is written to
     * audioTrack.
     */
    private static int BUFFER_SIZE = 128 * 1024;

    /**
     * Created with the minimum buffer size for the default format; it is replaced if the decoder
     * reports a different one.
     */
    private AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);

    private MediaExtractor extractor = new MediaExtractor();

    private MediaFormat mediaFormat;

    private MediaCodec codec;

    private UserTask<Object, Integer, Void> audioThread = new UserTask<Object, Integer, Void>() {
        @Override
        public Void doInBackground(Object... params) {
            MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
            byte[] pcmAudioBuffer = new byte[BUFFER_SIZE];
            ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
            ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();
            ByteBuffer dstBuf = ByteBuffer.allocate(BUFFER_SIZE);
            boolean sawInputEOS = false;
            boolean prepared = false;
            while (true) {
                // Waits without limit for a free input buffer until end of stream has been queued;
                // after that, input is skipped.
                int inputBufIndex = sawInputEOS ? -1 : codec.dequeueInputBuffer(-1L);
                if (inputBufIndex >= 0) {
                    int size = extractor.readSampleData(codecInputBuffers[inputBufIndex], 0);
                    // readSampleData returns -1 when no samples remain, which queues end of stream here.
                    // The inner end-of-stream branch handles other negative sizes.
                    if (size != -1) {
                        if (size < 0) {
                            codec.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            sawInputEOS = true;
                        } else {
                            // The sample time is passed so that output buffers carry timestamps;
                            // advance() moves the extractor to the next sample.
                            long presentationTimeUs = extractor.getSampleTime();
                            codec.queueInputBuffer(inputBufIndex, 0, size, presentationTimeUs, 0);
                            extractor.advance();
                        }
                    } else {
                        codec.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        sawInputEOS = true;
                    }
                }

                // While input remains, output is polled without waiting so the loop can go back to
                // feeding; once input has ended, the call blocks until output arrives.
                int outputBufIndex = codec.dequeueOutputBuffer(audioBufferInfo, sawInputEOS ? -1L : 0L);
                if (outputBufIndex >= 0) {
                    codecOutputBuffers[outputBufIndex].get(pcmAudioBuffer, 0, audioBufferInfo.size);
                    // clear() resets the buffer's position and limit before the buffer is handed
                    // back to the codec.
                    codecOutputBuffers[outputBufIndex].clear();

                    if (audioBufferInfo.size > 0) {
                        audioTrack.write(pcmAudioBuffer, 0, audioBufferInfo.size);
                        // Only the first written chunk posts this code, so audioTrack.play() is
                        // called once rather than for each chunk.
                        if (!prepared) {
                            prepared = true;
                            publishProgress(ListenerActionCode.ON_PREPARED_LISTENER);
                        }
                    }
                    // Returns the buffer without rendering, since the codec was configured with no
                    // surface.
                    codec.releaseOutputBuffer(outputBufIndex, false);

                    // The loop exits only on an output buffer that carries the end-of-stream flag.
                    if ((audioBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    //Subsequent data will conform to new format.
                    MediaFormat outputFormat = codec.getOutputFormat();
                    int sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    // A channel count of 1 maps to mono; any other count maps to stereo.
                    int channelConfig = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
                    // For example, a 48000 Hz mono stream replaces the initial 44100 Hz stereo
                    // track, and the new track keeps the old one's playing state.
                    if (sampleRate != audioTrack.getSampleRate() || channelConfig != audioTrack.getChannelConfiguration()) {
                        boolean wasPlaying = audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
                        audioTrack.release();
                        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
                        if (wasPlaying) {
                            audioTrack.play();
                        }
                    }
                } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // Reloads the output array when the codec reports that it changed.
                    codecOutputBuffers = codec.getOutputBuffers();
                }
            }

            codec.stop();
            codec.release();;
            return null;
        }

        @Override
        public void onProgressUpdate(Integer ... values) {
            // Only ON_PREPARED_LISTENER has a case; any other code is ignored.
            switch (values[0]) {
                case ListenerActionCode.ON_PREPARED_LISTENER:
                    audioTrack.play();
                    break;
            }
        }
    };

    @Override
    public void play(KKAbstractTrack track, String sourcePath, String internalCachePath, String decryptionKey, int startPosition) {
        try {
            extractor.setDataSource(sourcePath);
        } catch (IOException e) {
            // Lets the IOException leave play(), which declares no checked exceptions.
            throw rethrow(e);
        }

        // Assumes that the first track is audio and decodes only that one.
        extractor.selectTrack(0);
        mediaFormat = extractor.getTrackFormat(0);

        try {
            codec = MediaCodec.createDecoderByType(mediaFormat.getString(MediaFormat.KEY_MIME));
        } catch (Throwable t) {
            throw rethrow(t);
        }
        // Configured with no surface, no crypto and no flags, which is decoder mode.
        codec.configure(mediaFormat, null, null, 0);
        codec.start();
        audioThread.execute(null);
        audioTrack.play();
    }

    @Override
    public void release() {
        audioTrack.release();
        extractor.release();
    }

    @Override
    public void setVolume(float volume) {
        // Applies the same gain to the left and right channels.
        audioTrack.setStereoVolume(volume, volume);
    }

    @Override
    public void seekTo(int msec) {

    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {
        audioTrack.pause();
    }

    @Override
    public void stop() {
        // flush() discards audio written but not yet played, after playback is stopped.
        audioTrack.stop();
        audioTrack.flush();
    }

    @Override
    public boolean restart() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return audioTrack.getAudioSessionId();
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(e), so their code
        // visibly ends there; the method itself never returns.
        throw (T) thrown;
    }

    /**
     * Integer codes passed through publishProgress to onProgressUpdate.
     */
    private static class ListenerActionCode {
        public static final int ON_LOADING_STATUS_CHANGED = 0;
        public static final int ON_BUFFERING_UPDATE = 1;
        public static final int ON_PREPARED_LISTENER = 2;
        public static final int ON_ERROR_LISTENER = 3;
        public static final int ON_COMPLETION_LISTENER = 4;
    }
}
