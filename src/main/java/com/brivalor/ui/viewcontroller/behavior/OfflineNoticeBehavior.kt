/*
 * Shifts a notice view up so it stays above either now-playing panel while that bottom sheet is
 * visible and not hidden, and recalculates the shift whenever CoordinatorLayout reports that the
 * panel moved.
 */
package com.brivalor.ui.viewcontroller.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tortenia.brivalor.android.AppResources

import kotlin.math.max
import kotlin.math.min

class OfflineNoticeBehavior(context:Context, attributeSet: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attributeSet) {
    private val panelHeight = context.resources.getDimensionPixelOffset(AppResources.DimenIds.nowplaying_panel_height)
    /**
     * Gap kept between the notice's bottom edge and the panel's top.
     */
    private val noticeMarginBottom = context.resources.getDimensionPixelOffset(AppResources.DimenIds.notice_offline_margin_bottom)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.id == AppResources.Id.fragment_nowplaying || dependency.id == AppResources.Id.fragment_video_nowplaying
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // When the panel is hidden or not shown, the notice keeps its last translation and false
        // is returned.
        if (dependency.isShown && BottomSheetBehavior.from(dependency).state != BottomSheetBehavior.STATE_HIDDEN) {
            // Keep the notice above the now-playing panel, shifting up by at most the panel height
            child.translationY = min(max(-panelHeight, dependency.top - child.top - child.height - noticeMarginBottom), 0).toFloat()
            // For example, panel top 1600, notice top 1500, height 100 and margin 20 give -20,
            // while a lower panel gives a positive value that is clamped to 0.
            return true
        }
        return false
    }
}
