/*
 * Adapts a project view callback to Glide. toGlideTarget builds a Glide ImageViewTarget on the
 * same view that shows the loaded resource, then calls the subclass's onResourceReady and routes
 * failures to onLoadFailed.
 */
package com.brivalor.service.image.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition

abstract class ImageViewTarget<ResourceType>(private val imageView: ImageView) {
    abstract fun onResourceReady(resource: ResourceType)
    open fun onLoadFailed(exception: Exception? = null, errorDrawable: Drawable?) {}

    fun toGlideTarget(): com.bumptech.glide.request.target.ImageViewTarget<ResourceType> =
        object : com.bumptech.glide.request.target.ImageViewTarget<ResourceType>(imageView) {
            override fun onResourceReady(resource: ResourceType & Any, transition: Transition<in ResourceType>?) {
                // The super call lets Glide run the transition or call setResource, so the view
                // already shows the image when the subclass hook runs.
                super.onResourceReady(resource, transition)
                onResourceReady(resource)
            }

            // Shows bitmaps and drawables; other resource types are ignored.
            override fun setResource(resource: ResourceType?) {
                if (resource is Bitmap) {
                    imageView.setImageBitmap(resource as Bitmap?)
                } else if (resource is Drawable) {
                    imageView.setImageDrawable(resource)
                }
            }

            // Glide gives no exception here, so null is passed; since super is not called, this
            // target does not itself put errorDrawable into the view.
            override fun onLoadFailed(errorDrawable: Drawable?) = onLoadFailed(null, errorDrawable)
        }
}
