/*
 * Drives a shared app bar binding for a screen that can switch between a normal titled mode and a
 * multi-select mode, and tints the status bar to match. Callers configure it through chained
 * setters and register it with observeLifecycle, after which lifecycle events bind the click
 * handlers, reapply the status bar style on resume, reset it on pause and drop references on
 * destroy. The stored title, selection count and back-visibility flag let setSelectionCount and
 * onResume rebuild the toolbar state without the caller repeating it. Clicks are forwarded to an
 * optional ToolbarListener.
 */
package com.brivalor.playnow.mymoods.controller

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brivalor.kt.extensions.setOnThrottledClickListener
import com.brivalor.service.ResourceIds as AppResources
import com.brivalor.service.util.DarkModeHelper
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.LayoutAppbarBinding

class BRIVALORToolbarController(
    private val activity: FragmentActivity,
    private val bindingToolbar: LayoutAppbarBinding,
) : LifecycleEventObserver {
    /**
     * Held only until ON_DESTROY. While it is null, toolbar clicks do nothing because every
     * forward uses a null-safe call.
     */
    private var listener: ToolbarListener? = null

    /**
     * Set to null on destroy, after which applyStatusBarStyle skips the window styling step but
     * still sets colors.
     */
    private var statusBarHelper: ThemeDecorator? = ThemeDecorator(activity)

    /**
     * Kept so ON_DESTROY can unregister this observer from the same lifecycle it was added to.
     */
    private var lifecycle: Lifecycle? = null
    /**
     * Last value passed to setSelectionCount. ON_RESUME uses it to decide whether the status bar
     * gets the selection-mode style.
     */
    private var selectedCount = 0
    /**
     * Remembered so leaving selection mode (count 0) can restore the plain title over the
     * "selected N" text.
     */
    private var title = ""
    /**
     * Read only in the count <= 0 branch of setSelectionCount, so a change takes effect on the
     * next such call.
     */
    private var backNavigationVisible = true

    /**
     * Every callback has an empty default body, so implementers override only the clicks they care
     * about.
     */
    interface ToolbarListener {
        fun onNavigationClick() {}

        fun onLabelClick() {}

        fun onDeleteClick() {}
    }

    /**
     * Uses throttled listeners, so rapid repeat taps do not fire a callback more than once in
     * quick succession. Called on ON_CREATE.
     */
    private fun bindClickListeners() {
        bindingToolbar.viewToolbarNavigation.setOnThrottledClickListener {
            listener?.onNavigationClick()
        }
        bindingToolbar.labelToolbarAction.setOnThrottledClickListener {
            listener?.onLabelClick()
        }
        bindingToolbar.viewToolbarDelete.setOnThrottledClickListener {
            listener?.onDeleteClick()
        }
    }

    /**
     * Selection mode (lightMode true) paints the status bar view with the toolbar color and always
     * requests dark status bar icons. Otherwise it uses the app background and requests dark icons
     * only when the app is not in night mode. Nothing happens if the activity has no window.
     */
    private fun applyStatusBarStyle(
        lightMode: Boolean,
        statusBar: View,
    ) {
        activity.window?.let { window ->
            statusBarHelper?.onWindowStyle(window, false)
            if (lightMode) {
                statusBar.setBackgroundColor(bindingToolbar.root.context.getColor(AppResources.Colors.toolbar))
                WindowCompat.getInsetsController(window, bindingToolbar.root).isAppearanceLightStatusBars = true
            } else {
                statusBar.setBackgroundColor(bindingToolbar.root.context.getColor(AppResources.Colors.app_background))
                WindowCompat.getInsetsController(window, bindingToolbar.root).isAppearanceLightStatusBars =
                    !DarkModeHelper.isNightMode()
            }
        }
    }

    /**
     * Adding an androidx observer replays events up to the current state, so click binding happens
     * even when this is called after the owner was created.
     */
    fun observeLifecycle(lifecycle: Lifecycle): BRIVALORToolbarController {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
        return this
    }

    /**
     * Clears the text so only the icon shows, and puts the drawable at the start position.
     */
    fun setLabelDrawable(
        @DrawableRes icon: Int,
    ): BRIVALORToolbarController {
        bindingToolbar.labelToolbarAction.text = ""
        bindingToolbar.labelToolbarAction.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        return this
    }

    /**
     * Removes any icon previously set by setLabelDrawable so only the text shows.
     */
    fun setLabelText(text: String): BRIVALORToolbarController {
        bindingToolbar.labelToolbarAction.text = text
        bindingToolbar.labelToolbarAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        return this
    }

    fun setListener(listener: ToolbarListener?): BRIVALORToolbarController {
        this.listener = listener
        return this
    }

    fun setTitle(text: String): BRIVALORToolbarController {
        bindingToolbar.labelToolbarTitle.text = text
        title = text
        return this
    }

    fun setNavigationIcon(
        @DrawableRes icon: Int,
    ): BRIVALORToolbarController {
        bindingToolbar.viewToolbarNavigation.setImageResource(icon)
        bindingToolbar.viewToolbarNavigation.contentDescription =
            bindingToolbar.viewToolbarNavigation.context.getString(
                AppResources.StringResources.acc_navigation_back,
            )
        return this
    }

    fun setBackNavigationVisible(visible: Boolean): BRIVALORToolbarController {
        backNavigationVisible = visible
        return this
    }

    /**
     * Unlike the other setters this returns Unit, so it cannot be used in a chain.
     */
    fun setLabelVisible(visible: Boolean) {
        bindingToolbar.labelToolbarAction.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLabelEnabled(enabled: Boolean): BRIVALORToolbarController {
        bindingToolbar.labelToolbarAction.isEnabled = enabled
        return this
    }

    /**
     * Example: count 3 shows a close icon, the delete button and the title "<selected string> 3",
     * and hides the action label. Count 0 or below restores the back icon (subject to
     * backNavigationVisible), the stored title and the action label, and hides delete.
     */
    fun setSelectionCount(count: Int): BRIVALORToolbarController {
        selectedCount = count
        val statusBarLightMode: Boolean
        if (count > 0) {
            statusBarLightMode = true
            bindingToolbar.viewToolbarNavigation.setImageResource(R.drawable.ic_close_24_white)
            bindingToolbar.viewToolbarNavigation.visibility = View.VISIBLE
            bindingToolbar.viewToolbarNavigation.contentDescription =
                bindingToolbar.viewToolbarNavigation.context.getString(AppResources.StringResources.acc_close)
            bindingToolbar.layoutToolbar.setBackgroundColor(bindingToolbar.root.context.getColor(AppResources.Colors.toolbar))
            bindingToolbar.labelToolbarTitle.text = "${activity.getString(AppResources.StringResources.play_now_my_moods_selected)} $count"
            bindingToolbar.viewToolbarDelete.visibility = View.VISIBLE
            bindingToolbar.labelToolbarAction.visibility = View.GONE
        } else {
            statusBarLightMode = false
            bindingToolbar.viewToolbarNavigation.visibility = if (backNavigationVisible) View.VISIBLE else View.GONE
            bindingToolbar.viewToolbarNavigation.setImageResource(R.drawable.ic_back_toolbar_primary_icon)
            bindingToolbar.viewToolbarNavigation.contentDescription =
                bindingToolbar.viewToolbarNavigation.context.getString(AppResources.StringResources.acc_navigation_back)
            bindingToolbar.layoutToolbar.setBackgroundColor(bindingToolbar.root.context.getColor(AppResources.Colors.app_background))
            bindingToolbar.labelToolbarTitle.text = title
            bindingToolbar.viewToolbarDelete.visibility = View.GONE
            bindingToolbar.labelToolbarAction.visibility = View.VISIBLE
        }
        // Status bar styling runs after the toolbar colors change so both use the same mode.
        applyStatusBarStyle(
            statusBarLightMode,
            bindingToolbar.viewStatusBar,
        )
        return this
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                bindClickListeners()
            }

            Lifecycle.Event.ON_RESUME -> {
                applyStatusBarStyle(
                    selectedCount > 0,
                    bindingToolbar.viewStatusBar,
                )
            }

            // Pausing always reverts to the non-selection status bar style, regardless of
            // selectedCount. ON_RESUME restores the right one.
            Lifecycle.Event.ON_PAUSE -> {
                applyStatusBarStyle(
                    false,
                    bindingToolbar.viewStatusBar,
                )
            }

            // Releases the listener, the lifecycle and the helper so the controller holds no
            // screen callbacks after destruction.
            Lifecycle.Event.ON_DESTROY -> {
                listener = null
                lifecycle?.removeObserver(this)
                lifecycle = null
                statusBarHelper = null
            }

            else -> {
            }
        }
    }

    /**
     * Passing true makes all three buttons non-clickable. Passing false makes them clickable
     * again.
     */
    fun setClickEnabled(disable: Boolean) {
        bindingToolbar.viewToolbarNavigation.isClickable = !disable
        bindingToolbar.labelToolbarAction.isClickable = !disable
        bindingToolbar.viewToolbarDelete.isClickable = !disable
    }

    /**
     * Non-positive heights are ignored. Reassigning layoutParams makes the view lay out again with
     * the new height.
     */
    fun setStatusBarHeight(height: Int) {
        if (height <= 0) {
            return
        }
        val layoutParams = bindingToolbar.viewStatusBar.layoutParams
        layoutParams.height = height
        bindingToolbar.viewStatusBar.layoutParams = layoutParams
    }
}
