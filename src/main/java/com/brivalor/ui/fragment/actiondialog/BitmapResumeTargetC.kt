/*
 * Lets a coroutine wait for an image load: the loader's success callback resumes the continuation
 * with the bitmap, and its failure callback resumes it with an error.
 */
package com.brivalor.ui.fragment.actiondialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.brivalor.service.image.target.ResourceCallbackTarget
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BitmapResumeTargetC(private val continuation: Continuation<Bitmap>): ResourceCallbackTarget<Bitmap>() {
    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
        // A missing exception becomes a generic one, so failure always reaches the caller as a
        // thrown error.
        continuation.resumeWithException(e ?: Exception("download image failed"))
    }

    override fun onResourceReady(resource: Bitmap) {
        continuation.resume(resource)
    }
}
