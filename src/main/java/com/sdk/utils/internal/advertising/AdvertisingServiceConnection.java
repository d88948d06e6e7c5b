/*
 * Receives the identifier service binder in the bind callback and hands it to the fetcher thread
 * through a blocking queue, so the fetcher can wait for the asynchronous bind to complete.
 */
package com.sdk.utils.internal.advertising;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingServiceConnection implements ServiceConnection {
    /**
     * Set by the first takeBinder call, not by the bind itself; a second call throws
     * IllegalStateException.
     */
    boolean bound = false;
    private final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

    public IBinder takeBinder() throws InterruptedException {
        if (this.bound) {
            throw new IllegalStateException();
        }
        this.bound = true;
        // take blocks with no timeout until onServiceConnected puts a binder in the queue.
        return this.binderQueue.take();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binderQueue.put(service);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
