/*
 * Runnable that tells the owner controller's preload callback, if one is set, that preloading
 * failed, passing the page index read when the task runs.
 */
package com.sdk.api;

class ErrorNotifyTask implements Runnable
{
    final PicksAdController owner;

    ErrorNotifyTask(PicksAdController owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (this.owner.preloadCallback != null)
        {
            this.owner.preloadCallback.onPreloadFail(this.owner.pageIndex);
        }
    }
}
