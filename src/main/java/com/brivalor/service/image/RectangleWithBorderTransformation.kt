/*
 * Draws a solid frame of borderColor, borderWidth pixels wide, over a Glide bitmap and leaves the
 * inner image unchanged. A mask is painted white inside the inset rectangle. The full rectangle is
 * then drawn with SRC_OUT, which keeps borderColor only where the mask is transparent, and the
 * finished mask is laid over the source.
 */
package com.brivalor.service.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

class RectangleWithBorderTransformation constructor(context: Context, val borderColor: Int, val borderWidth: Int) : Transformation<Bitmap> {

    private val bitmapPool: BitmapPool = Glide.get(context).bitmapPool

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val source = resource.get()
        val width = source.width
        val height = source.height

        // The output has the source's own size; outWidth and outHeight are not used.
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val mask = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val maskCanvas = Canvas(mask)
        val paint = Paint()
        val rect = Rect(0, 0, source.width, source.height)

        paint.isAntiAlias = true

        maskCanvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.WHITE
        // A 100×80 source with borderWidth 4 gives the inner rectangle (4,4,96,76), which leaves a
        // 4-pixel frame.
        maskCanvas.drawRect(Rect(borderWidth, borderWidth, source.width - borderWidth, source.height - borderWidth), paint)
        // SRC_OUT draws the source colour scaled by one minus the mask alpha, so the area under
        // the white interior becomes transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        paint.color = borderColor
        maskCanvas.drawRect(rect, paint)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawBitmap(source, rect, rect, null)
        canvas.drawBitmap(mask, rect, rect, null)
        // The mask is needed only while drawing, so it is recycled before returning.
        mask.recycle()

        // Wrapping the output with the pool lets Glide return the bitmap to the pool once it is
        // released.
        return BitmapResource.obtain(output, bitmapPool) as Resource<Bitmap>
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key combines a fixed string with the border color and width.
        messageDigest.update("RectangleWithBorderTransformation".toByteArray())
        messageDigest.update("$borderColor,$borderWidth".toByteArray())
    }

}
