package com.brivalor.service.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the source to a centred circle as wide as its shorter side and paints a borderWidth-pixel
 * ring in borderColor along the circle's edge, inside it. Outside the circle stays transparent;
 * outWidth and outHeight are ignored.
 */
class ResizeTransformation(context: Context, val borderColor: Int, val borderWidth: Int) : Transformation<Bitmap> {

    private val bitmapPool: BitmapPool = Glide.get(context).bitmapPool

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val source = resource.get()
        val size = Math.min(source.width, source.height)
        val output = TransformationUtils.circleCrop(bitmapPool, source, size, size)
        val paint = Paint()

        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        paint.strokeWidth = borderWidth.toFloat()
        // The stroke is centred on the radius, so a radius of (size - borderWidth) / 2 keeps the
        // whole ring inside the circle.
        Canvas(output).drawCircle(size / 2f, size / 2f, (size - borderWidth) / 2f, paint)

        return BitmapResource.obtain(output, bitmapPool) as Resource<Bitmap>
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("ResizeTransformation($borderColor,$borderWidth)".toByteArray())
    }
}
