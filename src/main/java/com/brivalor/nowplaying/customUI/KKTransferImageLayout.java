/*
 * Crossfades between images using two stacked, full-size, center-cropped ImageViews. Each setter
 * puts the new image on the bottom layer at once and fades out the top layer, which still shows
 * the previous image, over 1000 ms. When the fade ends, the top layer gets the new image too, so
 * both layers then match. setBitmap and setDrawable follow the same steps and differ only in the
 * image type.
 */
package com.brivalor.nowplaying.customUI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortenia.brivalor.android.AppResources;

public class KKTransferImageLayout extends RelativeLayout {

    private ImageView baseImage;
    private ImageView overlayImage;

    public KKTransferImageLayout(Context context) {
        super(context);
        initImageViews();
    }

    public KKTransferImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImageViews();
    }

    public KKTransferImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initImageViews();
    }

    private void initImageViews() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayImage = new ImageView(getContext());
        overlayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        baseImage = new ImageView(getContext());
        baseImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Adding order sets drawing order: the overlay, added last, is drawn above the base.
        addView(baseImage, layoutParams);
        addView(overlayImage, layoutParams);
    }

    public void setBitmap(final Bitmap bitmap) {
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), AppResources.anim.fade_out);
        // Replaces whatever duration the fade_out resource declares.
        fadeOut.setDuration(1000);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set only after the fade, so the old image stays visible on top while it fades.
                overlayImage.setImageBitmap(bitmap);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        baseImage.setImageBitmap(bitmap);
        // With an int argument this calls ImageView.setAlpha(int), giving the base layer full
        // image opacity of 255.
        baseImage.setAlpha(255);
        overlayImage.startAnimation(fadeOut);
    }

    public void setDrawable(final Drawable drawable) {
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), AppResources.anim.fade_out);
        fadeOut.setDuration(1000);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                overlayImage.setImageDrawable(drawable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        baseImage.setImageDrawable(drawable);
        baseImage.setAlpha(255);
        overlayImage.startAnimation(fadeOut);
    }
}
