/*
 * Bottom sheet around a given view that opens almost full height and, in landscape, at half of
 * WindowSizeHelper.maxWidth. The constructor sets the peek height, the show listener sets the
 * width, and show() forces the collapsed state so the sheet opens at that peek height.
 */
package com.brivalor.nowplaying.customUI

import android.content.DialogInterface
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.AppResources

class MenuBottomSheetDialog(view: View, activity: FragmentActivity) : BottomSheetDialog(activity) {

    init {
        setContentView(view)
        setOnShowListener { applyLandscapeWidth(activity, this, it) }

        val display = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(display)
        BottomSheetBehavior.from(view.parent as View)
        // Peek height is screen height minus the top margin; with a 2000px screen and a 120px
        // margin the sheet opens 1880px tall.
        val height = display.heightPixels - activity.resources.getDimensionPixelOffset(AppResources.DimenIds.nowplaying_layout_menu_margin_top)
        behavior.peekHeight = height
        // Dragging down from expanded hides the sheet instead of stopping at the peek height.
        behavior.skipCollapsed = true
    }

    override fun show() {
        super.show()
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    companion object {
        private fun applyLandscapeWidth(activity: FragmentActivity, dialog: MenuBottomSheetDialog, di: DialogInterface) {
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dialog.window?.setLayout(WindowSizeHelper.maxWidth / 2, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }
}
