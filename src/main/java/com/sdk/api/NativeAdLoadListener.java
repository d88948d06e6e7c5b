/*
 * Receives the outcome of preparing a native ad's video for one NativeAdController. On failure it
 * clears the controller's ad and reports the error code. On success it builds a VastVideoPlayer
 * whose events feed impression tracking and the AdEventListener. It then loads the cached video
 * path from the returned map and, if that works, reports the result through notifyResult.
 */
package com.sdk.api;

import com.sdk.impl.VastModel;
import com.sdk.impl.LoadController;
import com.sdk.impl.VastVideoPlayer;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;
import com.sdk.utils.internal.ViewVisibility;

import com.sdk.utils.FileUtils;

import java.util.HashMap;

class NativeAdLoadListener implements LoadController.LoadCallback {
    final NativeAdController owner;
    final AdData ad;

    NativeAdLoadListener(NativeAdController nativeAdController, AdData adData) {
        this.owner = nativeAdController;
        this.ad = adData;
    }

    public void onLoadFailed(AdError error) {
        // Clearing ad first makes notifyResult take the onError branch with the error code.
        owner.ad = null;
        owner.notifyResult(error.getCode());
    }

    public void onLoaded(final HashMap<String, String> trackParams, VastModel vast) {
        owner.renderer = new VastVideoPlayer(owner.context, vast);
        owner.renderer.setMuted(false);
        owner.renderer.setListener(new VastVideoPlayer.PlayerListener() {
            @Override
            public void onPlaybackStarted() {
                // Logs the "view" event only once until impressionSent is reset, and only while an
                // ad is set.
                if (owner.ad != null && !owner.impressionSent) {
                    owner.impressionSent = true;
                    // "bg" is "1" when a registered view exists but fails the visibility check,
                    // whose threshold comes from the impression_height setting (default 50). It is
                    // "0" otherwise, including when no view is registered.
                    if (owner.view != null && !ViewVisibility.isViewVisible(owner.context, owner.view, AdConfig.getIntSetting("impression_height", 50))) {
                        owner.trackingParams.put("bg", "1");
                    } else
                        owner.trackingParams.put("bg", "0");
                    AdEventLogger.logTrackingEvent("view", owner.ad, owner.placementId, "", owner.trackingParams);
                    trackParams.remove("bg");
                    if (owner.adListener != null) {
                        owner.adListener.onAdImpression();
                    }
                }
            }

            @Override
            public void onCompleted() {
                if (owner.adListener != null) {
                    owner.adListener.onVideoComplete();
                }
            }

            @Override
            public void onQuartile(float quartile) {
                if (owner.adListener != null) {
                    owner.adListener.onVideoProgress(quartile);
                }
            }

            @Override
            public void onResumed() {
                if (owner.adListener != null) {
                    owner.adListener.onVideoResume();
                }
            }

            @Override
            public void onPaused() {
                if (owner.adListener != null) {
                    owner.adListener.onVideoPause();
                }
            }
        });

        // The cached file path is looked up in the returned map by the ad's video URL. An invalid
        // path returns here without a notifyResult call.
        String cachePath = trackParams.get(this.ad.getVideoUrl());
        if (!FileUtils.isValidPath(cachePath)) {
            return;
        }

        // Only a successful source load sets looping, seeks to the VAST created time and notifies:
        // 0 when the ad is still set, otherwise 114. A false return sends no notification.
        if (owner.renderer.setSourcePath(cachePath)) {
            owner.renderer.setLooping(true);
            owner.renderer.seekTo((int) vast.getCreatedTime());
            owner.notifyResult(owner.ad == null ? 114 : 0);
        }
    }
}
