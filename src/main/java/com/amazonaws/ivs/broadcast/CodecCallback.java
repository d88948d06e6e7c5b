/*
 * Passes MediaCodec's asynchronous input and output buffer callbacks to native code, tagging each
 * with the stored handle. The buffer callbacks and release share this object's monitor, so a
 * callback is either forwarded with the old handle or runs after release has cleared it.
 */
package com.amazonaws.ivs.broadcast;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
@Keep
class CodecCallback extends MediaCodec.Callback {
    /**
     * The handle is not final because release sets it to zero.
     */
    private long handle;

    CodecCallback(long handle) {
        this.handle = handle;
    }

    private native void inputBufferAvailable(long handle, int index);
    private native void outputBufferAvailable(long handle, int index, MediaCodec.BufferInfo info);

    @Override
    public synchronized void onInputBufferAvailable(@NonNull MediaCodec mediaCodec, int i) {
        inputBufferAvailable(handle, i);
    }

    @Override
    public synchronized void onOutputBufferAvailable(@NonNull MediaCodec mediaCodec, int i, @NonNull MediaCodec.BufferInfo bufferInfo) {
        outputBufferAvailable(handle, i, bufferInfo);
    }

    @Override
    public void onError(@NonNull MediaCodec mediaCodec, @NonNull MediaCodec.CodecException e) {

    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec mediaCodec, @NonNull MediaFormat mediaFormat) {

    }

    /**
     * After this call, later buffer callbacks still reach native code, but with a zero handle.
     */
    public synchronized void release() {
        handle = 0;
    }
}
