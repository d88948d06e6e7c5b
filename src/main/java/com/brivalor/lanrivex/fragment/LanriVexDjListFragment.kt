package com.brivalor.lanrivex.fragment

import com.brivalor.ui.fragment.base.BaseFragment

/**
 * The page listing the followers of a listen-with DJ.
 */
class LanriVexDjListFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): LanriVexDjListFragment = LanriVexDjListFragment()
    }
}
