package com.brivalor.discover.v5.podcast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.callbacks.SongProgressListener
import com.brivalor.discover.v5.podcast.adapter.PodcastChannelAdapter
import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastFollowedChannelViewModel
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentPodcastFollowedChannelBinding
import com.tortenia.brivalor.android.databinding.LayoutEmptyPodcastFollowedBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The page of the podcast channels the user follows, a page of channels at a time; tapping one
 * opens the channel. With none followed, the page says so.
 */
class PodcastFollowingFragment : BaseFragment(), SongProgressListener, RefreshListViewController.RefreshListener {
    companion object {
        @JvmStatic
        fun newInstance(): PodcastFollowingFragment = PodcastFollowingFragment()
    }

    private var binding by autoCleared<FragmentPodcastFollowedChannelBinding>()
    private val viewModel: PodcastFollowedChannelViewModel by viewModel()
    private val adapter by lazy { PodcastChannelAdapter(listener = this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPodcastFollowedChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(binding.toolbar).setTitle(getString(R.string.podcast_followed_channel_title))
            .setBackClickListener { activity?.supportFragmentManager?.popBackStack() }
        RefreshListViewController(binding.viewRecycler).setLayoutManager(context, LinearLayout.VERTICAL)
            .setRefreshEnabled(false).setRefreshListener(this).setAdapter(adapter)

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.imageLoadingIcon.visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewModel.channels.observe(viewLifecycleOwner) { channels ->
            binding.viewMessage.hide()
            adapter.setChannels(channels)
            adapter.notifyDataSetChanged()
        }
        // The paging offset of the last page: an empty one means there are no more channels.
        viewModel.message.observe(viewLifecycleOwner) { offset -> adapter.setHasMore(offset.isNotEmpty()) }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                PodcastFollowedChannelViewModel.STATE_EMPTY -> {
                    val empty = LayoutEmptyPodcastFollowedBinding.inflate(layoutInflater)
                    empty.titleLabel.setText(R.string.empty_podcast_followed_view_title)
                    empty.subTitleLabel.setText(R.string.empty_podcast_followed_view_sub_title)
                    binding.viewMessage.setCustomView(empty.root)
                    binding.viewMessage.show()
                }
                PodcastFollowedChannelViewModel.STATE_ERROR -> adapter.showLoadMore()
            }
        }
        viewModel.refresh()
    }

    override fun onLoadMore() {
        viewModel.loadMore()
    }

    override fun onSongProgress(type: String, id: String, url: String, position: Int, extra: String?) {
        activity?.supportFragmentManager?.let {
            FragmentSwitcher.replaceFragment(it, PodcastChannelFragment.newInstance(id, null))
        }
    }
}
