/*
 * Moves the tab bar down while either now-playing panel, a bottom sheet, is visible and not
 * hidden, following the panel's top edge each time CoordinatorLayout reports a change.
 */
package com.brivalor.ui.viewcontroller.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brivalor.ui.customUI.TabNavigationView
import com.tortenia.brivalor.android.AppResources

import kotlin.math.max

class CollapsingNavigationBarBehavior(context:Context, attributeSet: AttributeSet) : CoordinatorLayout.Behavior<TabNavigationView>(context, attributeSet) {
    private val panelHeight = context.resources.getDimensionPixelOffset(AppResources.DimenIds.nowplaying_panel_height)

    /**
     * Only the two now-playing fragment containers cause onDependentViewChanged to run for the
     * bar.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: TabNavigationView, dependency: View): Boolean {
        return dependency.id == AppResources.Id.fragment_nowplaying || dependency.id == AppResources.Id.fragment_video_nowplaying
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: TabNavigationView, dependency: View): Boolean {
        // BottomSheetBehavior.from throws unless the dependency carries a BottomSheetBehavior;
        // when the panel is hidden or not shown, the bar keeps its last translation.
        if (dependency.isShown && BottomSheetBehavior.from(dependency).state != BottomSheetBehavior.STATE_HIDDEN) {
            // Push the bar down as the now-playing panel rises above its collapsed height
            child.translationY = max(0, child.top - dependency.top - panelHeight).toFloat()
            // For example, bar top 1800, panel top 1600 and panelHeight 150 give 50 pixels down,
            // and the result is 0 once the panel sits at its collapsed height.
            return true
        }
        return false
    }
}
