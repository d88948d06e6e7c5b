package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The {@code SurfaceSource} class represents an image device fetching the image buffer from an Android Surface.
 * When repeating is enabled and no new frame arrives within 100 ms, the previous frame is repeated.
 * The Surface obtained from {@code getInputSurface()} or the SurfaceTexture can be used to render the images.
 *
 */
public class SurfaceSource extends ImageDevice {
    /**
     * Static, so the counter is shared by every SurfaceSource in the process and each source gets
     * a distinct id.
     */
    private static final AtomicInteger userDeviceIndex = new AtomicInteger(0);
    private static final int REPEAT_DELAY_MS = 100;
    protected long handle;
    protected Context context;
    protected boolean shouldRotateOnConfigurationChanges;
    private final String tag;
    private boolean valid;
    private final Descriptor descriptor;
    @Nullable
    private final Runnable repeatRunnable;
    private final Handler inputSurfaceHandler;
    private final Handler mainHandler;
    private final AtomicBoolean isFirstFrame = new AtomicBoolean(false);

    private Surface inputSurface;
    private SurfaceTexture inputSurfaceTexture;
    private FrameCallback frameCallback;

    protected SurfaceSource(@NonNull Context context, @Nullable Surface surface, @Nullable android.graphics.SurfaceTexture surfaceTexture, @NonNull Handler handler, String tag, long handle, boolean repeatLastSample) {
        this.handle = handle;
        this.context = context;
        this.tag = tag;
        this.valid = true;
        this.shouldRotateOnConfigurationChanges = false;
        this.descriptor = generateDescriptor();
        this.mainHandler = new Handler(context.getMainLooper());
        this.inputSurfaceHandler = handler;
        // A single runnable instance, so removeCallbacks can cancel it by identity. It is null
        // when repeating is off, and every scheduling site checks for that.
        this.repeatRunnable = repeatLastSample ? () -> repeatLastSample() : null;

        // Must run after the handlers and repeatRunnable are assigned, because the frame listener
        // set up here uses both.
        setInputSurface(surface, surfaceTexture);
    }

    private Descriptor generateDescriptor() {
        Descriptor.StreamType[] streams = { Descriptor.StreamType.IMAGE };
        Descriptor descriptor = new Descriptor();
        // Offset by 999: the first source gets id "999" and urn "surface:999", and the next gets
        // "1000".
        int index = userDeviceIndex.getAndIncrement() + 999;
        descriptor.deviceId = Integer.toString(index);
        descriptor.urn = "surface:" + index;
        descriptor.streams = streams;
        descriptor.position = Descriptor.Position.UNKNOWN;
        descriptor.friendlyName = "Surface Source";
        descriptor.type = Descriptor.DeviceType.USER_IMAGE;
        return descriptor;
    }

    @Override
    int open() {
        // Nothing to open. Frames arrive through the surface texture, and 0 is always returned.
        return 0;
    }

    @Override
    void setCheckThread(TypedLambda<Boolean> checkThread) {
    }

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected long getHandle() {
        return handle;
    }

    /**
     * Posted to the main thread. frameCallback is read under the lock when the post runs, so a
     * callback cleared by invalidate or by setOnFrameCallback(null) in the meantime is not
     * invoked.
     */
    private void onFrame(float rotation, float scaleWidth) {
        mainHandler.post(() -> {
            synchronized (SurfaceSource.this) {
                if(frameCallback != null) {
                    frameCallback.onFrame(new ImageDeviceFrame(rotation, scaleWidth));
                }
            }
        });
    }

    /**
     * Returns without rescheduling once invalidated, which ends the 100 ms repeat loop. The native
     * call is made outside the lock.
     */
    private void repeatLastSample() {
        synchronized (this) {
            if (!valid) {
                return;
            }
        }

        surfaceRepeated(handle);

        if (repeatRunnable != null) {
            inputSurfaceHandler.postDelayed(repeatRunnable, REPEAT_DELAY_MS);
        }
    }

    /**
     * Get the input surface to pass to APIs that support rendering directly to a Surface (e.g. CameraCaptureSession.setRepeatingRequest).
     *
     * @return Surface object
     */
    @Nullable
    public synchronized Surface getInputSurface() {
        return inputSurface;
    }

