/*
 * Drives the toolbar and status bar of a mood category editing screen, switching between a normal
 * mode (back button, title, Next label) and a selection mode (close button, selected count, delete
 * button). Builder-style setters store settings and return the controller for chaining, and
 * showSelectionMode applies them to the bound views. As a lifecycle observer it wires the three
 * click listeners on create and restyles the status bar on resume and pause. On destroy it drops
 * its listener, helper and lifecycle. A lifecycle has to be attached for clicks to reach the
 * listener at all.
 */
package com.brivalor.playnow.mymoods.controller

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brivalor.service.ResourceIds
import com.brivalor.service.util.DarkModeHelper
import com.brivalor.ui.util.DimensionUtils
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.ToolbarMyMoodsEditCategoryBinding

class MyMoodsEditCategoryToolbarController(
    private val activity: FragmentActivity,
    private val viewStatusBar: View,
    private val bindingToolbar: ToolbarMyMoodsEditCategoryBinding
) : LifecycleEventObserver {

    /**
     * Every callback has an empty default body, so an implementer overrides only the buttons it
     * cares about.
     */
    interface ToolbarActionListener {
        fun onNavigationClicked() {}
        fun onNextClicked() {}
        fun onDeleteClicked() {}
    }

    /**
     * Nulled on ON_DESTROY; the safe call in applyStatusBarStyle then skips this step while the
     * colouring still runs.
     */
    private var statusBarHelper: ThemeDecorator? = ThemeDecorator(activity)
    private var listener: ToolbarActionListener? = null
    /**
     * Last count passed to showSelectionMode. ON_RESUME reuses it to choose between the selection
     * and normal status bar style, so a resumed screen keeps the selection colour while items are
     * selected.
     */
    private var selectedCount = 0
    /**
     * Normal-mode title, kept so that leaving selection mode can restore it after the label showed
     * the selected count.
     */
    private var title = ""
    /**
     * Read only by showSelectionMode when the count is 0 or less; changing it alone does not touch
     * the views.
     */
    private var navigationVisible = true
    private var lifecycle: Lifecycle? = null

    /**
     * Each click reads listener when it happens rather than capturing it. So setListener works
     * before or after binding, and clicks after ON_DESTROY do nothing.
     */
    private fun bindClickListeners() {
        bindingToolbar.toolbarNavigation.setOnClickListener {
            listener?.onNavigationClicked()
        }
        bindingToolbar.labelToolbarNext.setOnClickListener {
            listener?.onNextClicked()
        }
        bindingToolbar.toolbarDelete.setOnClickListener {
            listener?.onDeleteClicked()
        }
    }

    /**
     * With lightStatusBar true, the strip takes the toolbar colour and dark status bar icons are
     * requested. Otherwise it takes the app background colour, and icons are dark only outside
     * night mode. Nothing happens when the activity has no window.
     */
    private fun applyStatusBarStyle(lightStatusBar: Boolean, viewStatusBar: View) {
        activity.window?.let { currentWindow ->

            statusBarHelper?.onWindowStyle(currentWindow, false)

            if (lightStatusBar) {
                viewStatusBar.setBackgroundColor(
                    ContextCompat.getColor(
                        bindingToolbar.root.context,
                        ResourceIds.ColorRes.toolbar
                    )
                )

                WindowCompat.getInsetsController(currentWindow, bindingToolbar.root)
                    .isAppearanceLightStatusBars = true

            } else {
                viewStatusBar.setBackgroundColor(
                    ContextCompat.getColor(
                        bindingToolbar.root.context,
                        ResourceIds.ColorRes.app_background
                    )
                )
                WindowCompat.getInsetsController(currentWindow, bindingToolbar.root)
                    .isAppearanceLightStatusBars = !DarkModeHelper.isNightMode()
            }
        }
    }

    /**
     * addObserver brings a new observer up to the lifecycle's current state. A controller attached
     * to an already resumed owner therefore still gets ON_CREATE and ON_RESUME and binds its
     * clicks.
     */
    fun attachLifecycle(lifecycle: Lifecycle): MyMoodsEditCategoryToolbarController {
        this.lifecycle = lifecycle
        this.lifecycle?.addObserver(this)
        return this
    }

    fun setListener(listener: ToolbarActionListener?): MyMoodsEditCategoryToolbarController {
        this.listener = listener
        return this
    }

    // The buttons become unclickable while isClickable is true.
    fun setClickable(isClickable: Boolean) {
        bindingToolbar.toolbarNavigation.setClickable(!isClickable)
        bindingToolbar.labelToolbarNext.setClickable(!isClickable)
        bindingToolbar.toolbarDelete.setClickable(!isClickable)
    }

    /**
     * Clearing the text leaves only the start drawable; setNextText does the reverse, so icon and
     * text never show together.
     */
    fun setNextIcon(@DrawableRes resId: Int): MyMoodsEditCategoryToolbarController {
        bindingToolbar.labelToolbarNext.text = ""
        bindingToolbar.labelToolbarNext.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)

        return this
    }

    fun setNextText(text: String): MyMoodsEditCategoryToolbarController {
        bindingToolbar.labelToolbarNext.text = text
        bindingToolbar.labelToolbarNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        return this
    }

    fun setTitle(text: String): MyMoodsEditCategoryToolbarController {
        bindingToolbar.labelToolbarTitle.text = text
        title = text
        return this
    }

    /**
     * Takes effect only on the next showSelectionMode call with a count of 0 or less.
     */
    fun setNavigationVisible(isVisible: Boolean): MyMoodsEditCategoryToolbarController {
        navigationVisible = isVisible
        return this
    }

    fun setNextEnabled(enabled: Boolean): MyMoodsEditCategoryToolbarController {
        bindingToolbar.labelToolbarNext.isEnabled = enabled
        return this
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                bindClickListeners()
            }

            // After this the controller no longer holds the listener or the activity-bound helper,
            // and removing itself means no further events arrive.
            Lifecycle.Event.ON_DESTROY -> {
                listener = null
                lifecycle?.removeObserver(this)
                lifecycle = null
                statusBarHelper = null
            }

            Lifecycle.Event.ON_RESUME -> {
                applyStatusBarStyle(selectedCount > 0, viewStatusBar)
            }

            // Pause always restores the normal style, whatever the selection; ON_RESUME puts the
            // selection style back if selectedCount is still above 0.
            Lifecycle.Event.ON_PAUSE -> {
                applyStatusBarStyle(false, viewStatusBar)
            }

            else -> {}
        }
    }

    /**
     * Any count above 0 enters selection mode, and any other count, negative ones included,
     * returns to normal mode; the status bar is restyled either way. For count 3 the title reads
     * the selected string, a space, then 3.
     */
    fun showSelectionMode(count: Int): MyMoodsEditCategoryToolbarController {

        selectedCount = count

        if (count > 0) {
            bindingToolbar.labelToolbarTitle.apply {
                // The cast relies on the title's parent giving it margin layout params;
                // reassigning layoutParams makes the view pick up the new margin.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.setMarginStart(DimensionUtils.dpToPxInt(12))
                layoutParams = params
            }
            bindingToolbar.toolbarNavigation.apply {
                setImageResource(AppResources.Drawable2.ic_close_24_white)
                visibility = View.VISIBLE
                contentDescription = context.getString(ResourceIds.StringIds.acc_close)
            }
            bindingToolbar.contentLayout.setBackgroundColor(
                ContextCompat.getColor(
                    bindingToolbar.root.context,
                    ResourceIds.ColorRes.toolbar
                )
            )
            bindingToolbar.labelToolbarTitle.text = "${
            activity.getString(
                ResourceIds.StringIds.play_now_my_moods_selected
            )
            } $count"
            bindingToolbar.toolbarDelete.visibility = View.VISIBLE
            bindingToolbar.labelToolbarNext.visibility = View.GONE
        } else {
            // Selection mode forces the navigation button visible; here navigationVisible decides
            // again. The title margin follows it, so the title starts at the edge when the button
            // is gone.
            bindingToolbar.toolbarNavigation.apply {
                visibility = if (navigationVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            bindingToolbar.labelToolbarTitle.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                if (navigationVisible) {
                    params.setMarginStart(DimensionUtils.dpToPxInt(12))
                } else {
                    params.setMarginStart(0)
                }
                layoutParams = params
            }
            bindingToolbar.toolbarNavigation.apply {
                setImageResource(AppResources.Drawable2.ic_back_toolbar_primary_icon)
                contentDescription = context
                    .getString(
                        ResourceIds.StringIds.acc_navigation_back
                    )
            }
            bindingToolbar.contentLayout.setBackgroundColor(
                ContextCompat.getColor(
                    bindingToolbar.root.context,
                    ResourceIds.ColorRes.app_background
                )
            )
            bindingToolbar.labelToolbarTitle.text = title
            bindingToolbar.toolbarDelete.visibility = View.GONE
            bindingToolbar.labelToolbarNext.visibility = View.VISIBLE
        }

        applyStatusBarStyle(count > 0, viewStatusBar)

        return this
    }
}
