/*
 * Measures a view at a width chosen by app type and renders it into a bitmap with rounded corners,
 * whose height is the view's natural height at that width.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.brivalor.kt.extensions.createRoundedBitmap
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.R
import app.audio2.AppType

internal suspend fun roundedBitmapCoroutine(context: Context, v: View): Bitmap? {
	// The smaller window side caps the width.
	val minW = WindowSizeHelper.maxWidth.coerceAtMost(WindowSizeHelper.maxHeight)
	val w = when (KKApp.logoutReason) {
		// For example, at density 3 and a 1080 px smaller side, 400dp is 1200 px, so w becomes
		// 1080; otherwise w is the smaller side minus twice the card padding.
		AppType.PHONE -> 400.dpToPx(context.resources).toInt().coerceAtMost(minW)
		else -> minW - (context.resources.getDimensionPixelSize(R.dimen.mih_card_group_padding) * 2)
	}

	// Width is forced to exactly w while height is unconstrained, so measuredHeight is what the
	// view needs at that width.
	v.measure(
		View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
	)

	KKDebug.error("measuredWidth: ${v.measuredWidth}, measuredHeight: ${v.measuredHeight}")


	val measuredHeight = v.measuredHeight

	// Corners are rounded with a 12dp radius.
	return v.createRoundedBitmap(w, measuredHeight, 12.dpToPx(context.resources))
}
