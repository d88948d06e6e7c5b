/*
 * Runnable that starts the NativeAd's lazily created PicksLoader; NativeAd.load() runs it on a
 * background executor.
 */
package com.sdk.api;

class LoadPicksTask implements Runnable
{
    final NativeAd ad;

    LoadPicksTask(NativeAd nativeAd)
    {
        this.ad = nativeAd;
    }

    @Override
    public void run()
    {
        this.ad.getPicksLoader().start();
    }
}