    /**
     * Return a surface target to be used as a preview for the image source.
     *
     * <br>Note: This must be called from the UI thread.
     * @return Preview surface target for this image source.
     */
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget(BroadcastConfiguration.AspectMode aspectMode) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logging.w("Calling getPreviewSurfaceView off the main thread.");
        }

        // A null result from the native side becomes a BroadcastException rather than a null
        // return.
        ImagePreviewSurfaceTarget v = getPreviewSurfaceTarget(handle, context, aspectMode.value);

        if(v == null) {
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }

        return v;
    }

    /**
     * Return a surface view to be used as a preview for the image source. This view will only show the
     * video stream and not account for any layouts or positioning. Use {@link  SurfaceSource#getPreviewTextureView(BroadcastConfiguration.AspectMode)} if you
     * would like to have your view manipulated like a standard android view.
     *
     * <br>Note: This must be called from the UI thread.
     * @return Preview view handle for this image source.
     */
    public ImagePreviewSurfaceView getPreviewSurfaceView(BroadcastConfiguration.AspectMode aspectMode) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logging.w("Calling getPreviewSurfaceView off the main thread.");
        }

        ImagePreviewSurfaceView v = getPreviewSurfaceView(handle, context, aspectMode.value);

        if(v == null) {
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }

        return v;
    }

    /**
     * Return a preview view for the image source. This view can be added directly into a
     * layout, but is not as efficient as {@link SurfaceSource#getPreviewSurfaceView(BroadcastConfiguration.AspectMode)}.
     *
     * <br>Note: This must be called from the UI thread.
     * @return Preview view handle for this image source.
     */
    public ImagePreviewView getPreviewTextureView(BroadcastConfiguration.AspectMode aspectMode) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logging.w("Calling getPreviewTextureView off the main thread.");
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Each side is capped at 2048. For example, a 2560x1600 display passes 2048x1600.
        ImagePreviewView v = getPreviewTextureView(handle, context, Math.min(displayMetrics.widthPixels, 2048), Math.min(displayMetrics.heightPixels, 2048), aspectMode.value);

        if(v == null) {
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }

        return v;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    void invalidate() {
        // Uses the same lock the frame listener and repeat loop check. Work that checks after this
        // returns early and stops rescheduling.
        synchronized (SurfaceSource.this) {
            this.valid = false;
            this.frameCallback = null;
        }
    }

    /**
     * @return boolean will return true while the image source is open and valid.
     */
    @Override
    public boolean isValid() {
        synchronized (this) {
            return valid;
        }
    }

    /**
     * Handle a runnable on the media thread for this image input source.
     *
     * <br>Note: The media thread is the same thread-of-origin that we get our surface from.
     * @param r The runnable to be executed on the media thread.
     */
    protected void postToMediaHandler(Runnable r) {
        inputSurfaceHandler.post(r);
    }

    /**
     * When this is set to true, the device itself will rotate based on configuration changes.
     * @param shouldRotate should we rotate?
     */
    public synchronized void rotateOnConfigurationChanges(boolean shouldRotate) {
        shouldRotateOnConfigurationChanges = shouldRotate;
    }

    /**
     * Set the input surface and the surface texture whose frames feed this source.
     *
     * @param surface the surface to expose through {@link SurfaceSource#getInputSurface()}
     * @param surfaceTexture the texture to listen to for new frames
     */
    protected void setInputSurface(@Nullable Surface surface, @Nullable SurfaceTexture surfaceTexture) {
        synchronized (this) {
            inputSurface = surface;
            // Reattaching the same texture only updates inputSurface and keeps the existing
            // listener and first-frame state.
            if(inputSurfaceTexture != surfaceTexture) {
                if(inputSurfaceTexture != null) {
                    // Detach from the old texture so it stops feeding this source.
                    inputSurfaceTexture.setOnFrameAvailableListener(null);
                }

                if(repeatRunnable != null) {
                    // Cancel any repeat pending from the old texture before switching.
                    inputSurfaceHandler.removeCallbacks(repeatRunnable);
                }

                inputSurfaceTexture = surfaceTexture;
                // The next frame from the new texture is reported as the first.
                isFirstFrame.set(true);

                if(inputSurfaceTexture != null) {
                    SurfaceTexture.OnFrameAvailableListener listener = (st) -> {
                        synchronized (this) {
                            if (!valid) {
                                return;
                            }

                            // Compares against the texture captured when this listener was made,
                            // so frames from a replaced texture are ignored.
                            if (surfaceTexture != st) {
                                return;
                            }
                        }

                        // getAndSet(false) lets exactly one frame per attached texture report
                        // isFirstFrame as true.
                        surfaceUpdated(handle, isFirstFrame.getAndSet(false));

                        // Remove-then-post restarts the 100 ms timer, so repeats start only after
                        // 100 ms with no new frame.
                        if (repeatRunnable != null) {
                            inputSurfaceHandler.removeCallbacks(repeatRunnable);
                            inputSurfaceHandler.postDelayed(repeatRunnable, REPEAT_DELAY_MS);
                        }
                    };

                    // The listener runs on the same handler as the repeats, so frame updates and
                    // repeats never run at the same time.
                    inputSurfaceTexture.setOnFrameAvailableListener(listener, inputSurfaceHandler);
                }
            }
        }
    }

    @Override
    public void setOnFrameCallback(@Nullable FrameCallback frameCallback) {
        synchronized (this) {
            this.frameCallback = frameCallback;
            // The native hint is updated under the same lock, so it always matches whether a
            // callback is set.
            setFrameCallbackActiveHint(handle, frameCallback != null);
        }
    }

    /**
     * Set the current device rotation in degrees.
     *
     * @param deviceRotation the current device rotation
     */
    @Override
    public synchronized void setRotation(float deviceRotation) {
        setHandsetRotation(getHandle(), deviceRotation);
    }

    /**
     * Set the default buffer size.
     *
     * @param width  the new default width of the buffer
     * @param height the new default height of the buffer
     */
    public synchronized void setSize(int width, int height) {
        // Resizes the attached texture's default buffer, if one is attached, and the native
        // side.
        if (inputSurfaceTexture != null) {
            inputSurfaceTexture.setDefaultBufferSize(width, height);
        }
        setBufferSize(getHandle(), width, height);
    }

    /**
     * @return true if it will rotate on orientation changes
     */
    public synchronized boolean willRotateOnConfigurationChanges() {
        return shouldRotateOnConfigurationChanges;
    }

    private native ImagePreviewSurfaceTarget getPreviewSurfaceTarget(long handle, Context context, int aspectMode);
    private native ImagePreviewSurfaceView getPreviewSurfaceView(long handle, Context context, int aspectMode);
    private native ImagePreviewView getPreviewTextureView(long handle, Context context, int windowWidth, int windowHeight, int aspectMode);
    private native void surfaceUpdated(long handle, boolean isFirstFrame);
    private native void surfaceRepeated(long handle);
    private native void setFrameCallbackActiveHint(long handle, boolean value);
    private native void setHandsetRotation(long handle, float deviceRotation);
    private native void setBufferSize(long handle, int width, int height);
}
