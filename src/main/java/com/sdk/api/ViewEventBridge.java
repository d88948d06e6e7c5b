/*
 * Adapts view playback events to the owning PicksAdController. Each event except quartile first
 * reports an event type with a fixed code through reportEvent, then forwards to the controller's
 * listener when one is set. Quartile fractions are only forwarded, with nothing reported.
 */
package com.sdk.api;

class ViewEventBridge implements PicksAdController.PicksEventListener
{
    final PicksAdController owner;

    ViewEventBridge(PicksAdController owner)
    {
        this.owner = owner;
    }

    @Override
    public void onVideoComplete()
    {
        owner.reportEvent(AdConstants.EventType.BS_FINISHED, 1305, 0);
        if (this.owner.listener != null)
        {
            this.owner.listener.onVideoComplete();
        }
    }

    @Override
    public void onQuartile(float fraction)
    {
        if (this.owner.listener != null)
        {
            this.owner.listener.onQuartile(fraction);
        }
    }

    @Override
    public void onClickThrough(String url)
    {
        owner.reportEvent(AdConstants.EventType.BS_LEARN_MORE, 1306, 0);
        if (this.owner.listener != null)
        {
            this.owner.listener.onClickThrough(url);
        }
    }

    @Override
    public void onAdSkipped()
    {
        owner.reportEvent(AdConstants.EventType.BS_SKIP, 1307, 0);
        if (this.owner.listener != null)
        {
            this.owner.listener.onAdSkipped();
        }
    }

    @Override
    public void onReplay()
    {
        owner.reportEvent(AdConstants.EventType.BS_REPLAY, 1400, 0);
        if (this.owner.listener != null)
        {
            this.owner.listener.onReplay();
        }
    }

    @Override
    public void onAdShown()
    {
        // Showing sets the controller's paused flag before the impression is reported.
        this.owner.paused = true;
        owner.reportEvent(AdConstants.EventType.BS_IMPRESSION, 1304, 0);
        if (this.owner.listener != null)
        {
            this.owner.listener.onAdShown();
        }
    }
}
