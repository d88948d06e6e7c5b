package com.brivalor.library;

/**
 * Hears the service session become ready, change status and go away. Every callback does
 * nothing by default.
 */
public abstract class ServiceStateListener {
    public void onServiceReady(int statusCode) {
    }

    public void onStatusChanged(int statusCode) {
    }

    public void onServiceDestroyed() {
    }
}
