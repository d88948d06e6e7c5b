/*
 * Adapts image loading to a suspended coroutine by resuming the stored continuation once the
 * loader reports either a finished bitmap or a failure.
 */
package com.brivalor.ui.fragment.actiondialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.brivalor.service.image.target.ResourceCallbackTarget
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BitmapResumeTargetB(private val continuation: Continuation<Bitmap>): ResourceCallbackTarget<Bitmap>() {
    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
        // When the loader gives no exception, a generic one is created so the resumed caller still
        // sees a failure.
        continuation.resumeWithException(e ?: Exception("download image failed"))
    }

    override fun onResourceReady(resource: Bitmap) {
        continuation.resume(resource)
    }
}
