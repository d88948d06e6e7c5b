/*
 * Runnable that, when run, passes its stored row and column to the owner's progress listener,
 * doing nothing if none is set at run time.
 */
package com.sdk.impl;

class CallbackRunnable implements Runnable {
    final MediaPlayerWrapper owner;
    final int row;
    final int column;

    CallbackRunnable(MediaPlayerWrapper owner, int row, int column) {
        this.owner = owner;
        this.row = row;
        this.column = column;
    }

    @Override
    public void run() {
        if (this.owner.progressListener != null) {
            this.owner.progressListener.onProgress(this.row, this.column);
        }
    }
}
