/*
 * Supplies the badge screen's pager pages, one tab for each badge type the user currently
 * qualifies for. getCount rebuilds tabTypes on every call, and every position lookup reads that
 * list, so getCount must run before getItem or getTypeAt. Fragments are cached by position in a
 * SparseArray. A cached fragment is replaced whenever the tab type at its position no longer
 * matches its class, and getItemPosition reports POSITION_NONE for such stale pages so the pager
 * rebuilds them.
 */
package com.brivalor.badge.view.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.brivalor.badge.view.EventBadgeFragment
import com.brivalor.badge.view.FansBadgeListFragment
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.base.BaseFragment

class BadgePagerAdapter(fragmentManager: FragmentManager, private val user: UserInfo) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Tab type codes stored in tabTypes; getCount only ever adds FANS and EVENT.
     */
    object TabType {
        const val TYPE_FANS = 0
        const val TYPE_DEFAULT = 1
        const val TYPE_EVENT = 2
    }

    private val tabTypes = ArrayList<Int>()

    private val fragments = SparseArray<BaseFragment>()

    /**
     * A null position yields "initial". Otherwise the key follows the fragment class, and any
     * class other than FansBadgeListFragment maps to "event". Calling getItem here may create and
     * cache a fragment.
     */
    fun getTabKey(position: Int?): String {
        if (position == null) {
            return "initial"
        }

        val fragment = getItem(position)
        return when (fragment) {
            is FansBadgeListFragment -> "fans"
            is EventBadgeFragment -> "event"
            else -> "event"
        }
    }

    override fun getItem(i: Int): BaseFragment {
        var fragment = fragments.get(i)
        if (fragment == null || !isFragmentValid(i, fragment)) {
            fragment = createFragment(i)
            fragments.put(i, fragment)
        }

        return fragment
    }

    override fun getItemPosition(`object`: Any): Int {
        for (i in tabTypes.indices) {
            val cached = fragments.get(i)
            if (cached === `object` && isFragmentValid(i, cached)) {
                return i
            }
        }
        return POSITION_NONE
    }

    /**
     * Returns 0 when the type is absent. For example, with tabs [EVENT], a request for TYPE_FANS
     * gives the first tab.
     */
    fun getPositionForType(type: Int): Int {
        val idx = tabTypes.indexOf(type)
        return when (idx) {
            -1 -> 0
            else -> idx
        }
    }

    fun getTypeAt(position: Int): Int {
        return tabTypes.getOrNull(position) ?: TabType.TYPE_EVENT
    }

    // Rebuilds the visible tabs from the user's current state.
    override fun getCount(): Int {
        // Example: first launch plus premium gives [FANS, EVENT] and a count of 2; neither
        // condition gives 0 tabs.
        tabTypes.clear()
        if (user.isFirstLaunch) {
            tabTypes.add(TabType.TYPE_FANS)
        }
        if (MembershipUtils.isPremiumMember()) {
            tabTypes.add(TabType.TYPE_EVENT)
        }
        return tabTypes.size
    }

    override fun getPageTitle(i: Int): CharSequence {
        return when (getItem(i)) {
            is FansBadgeListFragment -> KKApp.get().resources.getString(com.brivalor.service.R.string.fans_badge)
            is EventBadgeFragment -> KKApp.get().resources.getString(com.brivalor.service.R.string.event_badge)
            else -> KKApp.get().resources.getString(com.brivalor.service.R.string.event_badge)
        }
    }

    /**
     * Any type other than FANS or EVENT, including DEFAULT, counts as invalid, so such a position
     * never reuses its cached fragment.
     */
    private fun isFragmentValid(position: Int, fragment: Fragment): Boolean {
        var valid = true
        when (tabTypes[position]) {
            TabType.TYPE_FANS -> if (fragment !is FansBadgeListFragment) {
                valid = false
            }
            TabType.TYPE_EVENT -> if (fragment !is EventBadgeFragment) {
                valid = false
            }
            else -> valid = false
        }
        return valid
    }

    private fun createFragment(position: Int): BaseFragment {
        return when (tabTypes[position]) {
            TabType.TYPE_FANS -> FansBadgeListFragment.newInstance(user.refreshToken)
            TabType.TYPE_EVENT -> EventBadgeFragment()
            TabType.TYPE_DEFAULT -> EventBadgeFragment()
            else -> EventBadgeFragment()
        }
    }
}
