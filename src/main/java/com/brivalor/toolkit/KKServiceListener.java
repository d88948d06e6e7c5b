package com.brivalor.toolkit;

public abstract class KKServiceListener {
    public void onStarted(final int state) {
    }

    public void onStateChanged(final int state) {
    }

    public void onShutdown() {
    }
}
