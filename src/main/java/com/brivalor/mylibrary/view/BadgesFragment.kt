/*
 * Shows a badges screen with a toolbar carrying an FAQ menu, a ViewPager of badge pages backed by
 * BadgePagerAdapter, and a TabLayout bound to that pager. onCreate reads the landing tab type from
 * the arguments, and onViewCreated then builds the toolbar, the pager and the tabs in that order.
 * The tab listener records the tab being left so that each switch can be logged with both the old
 * and the new tab key. A toolbar menu click sends a small bundle to the page of the selected tab.
 */
package com.brivalor.mylibrary.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brivalor.badge.view.BadgeLogger
import com.brivalor.badge.view.adapter.BadgePagerAdapter
import com.brivalor.service.ResourceIds
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.R
import org.koin.android.ext.android.get

class BadgesFragment : BaseFragment(), Toolbar.OnMenuItemClickListener {
    override fun getCurrentScreenName(): String = "BadgesFragment"

    companion object {
        /**
         * Argument key for the tab type to open on; onCreate falls back to 2 when it is absent.
         */
        const val LANDING_TAB_KEY = "landing_tab"
    }

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    private var adapter: BadgePagerAdapter? = null
    /**
     * Position of the tab just left; it stays null until the first switch, so the first log call
     * passes null as the old tab.
     */
    private var lastUnselectedTab: Int? = null
    /**
     * A tab type, not a pager position; setupViewPager converts it with getPositionForType.
     */
    private var landingTab: Int = 2

    private fun setupTabs(view: View) {
        appBarLayout = view.findViewById(R.id.appbar)
        tabLayout = view.findViewById(R.id.tabLayout)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.tabGravity = TabLayout.GRAVITY_START

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // do nothing
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // TabLayout reports the unselected tab before the newly selected one, so this
                // value is ready when onTabSelected logs the switch.
                lastUnselectedTab = tab?.position
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                adapter?.let {
                    BadgeLogger.logSwitchTab(it.getTabKey(lastUnselectedTab), it.getTabKey(tab?.position))
                }
                // Fully expands the collapsing app bar, with animation, each time a new tab is
                // chosen.
                appBarLayout.setExpanded(true, true)
            }
        })

        // Needs viewPager to be assigned already, which is why onViewCreated calls setupViewPager
        // before setupTabs.
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun setupToolbar(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        ToolbarBuilder
            .create(toolbar)
            .setTitleResource(ResourceIds.StringIds.listening_achievement)
            .inflateMenu(R.menu.menu_item_faq, this)
            .setCallback(ThemeDecorator(activity))
            .setBackClickListener {
                navigateBack(it)
            }
    }

    /**
     * The view argument is ignored; the press goes to the activity's normal back handling.
     */
    private fun navigateBack(view: View) {
        requireActivity().onBackPressed()
    }

    private fun setupViewPager(view: View) {
        viewPager = view.findViewById(R.id.viewpager)
        // The fragment can outlive its view, so an adapter that already exists is reused and only
        // the first view creation makes a new one.
        adapter = adapter ?: BadgePagerAdapter(childFragmentManager, get<UserInfo>())
        viewPager.adapter = adapter
        // For example, the default landingTab of 2 opens whatever position the adapter maps type 2
        // to; position 0 is used only if the adapter is null.
        viewPager.setCurrentItem(adapter?.getPositionForType(landingTab) ?: 0, true)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableTransitionView()
        // Gives 2 whether the arguments bundle is missing or just lacks the key.
        landingTab = arguments?.getInt(LANDING_TAB_KEY, 2) ?: 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_badges, container, false)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // forward the menu action to the page of the selected tab
        adapter
            ?.getItem(tabLayout.selectedTabPosition)
            ?.let {
                // Every menu item triggers the same message, key "ui_message" with value 20, which
                // reaches the page through its restoreState.
                val uiMessage = Bundle()
                uiMessage.putInt("ui_message", 20)
                it.restoreState(uiMessage)
            }

        // The click is always reported as handled, even when no page was found.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        setupViewPager(view)
        setupTabs(view)
    }
}
