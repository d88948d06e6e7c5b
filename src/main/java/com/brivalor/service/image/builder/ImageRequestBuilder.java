/*
 * Declares a fluent, self-typed builder for image load requests. Option methods (sizing, cropping,
 * placeholders, caching, transformations) return BuilderType, so calls chain on the concrete
 * builder. The void load methods (loadInto, loadIntoCallback, loadIntoBounds,
 * loadWithPlaceholderView) end the chain by starting the load into an ImageView. setTarget and
 * setCallback also return nothing, so they cannot be chained and must be separate statements. Type
 * is the loaded resource type that the view and callback targets share.
 */
package com.brivalor.service.image.builder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.brivalor.service.image.target.ImageViewTarget;
import com.brivalor.service.image.target.ResourceCallbackTarget;

import org.jetbrains.annotations.NotNull;

/**
 * The recursive bound lets each option return the implementing builder's own type, so that
 * builder's extra methods stay reachable after a chained call.
 */
public interface ImageRequestBuilder<BuilderType extends ImageRequestBuilder<BuilderType, Type>, Type> {
    void setTarget(@NotNull ImageViewTarget<Type> imageViewTarget);

    @NotNull
    BuilderType asCircle();

    void loadInto(@NotNull ImageView imageView);

    @NotNull
    BuilderType setResize(int width, int height);

    @NotNull
    BuilderType setThumbnailSize(float sizeMultiplier);

    @NotNull
    BuilderType setOverrideSize(int width, int height);

    @NotNull
    BuilderType centerCrop();

    @NotNull
    BuilderType centerInside();

    @NotNull
    BuilderType withPlaceholderSize(@NotNull Context context, int width, int height);

    @NotNull
    BuilderType dontAnimate(@NotNull Context context);

    /**
     * Ends the chain: it returns nothing, so options must be set before this call. Sizes are
     * given as inner width, inner height, outer width, outer height.
     */
    void loadIntoBounds(@NotNull ImageView imageView, int innerWidth, int innerHeight, int outerWidth, int outerHeight, @NotNull ResourceCallbackTarget<Type> resourceCallbackTarget);

    @NotNull
    BuilderType asBitmap(@NotNull Context context);

    @NotNull
    BuilderType setHighPriority();

    @NotNull
    BuilderType skipMemoryCache();

    void loadWithPlaceholderView(@NotNull ImageView imageView, @NotNull View placeholderView, int delayMillis);

    @NotNull
    BuilderType setPlaceholder(@NotNull Drawable placeholderDrawable);

    @NotNull
    BuilderType setPlaceholderRes(int resId);

    @NotNull
    BuilderType blurCircle(@NotNull Context context, int radius);

    @NotNull
    BuilderType diskCacheOnly();

    @NotNull
    BuilderType withBorder(@NotNull Context context, int borderColor, int borderWidth);

    @NotNull
    BuilderType setPlaceholderResId(int resId);

    @NotNull
    BuilderType setErrorDrawable(@NotNull Drawable errorDrawable);

    @NotNull
    BuilderType cropSquare(@NotNull Context context);

    void setCallback(@NotNull ResourceCallbackTarget<Type> resourceCallbackTarget);

    @NotNull
    BuilderType lowResBlur(@NotNull Context context);

    @NotNull
    BuilderType setRoundedCorners(@NotNull Context context, int cornerRadius);

    void loadIntoCallback(@NotNull ImageView imageView, @NotNull ResourceCallbackTarget<Type> resourceCallbackTarget);

    @NotNull
    BuilderType setRoundedCorners16(@NotNull Context context);

    @NotNull
    BuilderType setSignature(@NotNull String mimeType, long dateModified, int orientation);
}
