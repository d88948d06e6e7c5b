/*
 * Renders a View offscreen into a Bitmap by forcing an exact measure and layout, then drawing it
 * on a canvas; the rounded variant repaints that bitmap through a shader inside a rounded
 * rectangle.
 */
package com.brivalor.kt.extensions

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun View.createBitmap(width: Int, height: Int): Bitmap = withContext(Dispatchers.IO) {
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
    // Layout uses the measured size, which with EXACTLY specs equals the requested width and
    // height.
    layout(0, 0, measuredWidth, measuredHeight)
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    bitmap
}

suspend fun View.createRoundedBitmap(
    width: Int,
    height: Int,
    conner: Float
): Bitmap = withContext(Dispatchers.IO) {
    val bmp = createBitmap(width, height)
    val output = Bitmap.createBitmap(bmp.width, bmp.height, bmp.config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint().also {
        it.isAntiAlias = true
        it.shader = BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }
    val rect = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
    // The same radius is used for x and y; pixels outside the rounded rectangle are never drawn,
    // so the corners of output stay transparent.
    canvas.drawRoundRect(rect, conner, conner, paint)
    output
}
