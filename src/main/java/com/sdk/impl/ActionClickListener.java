/*
 * Passes a click on an ad view to the clickable ad view. When the listener's ad is set and its
 * click URL is non-empty, performAction receives that URL; in every other case the click does
 * nothing.
 */
package com.sdk.impl;

import android.text.TextUtils;
import android.view.View;

import com.sdk.imp.view.widget.click.ClickableAdView;

class ActionClickListener implements View.OnClickListener {
    final BannerViewController.AdViewListener adButton;
    final ClickableAdView action;

    ActionClickListener(BannerViewController.AdViewListener adViewListener, ClickableAdView clickableAdView) {
        this.adButton = adViewListener;
        this.action = clickableAdView;
    }

    @Override
    public void onClick(View view) {
        if (this.adButton.ad != null) {
            String url = this.adButton.ad.getClickUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            this.action.performAction(url);
        }
    }
}
