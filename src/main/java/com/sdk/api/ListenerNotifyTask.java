/*
 * Runnable that reports a load success, with its code and extra value, to the owner's
 * loadListener, which is checked for null when the task runs.
 */
package com.sdk.api;

class ListenerNotifyTask implements Runnable {
    final AdLoader owner;
    final int code;
    final int extra;

    ListenerNotifyTask(AdLoader owner, int code, int extra) {
        this.owner = owner;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (owner.loadListener != null) {
            owner.loadListener.onLoadSuccess(owner, code, extra);
        }
    }
}
