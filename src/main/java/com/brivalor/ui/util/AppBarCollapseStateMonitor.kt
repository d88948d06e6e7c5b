/*
 * Tracks whether an AppBarLayout is expanded, collapsed or mid-scroll from its vertical offset,
 * and tells a CollapseListener each time that state changes. It registers for offset callbacks in
 * onStart and unregisters in onStop, so it only reports once it is added as an observer to a
 * lifecycle. The current state lives in the layout's tag, which getState and isCollapsed read
 * back.
 */
package com.brivalor.ui.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarCollapseStateMonitor(private val appBarLayout: AppBarLayout, private val listener: CollapseListener) : AppBarLayout.OnOffsetChangedListener, DefaultLifecycleObserver {
    enum class CollapseState {
        COLLAPSED,
        EXPANDED,
        SCROLLING
    }

    /**
     * Null until the first offset callback stores a state, or if the tag holds some other object.
     */
    fun getState(): CollapseState? = appBarLayout.tag as? CollapseState

    fun isCollapsed() = getState() == CollapseState.COLLAPSED

    private fun updateState(appBarLayout: AppBarLayout, type: CollapseState) {
        // Offset callbacks repeat for every scroll pixel, so the listener fires only when the
        // state actually changes.
        if (getState() == type) return

        appBarLayout.tag = type

        when (type) {
            CollapseState.COLLAPSED -> listener.onCollapsed()
            CollapseState.EXPANDED -> listener.onExpanded()
            CollapseState.SCROLLING -> listener.onScrolling()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        appBarLayout.addOnOffsetChangedListener(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        appBarLayout.removeOnOffsetChangedListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout == null) return

        val scrollRange = appBarLayout.totalScrollRange
        // A zero scroll range means the bar cannot collapse any further, so it counts as
        // collapsed.
        if (scrollRange == 0) {
            // collapsed state
            updateState(appBarLayout, CollapseState.COLLAPSED)
            return
        }

        // The offset is zero or negative; for example, with scrollRange 300, an offset of -300
        // gives COLLAPSED and -120 gives SCROLLING.
        val offset = abs(verticalOffset)

        updateState(
            appBarLayout, when (offset) {
                0 -> CollapseState.EXPANDED
                scrollRange -> CollapseState.COLLAPSED
                else -> CollapseState.SCROLLING
            }
        )
    }

    interface CollapseListener {
        fun onExpanded()
        fun onCollapsed()
        fun onScrolling()
    }
}
