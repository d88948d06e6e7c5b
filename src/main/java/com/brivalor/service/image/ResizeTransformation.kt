package com.brivalor.service.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

/**
 * Scales the source to width x height. A width or height that is not above 0 keeps the source's
 * own size on that axis.
 */
class ResizeTransformation(context: Context, val width: Int, val height: Int) : Transformation<Bitmap> {

    private val bitmapPool: BitmapPool = Glide.get(context).bitmapPool

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val source = resource.get()
        val targetWidth = if (width > 0) width else source.width
        val targetHeight = if (height > 0) height else source.height
        if (targetWidth == source.width && targetHeight == source.height) {
            return resource
        }
        val output = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true)
        return BitmapResource.obtain(output, bitmapPool) as Resource<Bitmap>
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("ResizeTransformation($width,$height)".toByteArray())
    }
}
