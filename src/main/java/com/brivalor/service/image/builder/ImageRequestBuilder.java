package com.brivalor.service.image.builder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.brivalor.service.image.target.ImageViewTarget;
import com.brivalor.service.image.target.ResourceCallbackTarget;

import app.annotation3.NonNull2;

/**
 * BuilderType is the implementing builder itself, so each chained option returns the concrete
 * builder type without casts. Type is the resource type that targets and callbacks receive.
 */
public interface ImageRequestBuilder<BuilderType extends ImageRequestBuilder<BuilderType, Type>, Type> {
    void setTarget(@NonNull2 ImageViewTarget<Type> imageViewTarget);

    @NonNull2
    BuilderType asCircle();

    void loadInto(@NonNull2 ImageView imageView);

    @NonNull2
    BuilderType setResize(int width, int height);

    @NonNull2
    BuilderType setAspectRatio(float ratio);

    @NonNull2
    BuilderType setOverrideSize(int width, int height);

    @NonNull2
    BuilderType centerCrop();

    @NonNull2
    BuilderType centerInside();

    @NonNull2
    BuilderType withPlaceholderSize(@NonNull2 Context context, int width, int height);

    @NonNull2
    BuilderType withFallback(@NonNull2 Context context);

    /**
     * Ends the chain: it returns nothing, so options must be set before this call. Bounds are
     * given in left, top, right, bottom order.
     */
    void loadIntoBounds(@NonNull2 ImageView imageView, int left, int top, int right, int bottom, @NonNull2 ResourceCallbackTarget<Type> resourceCallbackTarget);

    @NonNull2
    BuilderType asBitmap(@NonNull2 Context context);

    @NonNull2
    BuilderType asGif();

    @NonNull2
    BuilderType skipMemoryCache();

    void loadWithPlaceholderView(@NonNull2 ImageView imageView, @NonNull2 View placeholderView, int resId);

    @NonNull2
    BuilderType setPlaceholder(@NonNull2 Drawable placeholderDrawable);

    @NonNull2
    BuilderType setPlaceholderRes(int resId);

    @NonNull2
    BuilderType setErrorRes(@NonNull2 Context context, int resId);

    @NonNull2
    BuilderType diskCacheOnly();

    @NonNull2
    BuilderType withRetry(@NonNull2 Context context, int retryCount, int delay);

    @NonNull2
    BuilderType setRadius(int radius);

    @NonNull2
    BuilderType setErrorDrawable(@NonNull2 Drawable errorDrawable);

    @NonNull2
    BuilderType withFade(@NonNull2 Context context);

    void setCallback(@NonNull2 ResourceCallbackTarget<Type> resourceCallbackTarget);

    @NonNull2
    BuilderType preload(@NonNull2 Context context);

    @NonNull2
    BuilderType setRoundedCorners(@NonNull2 Context context, int cornerRadius);

    void loadIntoCallback(@NonNull2 ImageView imageView, @NonNull2 ResourceCallbackTarget<Type> resourceCallbackTarget);

    @NonNull2
    BuilderType preloadOnly(@NonNull2 Context context);

    @NonNull2
    BuilderType setSignature(@NonNull2 String key, long value, int scope);
}
