/*
 * A ConstraintLayout that, when build() is called, stacks a separator line, a horizontal
 * RadioGroup of five icon-and-label tabs, and a vertical container holding a resizable bottom
 * view. Tab selection reaches the single OnTabItemSelectedListener in two ways: through the
 * group's check-change callback, and through each tab's click listener when the tab is already
 * selected. checkNotifiedTabId is shared between these paths so that the click following a check
 * change is not reported a second time. Until build() runs, tabGroup is null and the tab methods
 * do nothing or return -1 or null.
 */
package com.brivalor.ui.customUI

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.brivalor.service.ResourceIds
import com.tortenia.brivalor.android.AppResources

class TabNavigationView(context: Context, attrs: AttributeSet) :
	ConstraintLayout(context, attrs),
	RadioGroup.OnCheckedChangeListener {
	private var tabGroup: RadioGroup? = null
	private var bottomView: View? = null
	private var selectedListener: OnTabItemSelectedListener? = null
	/**
	 * Id of the tab whose check change was just reported, or -1 when no report is pending.
	 */
	private var checkNotifiedTabId = -1

	/**
	 * Pixel sizes read once at construction, so they are available before build() adds any views.
	 */
	private val verticalPadding = readDimension(AppResources.DimenIds.nav_padding_vertical)
	private val separatorHeight = readDimension(AppResources.DimenIds.nav_separator_height)
	private val drawablePadding = readDimension(AppResources.DimenIds.nav_compound_drawable_padding)
	private val iconHeight = readDimension(AppResources.DimenIds.nav_icon_height)
	private val textSize = readDimension(AppResources.DimenIds.nav_text_size)

	init {
		layoutParams = ConstraintLayout.LayoutParams(
			ConstraintLayout.LayoutParams.MATCH_PARENT,
			ConstraintLayout.LayoutParams.WRAP_CONTENT
		)
		setBackgroundColor(ContextCompat.getColor(context, ResourceIds.ColorRes.app_background))
	}

	private fun addNavigationBar() {
		val navigationBarContainer = LinearLayout(context).apply {
			id = ResourceIds.ViewIds.container_navigation_bar
			background = null
			orientation = LinearLayout.VERTICAL
			layoutParams = ConstraintLayout.LayoutParams(
				ConstraintLayout.LayoutParams.MATCH_PARENT,
				ConstraintLayout.LayoutParams.WRAP_CONTENT
			).apply {
				startToStart = ConstraintSet.PARENT_ID
				endToEnd = ConstraintSet.PARENT_ID
				topToBottom = ResourceIds.ViewIds.layout_tabs
			}
		}
		addView(navigationBarContainer)

		bottomView = View(context).apply {
			id = ResourceIds.ViewIds.view_navigation_bar
			background = null
			layoutParams = ConstraintLayout.LayoutParams(
				ConstraintLayout.LayoutParams.MATCH_PARENT,
				ConstraintLayout.LayoutParams.WRAP_CONTENT
			)
		}.also {
			navigationBarContainer.addView(it)
		}
	}

	/**
	 * Does nothing if addTabGroup has not run yet.
	 */
	private fun addTab(id: Int, @StringRes text: Int, @DrawableRes icon: Int) {
		tabGroup?.run {
			val tab = TabRadioButton(context).apply {
				setId(id)
				setText(getContext().getString(text))
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
				setTextColor(ContextCompat.getColorStateList(context, AppResources.color.selector_bottom_navigation))
				setTextSize(TypedValue.COMPLEX_UNIT_PX, this@TabNavigationView.textSize.toFloat())
				background = null
				buttonDrawable = null
				compoundDrawablePadding = drawablePadding
				val iconDrawable = ContextCompat.getDrawable(context, icon)
				// setCompoundDrawables draws nothing without bounds, so the icon is given a square
				// of iconHeight on each side.
				iconDrawable?.setBounds(0, 0, iconHeight, iconHeight)
				setCompoundDrawables(null, iconDrawable, null, null)
				setPadding(0, verticalPadding, 0, verticalPadding)
				gravity = Gravity.CENTER
				// Each tab has weight 1, so the five tabs split the group's width equally.
				layoutParams = RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.MATCH_PARENT,
					RadioGroup.LayoutParams.WRAP_CONTENT,
					1f
				)
				// Clicking the already selected tab notifies the listener again
				setOnClickListener(OnClickListener {
					// For a tap on an unselected tab, the check change runs first and sets
					// checkNotifiedTabId to this id, so this click is dropped. Tapping the already
					// checked tab causes no check change, and so this branch reports the
					// reselection.
					val notifiedByCheck = checkNotifiedTabId == getId()
					checkNotifiedTabId = -1
					if (!notifiedByCheck && isSelectedTab(getId())) {
						selectedListener?.onTabSelected(getId())
					}
				})
			}
			addView(tab)
		}
	}

	private fun addTabs() {
		addTab(ResourceIds.ViewIds.tab_for_you, ResourceIds.StringIds.tab_for_you, AppResources.Drawable2.selector_nav_for_you)
		addTab(ResourceIds.ViewIds.tab_discover, ResourceIds.StringIds.discover, AppResources.Drawable2.selector_nav_discover)
		addTab(ResourceIds.ViewIds.tab_listen_with, ResourceIds.StringIds.people, AppResources.Drawable2.selector_nav_listen_with)
		addTab(ResourceIds.ViewIds.tab_search, ResourceIds.StringIds.search, AppResources.Drawable2.selector_nav_search)
		addTab(ResourceIds.ViewIds.tab_my, ResourceIds.StringIds.my_library, AppResources.Drawable2.selector_nav_my)
	}

	private fun addTabGroup() {
		val group = RadioGroup(context).apply {
			id = ResourceIds.ViewIds.layout_tabs
			orientation = RadioGroup.HORIZONTAL
			// A width of 0 with both start and end constraints makes the group span the parent.
			layoutParams = ConstraintLayout.LayoutParams(
				0,
				ConstraintLayout.LayoutParams.WRAP_CONTENT
			).apply {
				startToStart = ConstraintSet.PARENT_ID
				endToEnd = ConstraintSet.PARENT_ID
				topToBottom = ResourceIds.ViewIds.separator
			}
		}
		tabGroup = group
		addView(group)
		// The listener is attached as soon as the group exists, so checks made while it stays
		// attached are reported.
		addCheckListener()
	}

	private fun addSeparator() {
		View(context).apply {
			id = ResourceIds.ViewIds.separator
			setBackgroundColor(ContextCompat.getColor(context, ResourceIds.ColorRes.separator_line))
			val layoutParams = ConstraintLayout.LayoutParams(
				0,
				separatorHeight
			).apply {
				startToStart = ConstraintSet.PARENT_ID
				endToEnd = ConstraintSet.PARENT_ID
				topToTop = ConstraintSet.PARENT_ID
			}
			setLayoutParams(layoutParams)
		}.let {
			addView(it)
		}
	}

	private fun readDimension(@DimenRes id: Int): Int {
		return context.resources.getDimensionPixelSize(id)
	}

	private fun removeCheckListener() {
		tabGroup?.run {
			setOnCheckedChangeListener(null)
		}
	}

	private fun addCheckListener() {
		tabGroup?.run {
			setOnCheckedChangeListener(this@TabNavigationView)
		}
	}

	private fun setTabActivated(@IdRes id: Int, isActivated: Boolean) {
		findTab(id)?.run {
			setShowIndicator(isActivated)
		}
	}

	fun getDefaultHeight(): Int {
		// For example, with padding 8, separator 1, drawable padding 4, icon 24 and text size 12,
		// this gives 2*8+1+4+24+12 = 57 pixels.
		return 2 * verticalPadding + separatorHeight + drawablePadding + iconHeight + textSize
	}

	fun selectTab(@IdRes id: Int) {
		// A repeated selection produces no check change, so the listener is called directly.
		if (isSelectedTab(id)) {
			selectedListener?.onTabSelected(id)
		} else {
			tabGroup?.check(id)
			// check() has just reported through onCheckedChanged, and no click follows to clear
			// the marker, so it is cleared here.
			checkNotifiedTabId = -1
		}
	}

	fun getSelectedTabId(): Int {
		return tabGroup?.checkedRadioButtonId ?: -1
	}

	fun findTab(@IdRes id: Int): TabRadioButton? {
		tabGroup?.run {
			// Children that are not TabRadioButton become null and never match; null is returned
			// when nothing matches.
			val len = childCount
			return (0 until len)
				.map {
					getChildAt(it) as? TabRadioButton
				}
				.find {
					it?.id == id
				}
		}
		return null
	}

	fun build() {
		// Views are added in this order because the group is constrained below the separator and
		// the bar container is constrained below the group.
		removeAllViews()
		addSeparator()
		addTabGroup()
		addTabs()
		addNavigationBar()
		resetTabState()
	}

	fun isSelectedTab(@IdRes id: Int): Boolean {
		// The guard keeps -1, the value when nothing is checked, from counting as a match.
		return id > 0 && getSelectedTabId() == id
	}

	override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
		checkNotifiedTabId = checkedId
		selectedListener?.onTabSelected(checkedId)
	}

	override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
		super.dispatchRestoreInstanceState(container)
		// A check that the restore fires is not followed by a click.
		checkNotifiedTabId = -1
	}

	fun resetTabState() {
		setTabActivated(ResourceIds.ViewIds.tab_listen_with, false)
	}

	fun setBottomViewHeight(height: Int) {
		bottomView?.run {
			val layoutParams = layoutParams
			layoutParams.height = height
			setLayoutParams(layoutParams)
		}
	}

	fun setCurrentTab(@IdRes id: Int) {
		// Detaching the listener stops check() from reporting, but selecting the tab that is
		// already selected still calls the listener from selectTab.
		removeCheckListener()
		selectTab(id)
		addCheckListener()
	}

	fun setItemTextColor(colors: ColorStateList) {
		tabGroup?.run {
			val len = childCount
			(0 until len)
				.map {
					getChildAt(it) as? RadioButton
				}
				.forEach {
					// This replaces the selector color list that addTab gives each tab.
					it?.setTextColor(colors)
				}
		}
	}

	fun setOnTabItemSelectedListener(listener: OnTabItemSelectedListener?) {
		selectedListener = listener
	}

	interface OnTabItemSelectedListener {
		fun onTabSelected(@IdRes tabId: Int)
	}
}
