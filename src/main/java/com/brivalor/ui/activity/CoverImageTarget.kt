/*
 * Receives a loaded Bitmap through the ResourceCallbackTarget callback and passes it unchanged to
 * the wrapped KKTransferImageLayout through setBitmap.
 */
package com.brivalor.ui.activity

import android.graphics.Bitmap
import com.brivalor.nowplaying.customUI.KKTransferImageLayout
import com.brivalor.service.image.target.ResourceCallbackTarget

internal class CoverImageTarget(private val imageView: KKTransferImageLayout) : ResourceCallbackTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap) {
        imageView.setBitmap(resource)
    }
}
