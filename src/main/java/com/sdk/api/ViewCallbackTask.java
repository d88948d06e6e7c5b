/*
 * Runnable that passes a view and two integers to the owner controller's load callback, if one is
 * set when it runs.
 */
package com.sdk.api;

import android.view.View;

class ViewCallbackTask implements Runnable
{
    final PicksAdController owner;
    final View view;
    /**
     * Forwarded unchanged as onViewReady's second and third arguments.
     */
    final int arg1;
    final int arg2;

    ViewCallbackTask(PicksAdController owner, View view, int arg1, int arg2)
    {
        this.owner = owner;
        this.view = view;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run()
    {
        if (this.owner.loadCallback != null)
        {
            this.owner.loadCallback.onViewReady(view, arg1, arg2);
        }
    }
}
