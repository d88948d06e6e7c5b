/*
 * Reads device configuration values by key, as Boolean, Double, String or parsed JSON, through a
 * native handle. Every read and release holds the same lock, so release cannot free the handle in
 * the middle of a read. After release, reads pass a zero handle.
 */
package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceConfigPropertyHolder {
    private native void releaseImpl(long handle);
    private native Boolean getBooleanValueImpl(long handle, @NonNull String key);
    private native Double getNumberValueImpl(long handle, @NonNull String key);
    private native String getStringValueImpl(long handle, @NonNull String key);

    /**
     * A private lock object, so outside code synchronizing on this instance cannot block reads or
     * release.
     */
    private final Object mLock = new Object();

    private long mHandle;

    private DeviceConfigPropertyHolder(long handle) {
        mHandle = handle;
    }

    @Nullable
    Boolean getBooleanValue(@NonNull String key) {
        synchronized(mLock) {
            return getBooleanValueImpl(mHandle, key);
        }
    }

    @Nullable
    JSONObject getJsonObjectValue(@NonNull String key) throws JSONException {
        String stringValue = getStringValue(key);
        return stringValue != null ? new JSONObject(stringValue) : null;
    }

    @Nullable
    Double getNumberValue(@NonNull String key) {
        synchronized(mLock) {
            return getNumberValueImpl(mHandle, key);
        }
    }

    @Nullable
    String getStringValue(@NonNull String key) {
        synchronized(mLock) {
            return getStringValueImpl(mHandle, key);
        }
    }

    /**
     * Idempotent: the handle is freed once and then set to zero, and later calls do nothing.
     */
    void release() {
        synchronized(mLock) {
            if (mHandle != 0) {
                releaseImpl(mHandle);
                mHandle = 0;
            }
        }
    }
}
