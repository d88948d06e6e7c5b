/*
 * Runnable whose run always throws a NullPointerException, because throwing null raises one.
 */
package com.sdk.api;

class NullRunnable implements Runnable {
    NullRunnable(){
    }

    @Override
    public void run(){
        throw null;
    }
}
