package com.brivalor.discover.v5.podcast.fragment

import android.os.Bundle
import app.behavior.BehaviorCriteria
import com.brivalor.ui.fragment.base.BaseFragment

/**
 * The page of one podcast episode.
 */
class PodcastEpisodeFragment : BaseFragment() {
    companion object {
        private const val ARG_EPISODE_ID = "episode_id"
        private const val ARG_CRITERIA = "criteria"
        private const val ARG_STREAM_END_SOURCE_TYPE = "stream_end_source_type"

        @JvmStatic
        fun newInstance(episodeId: String, criteria: BehaviorCriteria? = null, streamEndSourceType: String? = null): PodcastEpisodeFragment {
            val fragment = PodcastEpisodeFragment()
            val args = Bundle()
            args.putString(ARG_EPISODE_ID, episodeId)
            args.putSerializable(ARG_CRITERIA, criteria)
            args.putString(ARG_STREAM_END_SOURCE_TYPE, streamEndSourceType)
            fragment.arguments = args
            return fragment
        }
    }
}
