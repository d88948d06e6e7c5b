/*
 * Shows a text tooltip as a drop-down under an anchor view, moved by the caller's offsets. Each
 * showAt call defers its work to the anchor's message queue, then inflates fresh content and shows
 * it. Tapping the text or touching outside closes the popup.
 */
package com.brivalor.ui.customUI

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.ResourceIds

class BadgeTipPopup(private val context: Context) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    fun showAt(anchorView: View, text: String?, xOffset: Int = 0, yOffset: Int = 0) {
        anchorView.post {
            val content = View.inflate(context, ResourceIds.LayoutIds.layout_badge_tool_tips, null) as TextView
            content.text = text
            // Zero specs are UNSPECIFIED in both directions, so the text measures at its natural
            // size.
            content.measure(0, 0)
            content.setOnClickListener {
                dismiss()
            }

            contentView = content
            setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, ResourceIds.Drawables.bg_badge_tooltip, null))
            isOutsideTouchable = true
            isFocusable = true
            try {
                // If showing throws, the exception is swallowed and no tooltip appears.
                showAsDropDown(anchorView, xOffset, yOffset)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Exceptions from closing the window are logged instead of being thrown to the caller.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }
}
