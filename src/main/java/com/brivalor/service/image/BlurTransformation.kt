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
 * Blurs the source with a box blur of the given radius, run once along the rows and once along
 * the columns. A radius below 1 leaves the image as it is.
 */
class BlurTransformation(context: Context, val radius: Int) : Transformation<Bitmap> {

    private val bitmapPool: BitmapPool = Glide.get(context).bitmapPool

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        if (radius < 1) {
            return resource
        }
        val source = resource.get()
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        blurPass(pixels, buffer, width, height, 1, width)
        blurPass(buffer, pixels, height, width, width, 1)
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return BitmapResource.obtain(output, bitmapPool) as Resource<Bitmap>
    }

    /**
     * Averages each pixel with its neighbours within radius along one axis. lines and length give
     * the lines to walk and their length; step moves along a line and lineStep to the next line.
     */
    private fun blurPass(input: IntArray, output: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        for (line in 0 until lines) {
            val start = line * lineStep
            for (i in 0 until length) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                var count = 0
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val color = input[start + k * step]
                    a += color ushr 24
                    r += (color shr 16) and 0xff
                    g += (color shr 8) and 0xff
                    b += color and 0xff
                    count++
                }
                output[start + i * step] = ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformation($radius)".toByteArray())
    }
}
