/*
 * Turns a callback with no view into a Glide CustomTarget, so a loaded resource goes straight to
 * onResourceReady and a failure goes to onLoadFailed with a null exception.
 */
package com.brivalor.service.image.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

abstract class ResourceCallbackTarget<ResourceType> {
    abstract fun onResourceReady(resource: ResourceType)
    open fun onLoadFailed(exception: Exception? = null, errorDrawable: Drawable?) {}

    fun toGlideTarget(): CustomTarget<ResourceType> = object : CustomTarget<ResourceType>() {
        override fun onResourceReady(resource: ResourceType & Any, transition: Transition<in ResourceType>?) {
            onResourceReady(resource)
        }

        // This class keeps no reference to the resource, so there is nothing for it to release
        // when Glide clears the load.
        override fun onLoadCleared(placeholder: Drawable?) {
            // no-op
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            onLoadFailed(null, errorDrawable)
        }
    }
}
