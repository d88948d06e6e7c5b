/*
 * Runnable that passes a fixed state index to the wrapper's callback when run, and does nothing if
 * no callback is set at that moment.
 */
package com.sdk.impl;

class IndexedRunnable implements Runnable {
    final MediaPlayerWrapper wrapper;
    final int index;

    IndexedRunnable(MediaPlayerWrapper mediaPlayerWrapper, int i) {
        this.wrapper = mediaPlayerWrapper;
        this.index = i;
    }

    @Override
    public void run() {
        if (this.wrapper.callback != null) {
            this.wrapper.callback.onPlayerStateChanged(this.index);
        }
    }
}
