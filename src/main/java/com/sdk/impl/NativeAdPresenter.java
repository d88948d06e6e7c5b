/*
 * Presents native ads. loadAd wraps the AdData in a NativeAd, forwards its click and close events
 * to the presenter listener, and calls finishLoad; results arrive through NativeAdBinder. On load,
 * the binder inflates the native layout and starts async loads of the icon and main image. It then
 * fills the title, description and call-to-action text, binds the ad to the rl_parent view, and
 * reports the inflated view as an impression. Pause, resume and destroy map to pausing tracking,
 * resuming tracking and unbinding, and do nothing before loadAd.
 */
package com.sdk.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sdk.api.NativeAd;
import com.sdk.api.ResourceIds;
import com.brivalor.ui.customUI.AutoResizeTextView;
import com.sdk.imp.image.ImageLoader;
import com.sdk.imp.internal.loader.AdData;

public class NativeAdPresenter extends AdPresenter {
    private NativeAd nativeAd;

    public NativeAdPresenter(Context context, String posId, AdPresenterListener adPresenterListener) {
        super(context, posId, adPresenterListener);
    }

    @Override
    protected void loadAd(AdData adData) {
        nativeAd = new NativeAd(posId);
        // Also assigned to the inherited ad field, so base-class code sees the same instance.
        ad = nativeAd;
        nativeAd.setAdData(adData);
        // Listeners are attached before finishLoad, so a callback raised during that call still
        // reaches them.
        nativeAd.setLoadListener(new NativeAdBinder());
        nativeAd.setClickListener(new NativeAd.InteractionListener() {
            @Override
            public void onClick() {
                if (listener != null)
                    listener.onAdClicked();
            }

            @Override
            public void onClose() {
                if (listener != null)
                    listener.onClose();
            }
        });
        nativeAd.finishLoad();
    }

    @Override
    public boolean isVideoAd() {
        return nativeAd != null && nativeAd.isVideoAd();
    }

    @Override
    public void pause() {
        if (nativeAd != null)
            nativeAd.pauseTracking();
    }

    @Override
    public void destroy() {
        if (nativeAd != null)
            nativeAd.unbindView();
    }

    @Override
    public void resume() {
        if (nativeAd != null)
            nativeAd.resumeTracking();
    }

    private class NativeAdBinder implements NativeAd.LoadCallback {

        @Override
        public void onFailed(int code) {
            if (listener != null)
                listener.onError(code);
        }

        @Override
        public void onLoaded(NativeAd nativeAd) {
            // A null ad returns silently, so neither onError nor onImpression fires.
            if (nativeAd == null) {
                return;
            }

            // Inflated with no parent view; the result is handed out through onImpression.
            View view = View.inflate(NativeAdPresenter.this.context, ResourceIds.LayoutRes2.common_native_ad_layout, null);
            String str;

            //icon
            str = nativeAd.getIconUrl();
            ImageView imageView = (ImageView) view.findViewById(ResourceIds.IdRes2.native_icon_image);
            Context context = NativeAdPresenter.this.context;
            // The icon loads into a plain ImageView through ImageLoadCallback2. The main image
            // uses a GifImageView so that ImageLoadCallback can stream GIF files.
            if (!TextUtils.isEmpty(str) && null != imageView) {
                ImageLoader.load(context, str, false, new ImageLoadCallback2(NativeAdPresenter.this, imageView));
            }

            //image
            str = nativeAd.getImageUrl();
            if (!TextUtils.isEmpty(str)) {
                GifImageView gifImageView = (GifImageView) view.findViewById(ResourceIds.IdRes2.native_main_image);
                if (!TextUtils.isEmpty(str) && null != gifImageView) {
                    ImageLoader.load(context, str, false, new ImageLoadCallback(NativeAdPresenter.this, gifImageView));
                }
            }

            AutoResizeTextView textTitle = (AutoResizeTextView) view.findViewById(ResourceIds.IdRes2.native_title);
            AutoResizeTextView textDesc = (AutoResizeTextView) view.findViewById(ResourceIds.IdRes2.native_des);
            Button cta = (Button) view.findViewById(ResourceIds.IdRes2.native_cta);

            //title
            if (TextUtils.isEmpty(nativeAd.getTitle())) {
                textTitle.setVisibility(View.INVISIBLE);
            } else {
                textTitle.setText(nativeAd.getTitle());
            }

            str = nativeAd.getDescription();
            if (TextUtils.isEmpty(str)) {
                textDesc.setVisibility(View.INVISIBLE);
            } else {
                textDesc.setText(str);
            }

            str = nativeAd.getCallToAction();
            if (!TextUtils.isEmpty(str)) {
                cta.setText(str);
            }
            // Binding happens after all text is set, and the impression reports the root inflated
            // view, not the rl_parent child that was bound.
            nativeAd.bindView(view.findViewById(ResourceIds.IdRes2.rl_parent));
            if (listener != null)
                listener.onImpression(view);
        }
    }
}
