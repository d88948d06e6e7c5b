/*
 * A surface source for frames supplied directly by the app, backed by a native handle. Release
 * stops the source and detaches its input surface on the calling thread. It then posts the native
 * teardown to the media handler thread, where the handle is cleared and freed under this object's
 * lock.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

/**
 * CustomImageSource is an implementation of {@link SurfaceSource} that can be used for directly sourcing frames.
 */
public class CustomImageSource extends SurfaceSource implements Releasable {
    protected CustomImageSource(Context context, Surface inputSurface, SurfaceTexture inputSurfaceTexture, Handler handler, String uid, long handle) {
        // All constructor arguments are passed through to SurfaceSource, together with a true
        // flag.
        super(context, inputSurface, inputSurfaceTexture, handler, uid, handle, true);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // A non-zero handle here means release was never called; that is logged and release
            // runs from the finalizer.
            if (handle != 0) {
                Logging.e("CustomImageSource not released, releasing from finalizer");
            }
            this.release();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void release() {
        synchronized (this) {
            invalidate();
            setInputSurface(null, null);
            // The native release is posted only while a handle exists, so a call made after the
            // posted task has run does nothing native.
            if (handle != 0) {
                Logging.v("CustomImageSource release, posting to MediaHandlerThread");
                postToMediaHandler(() -> {
                    Logging.v("CustomImageSource release, running on MediaHandlerThread");
                    synchronized (this) {
                        // The handle is copied and zeroed before the native call, so other code on
                        // this lock sees zero while the native object is being freed.
                        long savedHandle = handle;
                        handle = 0;
                        releaseImpl(savedHandle);
                    }
                });
            }
        }
    }

    private native void releaseImpl(long handle);
}
