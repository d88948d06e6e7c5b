/*
 * Delegates to ActionDialogFactory.captureViewBitmap2 to get a bitmap of the given view, or null.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View

internal class ShareUserPlaylistBitmapCoroutine(
    private val context: Context,
    private val view: View
) {
    suspend fun run(): Bitmap? =
        ActionDialogFactory.captureViewBitmap2(context, view)
}
