/*
 * Abstract RelativeLayout base for a video-style ad view. Subclasses must supply the ad data, the
 * tracker and the child views (replay, seconds, sponsored, mute, progress, CTA, skip). They must
 * also implement muting, volume and aspect ratio. The lifecycle hooks and bindClickListener do
 * nothing here, so a subclass overrides only the ones it needs.
 */
package com.sdk.impl;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.sdk.api.VideoSize2;

public abstract class AdBannerView extends RelativeLayout
{

    public AdBannerView(Context context)
    {
        super (context);
    }

    public abstract VideoSize2 getAdData();

    public void bindClickListener(OnClickListener clickListener)
    {

    }

    public abstract View getReplayLayout();

    public abstract void setAspectRatio(float ratio);

    public abstract void mute();

    public void onResume()
    {

    }

    public void onPause()
    {

    }

    public abstract void unmute();

    public void onDestroy()
    {

    }

    public abstract View getSecondsView();

    public abstract View getSponsoredView();

    public abstract View getMuteButton();

    public abstract View getProgressBar();

    public abstract VastTracker getTracker();

    public abstract View getCtaButton();

    public abstract View getSkipButton();

    public abstract void setVolume(float volume);
}
