/*
 * Wraps a Glide RequestBuilder<Bitmap> in a fluent ImageRequestBuilder. Each option method applies
 * one Glide option or transformation to the wrapped builder and returns the same instance, so
 * calls chain. The load methods end the chain by calling into(), which starts the request, so
 * every option must be set before them. Project targets reach Glide through their toGlideTarget()
 * adapters. The private target classes either forward results to a callback or hide a placeholder
 * layer once the bitmap arrives.
 */
package com.brivalor.service.image.builder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.signature.MediaStoreSignature
import com.brivalor.service.image.AlbumMaskTransformation
import com.brivalor.service.image.BlurTransformation
import com.brivalor.service.image.RectangleWithBorderTransformation
import com.brivalor.service.image.ResizeTransformation
import com.brivalor.service.image.target.ImageViewTarget
import com.brivalor.service.image.target.ResourceCallbackTarget
import jp.wasabeef.glide.transformations.CropSquareTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The option calls ignore the value Glide returns and rely on the wrapped builder being changed in
 * place; the suppression silences the lint check on those dropped results.
 */
@SuppressLint("CheckResult")
class GlideBitmapBuilder(private val requestBuilder: RequestBuilder<Bitmap>) :
    ImageRequestBuilder<GlideBitmapBuilder, Bitmap> {

    override fun skipMemoryCache(): GlideBitmapBuilder {
        requestBuilder.skipMemoryCache(true)
        return this
    }

    override fun diskCacheOnly(): GlideBitmapBuilder {
        // onlyRetrieveFromCache makes the load fail instead of fetching the source when the image
        // is not cached, and with the memory cache skipped only the disk cache can satisfy it.
        requestBuilder.skipMemoryCache(true).onlyRetrieveFromCache(true)
        return this
    }

    override fun centerInside(): GlideBitmapBuilder {
        requestBuilder.centerInside()
        return this
    }

    override fun centerCrop(): GlideBitmapBuilder {
        requestBuilder.centerCrop()
        return this
    }

    override fun setHighPriority(): GlideBitmapBuilder {
        requestBuilder.priority(Priority.HIGH)
        return this
    }

    override fun asBitmap(context: Context): GlideBitmapBuilder {
        // Glide keeps one transformation per resource type, so a later transform call such as
        // cropSquare or asCircle replaces this resize rather than stacking on it.
        requestBuilder.transition(BitmapTransitionOptions.withCrossFade()).transform(ResizeTransformation(context, -1, 2))
        return this
    }

    override fun lowResBlur(context: Context): GlideBitmapBuilder {
        // sizeMultiplier scales the requested size before decoding, so a 400x400 target decodes at
        // 20x20 and the blur then runs on that small bitmap.
        requestBuilder.transition(BitmapTransitionOptions.withCrossFade()).sizeMultiplier(0.05F).transform(BlurTransformation(context, 8))
        return this
    }

    override fun dontAnimate(context: Context): GlideBitmapBuilder {
        requestBuilder.transition(BitmapTransitionOptions.withCrossFade()).dontAnimate()
        return this
    }

    override fun withPlaceholderSize(context: Context, width: Int, height: Int): GlideBitmapBuilder {
        requestBuilder.transition(BitmapTransitionOptions.withCrossFade()).transform(ResizeTransformation(context, width, height))
        return this
    }

    override fun cropSquare(context: Context): GlideBitmapBuilder {
        requestBuilder.transition(BitmapTransitionOptions.withCrossFade()).transform(CropSquareTransformation())
        return this
    }

    override fun withBorder(context: Context, borderColor: Int, borderWidth: Int): GlideBitmapBuilder {
        requestBuilder.transition(BitmapTransitionOptions.withCrossFade()).transform(RectangleWithBorderTransformation(context, borderColor, borderWidth))
        return this
    }

    override fun asCircle(): GlideBitmapBuilder {
        requestBuilder.transform(CircleCrop())
        return this
    }

    override fun setPlaceholderRes(resourceId: Int): GlideBitmapBuilder {
        requestBuilder.placeholder(resourceId)
        return this
    }

    fun setPlaceholderResource(context: Context, resId: Int): GlideBitmapBuilder {
        // Resolves the drawable now with no theme, unlike setPlaceholderRes, which leaves the id
        // for Glide to resolve; an unknown id fails here rather than during the load.
        requestBuilder.placeholder(ResourcesCompat.getDrawable(context.resources, resId, null))
        return this
    }

    override fun setPlaceholder(drawable: Drawable): GlideBitmapBuilder {
        requestBuilder.placeholder(drawable)
        return this
    }

    override fun blurCircle(context: Context, radius: Int): GlideBitmapBuilder {
        // Passing both transformations in one call applies them in order, blur then circle crop,
        // whereas two separate transform calls would keep only the last.
        requestBuilder.transition(BitmapTransitionOptions.withCrossFade()).transform(BlurTransformation(context, radius), CircleCrop())
        return this
    }

    // Without a radius this blurs with 25, the default radius of wasabeef's BlurTransformation.
    @JvmOverloads
    fun blur(context: Context, radius: Int = 25): GlideBitmapBuilder {
        requestBuilder.transform(BlurTransformation(context, radius))
        return this
    }

    fun circleCrop(context: Context): GlideBitmapBuilder {
        requestBuilder.transform(CircleCrop())
        return this
    }

    override fun setPlaceholderResId(resId: Int): GlideBitmapBuilder {
        // Same effect as setPlaceholderRes.
        requestBuilder.placeholder(resId)
        return this
    }

    override fun setRoundedCorners(context: Context, radius: Int): GlideBitmapBuilder {
        requestBuilder.transition(BitmapTransitionOptions.withCrossFade()).transform(RoundedCornersTransformation(radius, 1))
        return this
    }

    override fun setResize(width: Int, height: Int): GlideBitmapBuilder {
        // The fixed size replaces the size Glide would otherwise take from the target view;
        // setOverrideSize goes through here too.
        requestBuilder.override(width, height)
        return this
    }

    override fun setSignature(mimeType: String, dateModified: Long, orientation: Int): GlideBitmapBuilder {
        // The signature becomes part of the cache key, so a new dateModified or orientation for
        // the same media item makes Glide decode it again instead of reusing the cached bitmap.
        requestBuilder.signature(MediaStoreSignature(mimeType, dateModified, orientation))
        return this
    }

    override fun setOverrideSize(width: Int, height: Int): GlideBitmapBuilder {
        return setResize(width, height)
    }

    override fun setThumbnailSize(sizeMultiplier: Float): GlideBitmapBuilder {
        // Starts a second load of the same model at this fraction of the target size, shown until
        // the full image is ready; 0.1 on a 1000-pixel target gives a 100-pixel preview.
        requestBuilder.thumbnail(sizeMultiplier)
        return this
    }

    override fun setErrorDrawable(drawable: Drawable): GlideBitmapBuilder {
        requestBuilder.error(drawable)
        return this
    }

    override fun loadIntoCallback(imageView: ImageView, target: ResourceCallbackTarget<Bitmap>) {
        // The Glide adapter of ForwardingBitmapTarget puts the bitmap into imageView first and
        // then passes it, or a failure, on to the callback.
        requestBuilder
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(ForwardingBitmapTarget(imageView, target).toGlideTarget())
    }

    override fun setCallback(target: ResourceCallbackTarget<Bitmap>) {
        // A CustomTarget made without a size asks Glide for the original image size, so without
        // setResize the bitmap is decoded at full resolution.
        requestBuilder
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(target.toGlideTarget())
    }

    override fun loadWithPlaceholderView(imageView: ImageView, placeholderLayer: View, delayMillis: Int) {
        // The layer is shown before the load starts and is hidden only from onResourceReady, so a
        // failed load leaves it visible.
        placeholderLayer.visibility = View.VISIBLE
        setTarget(HideOnReadyTarget(imageView, placeholderLayer, delayMillis))
    }

    override fun setRoundedCorners16(context: Context): GlideBitmapBuilder {
        requestBuilder.transition(BitmapTransitionOptions.withCrossFade()).transform(RoundedCornersTransformation(16, 1))
        return this
    }

    override fun loadIntoBounds(
        imageView: ImageView,
        innerWidth: Int,
        innerHeight: Int,
        outerWidth: Int,
        outerHeight: Int,
        target: ResourceCallbackTarget<Bitmap>
    ) {
        // The override fixes the decode size to the outer bounds before AlbumMaskTransformation
        // receives both the inner and outer sizes.
        requestBuilder
            .transition(BitmapTransitionOptions.withCrossFade())
            .override(outerWidth, outerHeight)
            .transform(
                AlbumMaskTransformation(
                    imageView.context,
                    innerWidth,
                    innerHeight,
                    outerWidth,
                    outerHeight
                )
            )
            .into(ForwardingBitmapTargetAlt(imageView, target).toGlideTarget())
    }

    override fun setTarget(imageViewTarget: ImageViewTarget<Bitmap>) {
        // Setting the cross-fade here overrides any transition set earlier in the chain.
        requestBuilder
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(imageViewTarget.toGlideTarget())
    }

    override fun loadInto(imageView: ImageView) {
        // Unlike the other load methods, this adds no cross-fade and uses Glide's own view target,
        // bypassing the project target classes.
        requestBuilder.into(imageView)
    }

    // Hides the background view after the given delay once the bitmap is ready.
    private class HideOnReadyTarget(
        view: ImageView,
        private val backgroundView: View,
        private val delayMillis: Int
    ) : ImageViewTarget<Bitmap>(view) {
        /**
         * The Glide adapter has already shown the bitmap when this runs, so the layer stays up for
         * delayMillis longer; 300 hides it 300 ms after the image appears.
         */
        override fun onResourceReady(resource: Bitmap) {
            backgroundView.postDelayed({
                hideView(backgroundView)
            }, delayMillis.toLong())
        }

        companion object {
            private fun hideView(backgroundView: View) {
                // INVISIBLE rather than GONE keeps the layer's space in the layout, so hiding it
                // does not shift neighbouring views.
                backgroundView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Bridges a plain callback to a view target, so the image is shown in the view and the caller
     * still learns of success or failure.
     */
    private class ForwardingBitmapTarget(
        view: ImageView,
        private val target: ResourceCallbackTarget<Bitmap>
    ) : ImageViewTarget<Bitmap>(view) {
        override fun onResourceReady(resource: Bitmap) = target.onResourceReady(resource)
        override fun onLoadFailed(exception: Exception?, errorDrawable: Drawable?) = target.onLoadFailed(exception, errorDrawable)
    }

    /**
     * Same forwarding as ForwardingBitmapTarget; loadIntoBounds uses this class.
     */
    private class ForwardingBitmapTargetAlt(
        view: ImageView,
        private val target: ResourceCallbackTarget<Bitmap>
    ) : ImageViewTarget<Bitmap>(view) {
        override fun onResourceReady(resource: Bitmap) = target.onResourceReady(resource)
        override fun onLoadFailed(exception: Exception?, errorDrawable: Drawable?) = target.onLoadFailed(exception, errorDrawable)
    }
}
