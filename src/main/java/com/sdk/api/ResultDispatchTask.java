/*
 * Runnable that routes one numeric event from an IncentiveAd to its listeners. Events 11 and 12
 * report preload success or failure with arg1. Event 2 sends arg2 as progress, and event 1 sends
 * arg1 as a string error. Any other event does nothing, and each branch is skipped when its
 * listener is null at run time.
 */
package com.sdk.api;

class ResultDispatchTask implements Runnable
{
    final IncentiveAd owner;

    final int event;
    /**
     * Read by events 1, 11 and 12; arg2 is read only by event 2.
     */
    final int arg1;
    final int arg2;

    ResultDispatchTask(IncentiveAd owner, int event, int arg1, int arg2)
    {
        this.owner = owner;
        this.event = event;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run()
    {
        switch (event)
        {
            case 12:
            {
                if (owner.preloadListener != null)
                {
                    owner.preloadListener.onPreloadFail(arg1);
                }

                break;
            }

            case 11:
            {
                if (owner.preloadListener != null)
                {
                    owner.preloadListener.onPreloadSuccess(arg1);
                }

                break;
            }

            case 2:
            {
                if (owner.eventListener != null)
                {
                    owner.eventListener.onAdProgress(arg2);
                }

                break;
            }

            case 1:
            {
                if (owner.eventListener != null)
                {
                    // The code arrives as text, for example -1 becomes "-1".
                    owner.eventListener.onAdError(String.valueOf(arg1));
                }

                break;
            }
        }
    }
}
