package com.brivalor.discover.v5.podcast.fragment

import com.brivalor.ui.fragment.base.BaseFragment

/**
 * The page of the podcast channels the user follows.
 */
class PodcastFollowingFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): PodcastFollowingFragment = PodcastFollowingFragment()
    }
}
