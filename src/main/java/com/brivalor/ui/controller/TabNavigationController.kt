/*
 * Wraps a TabNavigationView: it tracks the selected tab, shows or hides the bar, and records an
 * event whenever the current tab label changes. Each selection, whether a user tap through the
 * listener or a selectTab call, runs onTabChanged. That method writes the tab's label into
 * KKApp.referrerUrl and logs the switch from the old label. User taps also reach the callback, but
 * only when more than 200 ms have passed since the previous tap. Showing, hiding and theme
 * application tell the callback through onVisibilityChanged.
 */
package com.brivalor.ui.controller

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.service.`object`.eventlog.KKEventLog
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.TabNavigationView
import com.brivalor.ui.util.ThemeDecorator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TabNavigationController(
    private val navigationView: TabNavigationView,
    private val themeFactory: ThemeDecorator,
    private val callback: NavigationCallback?,
) : KoinComponent {
    /**
     * Time of the last user tap, in elapsedRealtime milliseconds. It starts at 0, so the first tap
     * passes the debounce check.
     */
    private var lastTabTime = 0L
    private val lazyUserInfo: Lazy<UserInfo> = inject<UserInfo>()

    init {
        navigationView.setOnTabItemSelectedListener(object : TabNavigationView.OnTabItemSelectedListener {
            override fun onTabSelected(tabId: Int) {
                onTabChanged(tabId)
                // Only notify the callback when the previous selection is not too recent
                if (SystemClock.elapsedRealtime() - lastTabTime > TAB_DEBOUNCE_MS) callback?.onTabSelected(tabId)
                // This is updated even for suppressed taps. Taps at 0, 150 and 300 ms therefore
                // notify the callback only once, since each 150 ms gap is under 200.
                lastTabTime = SystemClock.elapsedRealtime()
            }
        })
    }

    val selectedIndex: Int
        get() = navigationView.getSelectedTabId()

    /**
     * Zero while hidden; otherwise the bar's default height plus the theme's tab bar offset.
     */
    val navigationHeight: Int
        get() = if (isVisible) navigationView.getDefaultHeight() + themeFactory.getTabBarOffset() else 0

    val hasTabs: Boolean
        get() = navigationView.childCount != 0

    val isVisible: Boolean
        get() = navigationView.visibility == View.VISIBLE

    fun hideNavigation() {
        if (isVisible) {
            navigationView.visibility = View.GONE
            callback?.onVisibilityChanged()
        }
    }

    fun resetTabs() {
        navigationView.build()
    }

    /**
     * Non-positive ids and the already-selected tab are ignored. A change is logged, but the
     * callback is not called here.
     */
    fun selectTab(tabId: Int) {
        if (tabId > 0 && selectedIndex != tabId) {
            navigationView.setCurrentTab(tabId)
            onTabChanged(tabId)
        }
    }

    fun applyTheme() {
        themeFactory.decorateNavigation(navigationView)
        callback?.onVisibilityChanged()
    }

    fun showNavigation() {
        if (!isVisible) {
            navigationView.visibility = View.VISIBLE
            callback?.onVisibilityChanged()
        }
    }

    fun highlightTab(tabId: Int) {
        navigationView.selectTab(tabId)
    }

    /**
     * tab_for_you is chosen when the user prefers it or the user is active; otherwise tab_my is
     * chosen. The chosen tab is highlighted and its id returned.
     */
    fun resolveDefaultTab(): Int {
        val targetId = when {
            PreferenceManager2.getUserScopedStoreN().isForYouTabPreferred() || lazyUserInfo.value.isActive() -> ResourceIds.ViewIds.tab_for_you
            else -> ResourceIds.ViewIds.tab_my
        }
        highlightTab(targetId)

        return targetId
    }

    interface NavigationCallback {
        fun onTabSelected(tabId: Int)
        fun onVisibilityChanged()
    }

    fun refreshTabs() {
        navigationView.resetTabState()
    }

    private fun updateCurrentScreenName(tabId: Int) {
        // Unknown ids store an empty string, which logTabSwitch later reports as initial.
        KKApp.referrerUrl = when (tabId) {
            ResourceIds.ViewIds.tab_my -> "my library"
            ResourceIds.ViewIds.tab_discover -> "discover"
            ResourceIds.ViewIds.tab_listen_with -> "listen with"
            ResourceIds.ViewIds.tab_search -> "search"
            ResourceIds.ViewIds.tab_for_you -> "for you"
            else -> ""
        }
    }

    private fun logTabSwitch(previousTab: String, currentTab: String) {
        // An empty previous label is reported as initial. That happens before any label was
        // stored, or after an unknown id.
        val originTab = if (TextUtils.isEmpty(previousTab) || previousTab == "") "initial" else previousTab
        val event: KKEventLog = EventLogBuilder("Switch system tab")
            .setScreenName(KKApp.pendingDeepLink)
            .setSystemTab(originTab)
            .setObjectType("system tab")
            .setObjectId(currentTab)
            .setSourceType("system tab")
            .setSourceId(originTab)
            .setSwitchTo(currentTab)
            .setVersion("1.1")
            .build()
        EventLogController.recordEvent(event)
    }

    private fun onTabChanged(tabId: Int) {
        val previousTab = KKApp.referrerUrl
        updateCurrentScreenName(tabId)
        // Logging only on a changed label means reselecting the current tab records nothing, and
        // neither does moving between two unknown ids.
        if (KKApp.referrerUrl != previousTab) logTabSwitch(previousTab, KKApp.referrerUrl)
    }

    companion object {
        private const val TAB_DEBOUNCE_MS = 200
    }
}
