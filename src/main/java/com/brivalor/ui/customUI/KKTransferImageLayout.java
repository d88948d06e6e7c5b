/*
 * Cross-fades between pictures using two stacked, full-size, centre-cropped image views. The lower
 * view takes the new picture at once, while the upper view, still showing the old picture, fades
 * out over it for 1000 ms. When the fade ends, a listener puts the new picture into the upper view
 * as well, so both show the same picture before the next change.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortenia.brivalor.android.R;

public class KKTransferImageLayout extends RelativeLayout {
    /**
     * The upper view. It is package-visible so that the fade listeners can set its picture.
     */
    ImageView fadingImage;
    private ImageView newImage;


    public KKTransferImageLayout(Context context) {
        super(context);
        initViews();
    }


    public KKTransferImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public KKTransferImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void initViews() {
        // One params object is shared by both views, so each fills the whole layout.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        fadingImage = new ImageView(getContext());
        fadingImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        newImage = new ImageView(getContext());
        newImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The adding order sets the stacking: fadingImage is added last, so it is drawn on top.
        addView(newImage, params);
        addView(fadingImage, params);
    }


    public void setBitmap(Bitmap bitmap) {
        // A fresh animation on each call. Its duration is forced to 1000 ms whatever the resource
        // sets.
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        fadeOut.setDuration(1000);
        // The listener keeps the bitmap so it can copy it into the upper view at the end.
        fadeOut.setAnimationListener(new BitmapFadeListener(this, bitmap));

        newImage.setImageBitmap(bitmap);
        // setAlpha(int) takes 0 to 255, so 255 makes the lower view fully opaque.
        newImage.setAlpha(255);

        fadingImage.startAnimation(fadeOut);
    }


    /**
     * Follows the same steps as setBitmap, for a Drawable.
     */
    public void setDrawable(Drawable bitmap) {
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        fadeOut.setDuration(1000);
        fadeOut.setAnimationListener(new DrawableFadeListener(this, bitmap));

        newImage.setImageDrawable(bitmap);
        newImage.setAlpha(255);

        fadingImage.startAnimation(fadeOut);

    }

    /**
     * When the fade ends, the upper view takes the new bitmap, so it covers the lower view again
     * with the same picture and is ready for the next cross-fade.
     */
    private static class BitmapFadeListener implements Animation.AnimationListener {
        private final KKTransferImageLayout layout;
        private final Bitmap bitmap;

        BitmapFadeListener(KKTransferImageLayout layout, Bitmap bitmap) {
            this.layout = layout;
            this.bitmap = bitmap;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            layout.fadingImage.setImageBitmap(bitmap);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The Drawable form of BitmapFadeListener.
     */
    private static class DrawableFadeListener implements Animation.AnimationListener {
        private final KKTransferImageLayout layout;
        private final Drawable drawable;

        DrawableFadeListener(KKTransferImageLayout layout, Drawable drawable) {
            this.layout = layout;
            this.drawable = drawable;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            layout.fadingImage.setImageDrawable(drawable);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
