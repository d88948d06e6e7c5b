/*
 * Draws a small indicator bitmap on top of a radio button while setShowIndicator(true) is in
 * effect. The bitmap loads on the first draw that has the indicator on. A draw with the indicator
 * off drops the reference, so the bitmap loads again next time it is shown.
 */
package com.brivalor.ui.customUI

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.brivalor.library.utils.BitmapUtils
import com.tortenia.brivalor.android.AppResources

class TabRadioButton(context: Context, attrs: AttributeSet? = null) :
    AppCompatRadioButton(context, attrs) {
    private var showIndicator = false
    private var indicatorBitmap: Bitmap? = null
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setShowIndicator(show: Boolean) {
        showIndicator = show
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showIndicator) {
            if (indicatorBitmap == null) {
                indicatorBitmap = BitmapUtils.getBitmapFromResource(context, AppResources.Drawable2.ic_notice_8)
            }
            indicatorBitmap?.takeUnless { it.isRecycled }?.let {
                // Index 1 is the top compound drawable, and nothing is drawn without one. The
                // bitmap is centred on the right edge of that icon, taking the icon as centred in
                // the button. For example, width 120, icon 48 and bitmap 16 give x = 120 - 36 - 8
                // = 76, with y at the top padding.
                compoundDrawables.getOrNull(1)?.let { icon ->
                    canvas.drawBitmap(it, (width - (width - icon.intrinsicWidth) / 2 - it.width / 2).toFloat(), paddingTop.toFloat(), indicatorPaint)
                }
            }
        } else {
            indicatorBitmap = null
        }
    }
}
