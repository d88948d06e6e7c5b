/*
 * Turns an image-load callback into a coroutine result: a ready bitmap resumes the waiting
 * continuation, and a failed load resumes it with an exception.
 */
package com.brivalor.ui.fragment.actiondialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.brivalor.service.image.target.ResourceCallbackTarget
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BitmapResumeTargetA(private val continuation: Continuation<Bitmap>): ResourceCallbackTarget<Bitmap>() {
	override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
		// A null error is replaced by a generic exception, so the caller still fails instead of
		// getting no cause.
		continuation.resumeWithException(e ?: Exception("download image failed"))
	}

	override fun onResourceReady(resource: Bitmap) {
		continuation.resume(resource)
	}
}
