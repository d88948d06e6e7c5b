/*
 * Runs one numbered action against an AdContainer: 1 shows a view and reports an impression, 2
 * reports an error with the index, 3 signals readiness, 4 reports close and 5 reports completion.
 */
package com.sdk.impl;

import android.view.View;

import com.sdk.api.ResourceIds;

class ViewActionTask implements Runnable {

    final AdContainer adView;
    final int action;
    final View view;
    final int index;

    ViewActionTask(AdContainer adView, int action, View view, int index) {
        this.adView = adView;
        this.action = action;
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        switch (action) {
            case 1:
                // Skipped when the container is gone. removeAllViews leaves the new view as the
                // only child, on a black background for video ads.
                if (adView.container == null) {
                    return;
                }
                if (adView.adType == AdContainer.AdType.Video) {
                    adView.container.setBackgroundColor(adView.context.getResources().getColor(ResourceIds.ColorRes.common_ad_black_bg));
                }
                adView.container.removeAllViews();
                adView.container.addView(view);
                adView.listener.onImpression(adView.view);
                break;
            case 2:
                // Cases 1 and 2 call the listener without a null check, so it must be set.
                adView.listener.onError(index);
                break;
            case 3:
                if (adView.readyListener != null) {
                    adView.readyListener.onReady();
                }
                break;
            case 4:
                if (adView.listener != null) {
                    adView.listener.onClose();
                }
                break;
            case 5:
                if (adView.listener != null) {
                    adView.listener.onComplete();
                }
                break;
        }
    }
}
