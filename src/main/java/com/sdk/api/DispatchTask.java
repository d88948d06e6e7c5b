/*
 * Runnable that delivers one preload result to the owner's preLoadListener: kind 1 reports success
 * with the first value, kind 2 reports failure with the second value, and any other kind does
 * nothing.
 */
package com.sdk.api;

class DispatchTask implements Runnable {
    final CommonAdView owner;
    final int kind;
    final int value;
    final int secondValue;

    DispatchTask(CommonAdView owner, int kind, int val1, int val2) {
        this.owner = owner;
        this.kind = kind;
        this.value = val1;
        this.secondValue = val2;
    }

    @Override
    public void run() {
        if (this.kind == 1) {
            this.owner.preLoadListener.onPreLoadSuccess(this.value);
        } else if (this.kind == 2) {
            this.owner.preLoadListener.onPreLoadFailed(this.secondValue);
        }

    }
}
