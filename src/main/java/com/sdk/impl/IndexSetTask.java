/*
 * Runnable that writes index into the StateMachine's state field when run, letting a state change
 * be posted for later.
 */
package com.sdk.impl;

class IndexSetTask implements Runnable {
    final MediaPlayerWrapper.StateMachine stateMachine;
    final int index;

    IndexSetTask(MediaPlayerWrapper.StateMachine stateMachine, int n) {
        this.stateMachine = stateMachine;
        this.index = n;
    }

    public void run() {
        stateMachine.state = index;
    }
}
