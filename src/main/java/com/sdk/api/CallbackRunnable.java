/*
 * Calls the controller's ActionListener on the current thread, choosing the method by comparing
 * the stored action against the owner's actionClick and actionClose values.
 */
package com.sdk.api;

class CallbackRunnable implements Runnable {
    final NativeAdController owner;
    final int action;
    CallbackRunnable(NativeAdController owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    public void run() {
        if (owner.clickListener != null) {
            // An action equal to actionClick (1) calls onSecondaryAction, and one equal to
            // actionClose (2) calls onPrimaryAction. Any other value, or no listener, does
            // nothing.
            if (action == owner.actionClick) {
                owner.clickListener.onSecondaryAction();
            } else if (action == owner.actionClose) {
                owner.clickListener.onPrimaryAction();
            }
        }
    }
}
