/*
 * Shows a text tooltip next to an anchor view and dims the current activity with a
 * semi-transparent overlay while it is up. The position code given to the constructor picks both
 * the background drawable and the offsets used in showAt. Each showAt defers to the anchor's
 * message queue, adds the overlay to the activity content and then shows the popup. Dismissing,
 * whether by tapping the text, touching outside or a direct call, closes the window and removes
 * the overlay; a failed show also removes it.
 */
package com.brivalor.ui.customUI

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.audio2.AppType
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.ResourceIds
import com.brivalor.ui.KKApp

class TooltipPopup(private val context: Context, private val position: Int) :
    PopupWindow(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ) {
    private val overlay = ImageView(context)
    private val dismissListener =
        View.OnClickListener {
            dismiss()
        }

    init {
        overlay.setBackgroundColor(ContextCompat.getColor(context, ResourceIds.ColorRes.black_A60))
    }

    /**
     * Any code other than the four companion constants gives a null background.
     */
    private fun getBackgroundForPosition(position: Int): Drawable? {
        val resources = context.resources
        val theme = context.theme
        return when (position) {
            POSITION_CENTER ->
                ResourcesCompat.getDrawable(
                    resources,
                    ResourceIds.Drawables.bg_tips_center,
                    theme
                )

            POSITION_LEFT ->
                ResourcesCompat.getDrawable(
                    resources,
                    ResourceIds.Drawables.bg_tips_left,
                    theme
                )

            POSITION_TOP_CENTER ->
                ResourcesCompat.getDrawable(
                    resources,
                    ResourceIds.Drawables.bg_tips_center_top,
                    theme
                )

            POSITION_TOP_RIGHT ->
                ResourcesCompat.getDrawable(
                    resources,
                    ResourceIds.Drawables.bg_tips_center_top_right,
                    theme
                )

            else -> null
        }
    }

    /**
     * Detaching the overlay lets a later showAt add the same view again, since a view that still
     * has a parent cannot be added to another.
     */
    private fun hideOverlay() {
        overlay.visibility = View.GONE
        if (overlay.parent != null) {
            (overlay.parent as ViewGroup).removeView(overlay)
        }
    }

    /**
     * Only checks the visibility flag, which showAt sets even when no current activity received
     * the overlay.
     */
    fun isOverlayVisible(): Boolean {
        return overlay.visibility == View.VISIBLE
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            KKDebug.error(android.util.Log.getStackTraceString(e))
        }
        hideOverlay()
    }

    fun showAt(anchorView: View, text: String?) {
        anchorView.post {
            overlay.visibility = View.VISIBLE
            KKApp.currentActivity()?.addContentView(
                overlay,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            val content = View.inflate(context, ResourceIds.LayoutIds.layout_tool_tips, null) as TextView
            content.text = text
            // Zero specs are UNSPECIFIED, so the text measures at its natural size before offsets
            // are derived.
            content.measure(0, 0)
            content.setOnClickListener(dismissListener)

            contentView = content
            setBackgroundDrawable(getBackgroundForPosition(position))
            isOutsideTouchable = true
            isFocusable = true

            val xOffset: Int
            val yOffset: Int

            when (position) {
                POSITION_CENTER -> {
                    // Centres the popup over the anchor, allowing for padding on both sides. For
                    // example, content 200 wide with left padding 16 over a 100-wide anchor gives
                    // -(200 + 32 - 100) / 2 = -66.
                    xOffset = (
                        -(
                            contentView.measuredWidth + contentView.paddingLeft * 2 - anchorView.width
                        )
                    ) / 2
                    // Moves the popup from below the anchor to above it: its top ends up at anchor
                    // top minus content height minus twice the top padding.
                    yOffset = -(contentView.measuredHeight + anchorView.height + contentView.paddingTop * 2)
                }
                POSITION_LEFT -> {
                    // Shifts right by three left paddings when KKApp.logoutReason is at least
                    // AppType.LARGE, otherwise by one and a half; a padding of 16 gives 48 or 24.
                    xOffset =
                        if (KKApp.logoutReason >= AppType.LARGE) {
                            contentView.paddingLeft * 3
                        } else {
                            contentView.paddingLeft * 3 / 2
                        }
                    yOffset = -(contentView.measuredHeight + anchorView.height + contentView.paddingTop * 2)
                }
                POSITION_TOP_CENTER -> {
                    xOffset = 0
                    // Stays below the anchor, lowered by twice the anchor's top padding.
                    yOffset = anchorView.paddingTop * 2
                }
                POSITION_TOP_RIGHT -> {
                    // Puts the popup's right edge at the anchor's horizontal centre.
                    xOffset = -(contentView.measuredWidth - anchorView.width / 2)
                    yOffset = 0
                }
                else -> {
                    xOffset = 0
                    yOffset = 0
                }
            }
            try {
                showAsDropDown(anchorView, xOffset, yOffset)
            } catch (ignored: Exception) {
                // If showing fails, the overlay is removed so the screen does not stay dimmed.
                hideOverlay()
            }
        }
    }

    /**
     * Position codes for the constructor; any other value shows an unshifted popup with no
     * background.
     */
    companion object {
        const val POSITION_CENTER = 0
        const val POSITION_LEFT = 1
        const val POSITION_TOP_CENTER = 2
        const val POSITION_TOP_RIGHT = 3
    }
}
