package com.brivalor.library.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import jp.wasabeef.glide.transformations.internal.FastBlur

/**
 * Bitmap helpers. Round and circle crops come from Glide, the blur from glide-transformations.
 */
object BitmapUtils {

    private const val CORNER_RADIUS_RATIO = 10

    /**
     * Works for bitmap and vector drawables alike. Null when the resource cannot be loaded.
     */
    @JvmStatic
    fun getBitmapFromResource(context: Context, resId: Int): Bitmap? =
        ContextCompat.getDrawable(context, resId)?.toBitmap()

    /**
     * Draws the activity's window into a bitmap scaled by scale, e.g. 0.5f gives half size. Null
     * while there is no activity or its window has no size yet.
     */
    @JvmStatic
    fun captureActivity(activity: Activity?, scale: Float): Bitmap? {
        val view = activity?.window?.decorView ?: return null
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap((view.width * scale).toInt(), (view.height * scale).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(scale, scale)
        view.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap = view.drawToBitmap()

    /**
     * Returns a blurred copy; the source bitmap is left as it is.
     */
    @JvmStatic
    fun blurBitmap(bitmap: Bitmap, radius: Int): Bitmap? = FastBlur.blur(bitmap, radius, false)

    /**
     * The background image for a story share: the blurred album cover.
     */
    @JvmStatic
    fun createShareImage(bitmap: Bitmap): Bitmap? = blurBitmap(bitmap, 30)

    /**
     * The bitmap turned upside down, for the reflection under a cover.
     */
    @JvmStatic
    fun createMirrorBitmap(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.preScale(1f, -1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }

    @JvmStatic
    fun createCircularBitmap(bitmap: Bitmap): Bitmap =
        TransformationUtils.circleCrop(BitmapPoolAdapter(), bitmap, bitmap.width, bitmap.height)

    @JvmStatic
    fun createRoundedCornerBitmap(bitmap: Bitmap): Bitmap =
        TransformationUtils.roundedCorners(BitmapPoolAdapter(), bitmap, minOf(bitmap.width, bitmap.height) / CORNER_RADIUS_RATIO)

    /**
     * True when target is missing or its size differs from source, so it cannot take a drawInto.
     */
    @JvmStatic
    fun needsResize(source: Bitmap, target: Bitmap?): Boolean =
        target == null || target.width != source.width || target.height != source.height

    @JvmStatic
    fun drawInto(source: Bitmap, target: Bitmap?) {
        target?.let { Canvas(it).drawBitmap(source, 0f, 0f, null) }
    }
}

fun Context.getBitmapFromResource(resId: Int): Bitmap? = BitmapUtils.getBitmapFromResource(this, resId)
