/*
 * Text view that paints its glyphs with a two-color linear gradient. The colors and direction come
 * from XML attributes, with red to blue and horizontal as the fallbacks. The shader is created
 * lazily on the first non-empty draw, using the text width or text size at that moment, and is
 * then reused for later draws.
 */
package com.brivalor.ui.customUI

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.brivalor.service.R

class GradientTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * for horizontal direction, width = paint.measureText, height = 0
     * for vertical direction, width = 0, height = textSize
     */
    private val shader: LinearGradient by lazy {
        // Lazy creation means this runs after init, so the colors and direction read from
        // attributes are already in place. CLAMP extends the end colors past the gradient's span.
        when (direction) {
            GradientDirection.HORIZONTAL ->
                LinearGradient(
                    0f,
                    0f,
                    paint.measureText(text.toString()),
                    0f,
                    colors,
                    null,
                    Shader.TileMode.CLAMP,
                )

            GradientDirection.VERTICAL ->
                LinearGradient(
                    0f,
                    0f,
                    0f,
                    textSize,
                    colors,
                    null,
                    Shader.TileMode.CLAMP,
                )
        }
    }

    companion object {
        private const val DEFAULT_START_COLOR = Color.RED
        private const val DEFAULT_END_COLOR = Color.BLUE
        private val DEFAULT_DIRECTION = GradientDirection.HORIZONTAL
    }

    /**
     * color order is the same as direction order
     */
    private var colors = intArrayOf(DEFAULT_START_COLOR, DEFAULT_END_COLOR)

    private var direction = DEFAULT_DIRECTION

    enum class GradientDirection {
        HORIZONTAL,
        VERTICAL,
    }

    init {
        // Without attributes, for example when created in code, the default colors and direction
        // stay as set.
        attrs?.let {
            val colorsTmp = IntArray(2)
            val styledAttr = context.obtainStyledAttributes(it, R.styleable.GradientTextView)
            colorsTmp[0] = styledAttr.getColor(R.styleable.GradientTextView_gradientStartColor, DEFAULT_START_COLOR)
            colorsTmp[1] = styledAttr.getColor(R.styleable.GradientTextView_gradientEndColor, DEFAULT_END_COLOR)
            colors = colorsTmp
            // Attribute value 1 selects vertical. Any other value, including the missing default
            // 0, selects horizontal.
            direction = styledAttr.getInt(R.styleable.GradientTextView_gradientDirection, 0).let { dir ->
                when (dir) {
                    1 -> GradientDirection.VERTICAL
                    else -> GradientDirection.HORIZONTAL
                }
            }
            // The TypedArray must be recycled once its values have been read.
            styledAttr.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Empty text returns without drawing any text and without creating the shader, so the
        // gradient is not sized against zero-width text.
        if (text.toString().isEmpty()) {
            return
        }
        paint.shader = shader
        super.onDraw(canvas)
    }
}
