package com.amazonaws.ivs.broadcast;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.List;
import java.util.Map;

/**
 * The {@code StageStream} abstract class represents a stream of media from an audio or video source.
 *
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public abstract class StageStream {
    /**
     * Bound to the main looper, so the "required Handler" checked below is the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean muted = false;
    private final Device device;
    private final Type type;
    /**
     * Stays 0 until setHandle is called, and the native stats calls receive whatever value is
     * current at call time.
     */
    private long handle = 0;
    private ParticipantInfo participantInfo;
    private Listener listener;

    /** An enumeration of possible {@link StageStream} types. */
    public enum Type {
        /** The stream represents an audio stream. */
        AUDIO,
        /** the stream represents a video stream. */
        VIDEO,
    }

    /**
     * A listener interface to attach to a {@code StageStream} object's {@link StageStream#setListener(Listener)}
     * method to retrieve events related to the {@code StageStream} object.
     */
    public interface Listener {
        /**
         * Called when {@link StageStream#requestQualityStats()} is called for an audio
         * stream, receiving some stats for the local audio stream's quality.
         *
         * @param stats The {@link LocalAudioStats} object for the audio stream.
         */
        void onLocalAudioStats(@NonNull LocalAudioStats stats);

        /**
         * Called when {@link StageStream#requestQualityStats()} is called for a video
         * stream, receiving some stats for the local video stream's simulcast quality.
         *
         * @param stats The {@link LocalVideoStats} object for the simulcast layers of the video stream.
         */
        void onLocalVideoStats(@NonNull List<LocalVideoStats> stats);

        /**
         * Called when the muted status of a {@code StageStream} changes.
         *
         * @param muted Whether the stream object is now muted or not.
         */
        void onMutedChanged(boolean muted);

        /**
         * Called when {@link StageStream#requestRTCStats()} is called, returning
         * an object from the internal Web RTC debugging interface.
         *
         * @param stats The {@link Map} object of the Web RTC stats.
         */
        void onRTCStats(@NonNull Map<String, Map<String, String>> stats);

        /**
         * Called when {@link StageStream#requestQualityStats()} is called for an audio
         * stream, receiving some stats for the remote audio stream's quality.
         *
         * @param stats The {@link RemoteAudioStats} object for the audio stream.
         */
        void onRemoteAudioStats(@NonNull RemoteAudioStats stats);

        /**
         * Called when {@link StageStream#requestQualityStats()} is called for a video
         * stream, receiving some stats for the remote video stream's quality.
         *
         * @param stats The {@link RemoteVideoStats} object for the video stream.
         */
        void onRemoteVideoStats(@NonNull RemoteVideoStats stats);
    }

    /**
     * participantInfo may be null here. The stats requests then return without doing anything
     * until setParticipantInfo supplies one.
     */
    StageStream(@NonNull Device device, ParticipantInfo participantInfo, Type type) {
        this.device = device;
        this.participantInfo = participantInfo;
        this.type = type;
    }

    /**
     * Get a reference to the device associated with this stage stream
     * @return The device object for this stage stream
     */
    public Device getDevice() {
        return this.device;
    }

    long getHandle() {
        return this.handle;
    }

    /**
     * Return the current mute state of this stage stream.
     * @return true if this stage stream is muted, false otherwise.
     */
    public boolean getMuted() { return this.muted; }

    /**
     * Get the preview view of a stage stream.
     *
     * @return {@link ImagePreviewView} of this stage stream.
     */
    public ImagePreviewView getPreview() {
        // The generic preview is the texture-view variant.
        return getPreviewTextureView();
    }

    /**
     * Get the type of this stage stream (audio or video).
     * @return The stage stream type of the StageStream object.
     */
    public Type getStreamType() {
        return this.type;
    }

    abstract public ImagePreviewSurfaceView getPreviewSurfaceView();
    abstract public ImagePreviewSurfaceTarget getPreviewSurfaceTarget();
    abstract public ImagePreviewView getPreviewTextureView();

    /**
     * The process* methods drop stats when no listener is set, and they call the listener on the
     * calling thread without posting.
     */
    void processLocalAudioStats(@NonNull LocalAudioStats stats) {
        if (listener != null) {
            listener.onLocalAudioStats(stats);
        }
    }

    void processLocalVideoStats(@NonNull List<LocalVideoStats> stats) {
        if (listener != null) {
            listener.onLocalVideoStats(stats);
        }
    }

    void processRemoteAudioStats(@NonNull RemoteAudioStats stats) {
        if (listener != null) {
            listener.onRemoteAudioStats(stats);
        }
    }

    void processRemoteVideoStats(@NonNull RemoteVideoStats stats) {
        if (listener != null) {
            listener.onRemoteVideoStats(stats);
        }
    }

    void processRTCStats(@NonNull Map<String, Map<String, String>> stats) {
        if (listener != null) {
            listener.onRTCStats(stats);
        }
    }

    /**
     * Request the latest stats object containing details of this stage stream's media quality.
     */
    public void requestQualityStats() {
        // Without participant info there is no id for the native query, so the request is dropped
        // and no stats callback follows.
        if (participantInfo == null) {
            return;
        }
        // Only AUDIO and VIDEO exist, so every stream takes one of these two branches.
        if (type == Type.AUDIO) {
            getAudioQualityStatsImpl(handle, participantInfo.participantId);
        } else if (type == Type.VIDEO) {
            getVideoQualityStatsImpl(handle, participantInfo.participantId);
        }
    }
    /**
     * Request the latest RTC debugging object containing some Web RTC debugging statistics about this stage stream.
     */
    public void requestRTCStats() {
        // Same rule as requestQualityStats: no participant info means no request and no callback.
        if (participantInfo == null) {
            return;
        }
        if (type == Type.AUDIO) {
            getAudioRTCStatsImpl(handle, participantInfo.participantId);
        } else if (type == Type.VIDEO) {
            getVideoRTCStatsImpl(handle, participantInfo.participantId);
        }
    }

    /**
     * Runs inline when already on the main thread. Otherwise it is queued and runs after the
     * caller returns.
     */
    void runOnHandlerIfNeeded(Runnable runnable) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    void setHandle(long handle) {
        this.handle = handle;
    }

    /**
     * Set the {@code Listener} for this {@code StageStream}.
     *
     * @param listener The {@link Listener} to call callbacks on.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    void setParticipantInfo(ParticipantInfo participantInfo) {
        this.participantInfo = participantInfo;
    }

    /**
     * Only logs a warning. The call still proceeds on the current thread.
     */
    void verifyOnHandler() {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            Logging.w("StageStream API called from a thread other than the required Handler");
        }
    }

    /**
     * Fires onMutedChanged only on an actual change, so setting the same value twice notifies
     * once. The listener is called on the calling thread.
     */
    void setMutedInternal(boolean muted) {
        if (muted == this.muted) {
            return;
        }
        this.muted = muted;
        if (listener != null) {
            listener.onMutedChanged(muted);
        }
    }

    private native void getAudioQualityStatsImpl(long handle, String participantId);
    private native void getVideoQualityStatsImpl(long handle, String participantId);
    private native void getAudioRTCStatsImpl(long handle, String participantId);
    private native void getVideoRTCStatsImpl(long handle, String participantId);
}
