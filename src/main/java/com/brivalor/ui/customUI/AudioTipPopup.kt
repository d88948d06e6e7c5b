/*
 * Shows a tooltip popup above and to the left of an anchor view, sized to its measured content but
 * never wider than two thirds of the window's shorter side. The constructor inflates and measures
 * the content, caps the popup width, then measures again, so the offsets in showAnchored use the
 * final size. Tapping the content and the popup's own outside-touch handling both go through
 * dismiss. There, once the window closes, user preferences record that the tip should not show
 * again and the caller's callback runs.
 */
package com.brivalor.ui.customUI

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.AppResources

class AudioTipPopup(context: Context, private val dismissCallback: () -> Unit) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    /**
     * WRAP_CONTENT becomes an UNSPECIFIED spec so the content picks its own size, while any other
     * value becomes an EXACTLY spec of that size.
     */
    private fun toMeasureSpec(i: Int) = View.MeasureSpec.makeMeasureSpec(
        View.MeasureSpec.getSize(i),
        if (i == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
    )

    init {
        contentView = View.inflate(context, AppResources.Layout2.layout_chatroom_audio_tool_tips, null).apply {
            measure(toMeasureSpec(this@AudioTipPopup.width), toMeasureSpec(this@AudioTipPopup.height))
            setOnClickListener { dismiss() }
        }
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, AppResources.Drawable2.bg_audio_tooltips_dialog, null))
        // For example, with maxWidth 1080 and maxHeight 2340 the cap is 1080 * 2 / 3 = 720, so
        // content measured at 900 wide is cut to 720 while 500-wide content keeps 500.
        this.width = (WindowSizeHelper.maxWidth.coerceAtMost(WindowSizeHelper.maxHeight) * 2 / 3).coerceAtMost(contentView.measuredWidth)
        // Measures again at the capped width so measuredHeight includes any wrapping before
        // showAnchored turns it into an offset.
        contentView.measure(toMeasureSpec(this.width), toMeasureSpec(this.height))
    }

    fun showAnchored(anchorView: View) {
        // With Gravity.START the popup's left edge lands at anchor left minus content width plus
        // anchor width minus 32 dp, which puts its right edge 32 dp inside the anchor's right
        // edge.
        val xOff = -(contentView.measuredWidth - anchorView.width + 32.dpToPx(anchorView.resources)).toInt()
        // The popup top lands at anchor top minus content height minus 44 dp, so its bottom sits
        // 44 dp above the anchor.
        val yOff = -(contentView.measuredHeight + anchorView.height + 44.dpToPx(anchorView.resources)).toInt()
        try {
            showAsDropDown(anchorView, xOff, yOff, Gravity.START)
        } catch (ignored: Exception) {
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
            // The preference write and the callback run only if super.dismiss returns normally; an
            // exception skips both and is only logged.
            PreferenceManager2.userScopedStoreS.setShouldShowChatroomTip(false)
            dismissCallback.invoke()
        } catch (e: Exception) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }
}
