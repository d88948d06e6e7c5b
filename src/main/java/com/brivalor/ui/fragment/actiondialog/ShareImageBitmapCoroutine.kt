/*
 * Renders a view into a share bitmap whose width is a fixed dp size chosen by app type and whose
 * height is that width plus a buffer dimension.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.brivalor.kt.extensions.createBitmap
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.R
import app.audio2.AppType

internal suspend fun shareImageBitmapCoroutine(context: Context, v: View): Bitmap {
	val w = when (KKApp.logoutReason) {
		AppType.PHONE -> 385.dpToPx(context.resources).toInt()
		else -> 335.dpToPx(context.resources).toInt()
	}

	// For example, on phone at density 2, w is 770 px and h is 770 px plus the buffer.
	val h = w + context.resources.getDimensionPixelSize(R.dimen.nowplaying_share_image_height_buffer)

	return v.createBitmap(w, h)
}
