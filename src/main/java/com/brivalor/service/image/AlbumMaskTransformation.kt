package com.brivalor.service.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

/**
 * Places the cover, scaled to innerWidth x innerHeight, in the middle of a transparent
 * outerWidth x outerHeight image, leaving room around it for the album frame.
 */
class AlbumMaskTransformation(
    context: Context,
    val innerWidth: Int,
    val innerHeight: Int,
    val outerWidth: Int,
    val outerHeight: Int,
) : Transformation<Bitmap> {

    private val bitmapPool: BitmapPool = Glide.get(context).bitmapPool

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val source = resource.get()
        val output = Bitmap.createBitmap(outerWidth, outerHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val left = (outerWidth - innerWidth) / 2
        val top = (outerHeight - innerHeight) / 2
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(
            source,
            Rect(0, 0, source.width, source.height),
            Rect(left, top, left + innerWidth, top + innerHeight),
            paint
        )
        return BitmapResource.obtain(output, bitmapPool) as Resource<Bitmap>
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("AlbumMaskTransformation($innerWidth,$innerHeight,$outerWidth,$outerHeight)".toByteArray())
    }
}
