package com.sdk.api;

/**
 * Forwards rendered-view events to the controller's listener. Each event is reported with a fixed
 * code before the listener is called.
 */
class ViewEventBridge implements PicksAdController.PicksEventListener
{
    final PicksAdController owner;

    ViewEventBridge(PicksAdController owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClose()
    {
        owner.reportEvent(AdConstants.EventType.BS_FINISHED, 1305, 0);
        if (this.owner.listener != null)
        {
            this.owner.listener.onClose();
        }
    }

    @Override
    public void onVolumeChange(float ratio)
    {
        if (this.owner.listener != null)
        {
            this.owner.listener.onVolumeChange(ratio);
        }
    }

    @Override
    public void onError(String detail)
    {
        owner.reportEvent(AdConstants.EventType.BS_LEARN_MORE, 1306, 0);
        if (this.owner.listener != null)
        {
            this.owner.listener.onError(detail);
        }
    }

    @Override
    public void onShow()
    {
        owner.reportEvent(AdConstants.EventType.BS_SKIP, 1307, 0);
        if (this.owner.listener != null)
        {
            this.owner.listener.onShow();
        }
    }

    @Override
    public void onClick()
    {
        owner.reportEvent(AdConstants.EventType.BS_REPLAY, 1400, 0);
        if (this.owner.listener != null)
        {
            this.owner.listener.onClick();
        }
    }

    @Override
    public void onReward()
    {
        // paused is set before the event is reported and before the listener runs.
        this.owner.paused = true;
        owner.reportEvent(AdConstants.EventType.BS_IMPRESSION, 1304, 0);
        if (this.owner.listener != null)
        {
            this.owner.listener.onReward();
        }
    }
}
