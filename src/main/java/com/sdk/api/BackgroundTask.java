/*
 * Runnable that, when run, asks its NativeAdController's loader to load.
 */
package com.sdk.api;

class BackgroundTask implements Runnable
{

    BackgroundTask(NativeAdController nativeadcontroller)
    {
        super();
        owner = nativeadcontroller;
    }

    @Override
    public void run()
    {
        owner.getLoader().load();
    }

    final NativeAdController owner;
}
