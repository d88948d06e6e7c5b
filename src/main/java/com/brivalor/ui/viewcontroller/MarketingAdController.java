/*
 * Builds a single banner view and binds a Banner to it. The view is inflated lazily on first use
 * by getView or show, show fills it and makes it visible, and hide hides it once it exists. A
 * click on the bound view is routed by the banner's uriType: native links go to KKProtocol, while
 * url and url_parameter links open either the system browser or an in-app web fragment, depending
 * on uriTarget. The context is cast to BaseActivity for these actions, so it has to be one.
 */
package com.brivalor.ui.viewcontroller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brivalor.library.app.AppHelper;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.Banner;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.customUI.WebViewFragment;
import com.brivalor.ui.fragment.LatestNewsFragment;
import com.brivalor.ui.util.WebBrowserUtil;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.AppResources;

public class MarketingAdController {

    private Context context;
    private View adView;
    private ImageView adIcon;
    private TextView adTitle;
    private TextView adSubTitle;

    public MarketingAdController(Context context){
        this.context = context;
    }

    /**
     * Replaces whatever is in sub_fragment with a web fragment for the url and adds the
     * transaction to the back stack, so Back returns to the previous screen. The animation type is
     * set before the transaction is committed.
     */
    private void showWebFragment(String url) {
        FragmentTransaction fragmentTransaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
        AppHelper.setAnimationType(1);

        WebViewFragment fragment = new LatestNewsFragment.Builder().
                setUrl(url).
                    build();
        fragmentTransaction.replace(AppResources.Id.sub_fragment, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Inflated with no parent, so the view returned by getView can be added to the caller's own
     * layout.
     */
    private void inflateView() {
        adView = View.inflate(context, AppResources.Layout2.layout_marketing_content, null);
        adIcon = adView.findViewById(AppResources.Id.view_ad_icon);
        adTitle = adView.findViewById(AppResources.Id.label_ad_title);
        adSubTitle = adView.findViewById(AppResources.Id.label_ad_sub_title);
    }

    /**
     * The icon is loaded from banner.photo's URL. Each call replaces the click listener, so only
     * the most recently bound banner decides where a click goes.
     */
    private void bindAd(final Banner banner, String imageUrl) {
        if (adView == null) {
            inflateView();
        }
        adTitle.setText(banner.title);
        adSubTitle.setText(banner.description);
        GlideImageLoader.forContext(context).load(banner.photo.getUrl()).build().loadInto(adIcon);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal is the receiver of equals, so a null uriType or uriTarget falls
                // through without throwing. A uriType that matches none of the three cases makes
                // the click do nothing.
                if("native".equals(banner.uriType)) {
                    (new KKProtocol((BaseActivity) context)).execute(banner.uri);
                } else if("url".equals(banner.uriType)) {
                    // Only the exact value "external" opens the system browser. Any other
                    // uriTarget, including null, opens the in-app web fragment.
                    if("external".equals(banner.uriTarget)) {
                        WebBrowserUtil.INSTANCE.browseSimple(context, banner.uri);
                    } else {
                        showWebFragment(banner.uri);
                    }
                } else if("url_parameter".equals(banner.uriType)) {
                    if("external".equals(banner.uriTarget)) {
                        WebBrowserUtil.INSTANCE.browseSimple(context, banner.uri);
                    } else {
                        showWebFragment(banner.uri);
                    }
                }
            }

        });

    }

    public View getView() {
        if (adView == null) {
            inflateView();
        }

        return adView;
    }

    /**
     * Does nothing if the view has not been inflated yet.
     */
    public void hide() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * bindAd inflates the view if needed, so show can run before getView. The view still has to be
     * in a layout to appear.
     */
    public void show(Banner banner, String imageUrl) {
        bindAd(banner, imageUrl);
        adView.setVisibility(View.VISIBLE);
    }
}
