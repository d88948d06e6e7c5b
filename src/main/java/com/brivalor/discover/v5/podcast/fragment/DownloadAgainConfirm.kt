package com.brivalor.discover.v5.podcast.fragment

import android.content.Context
import android.content.DialogInterface
import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastChannelViewModel
import com.brivalor.library.dialog.DialogManager

/**
 * Downloads the episode again.
 */
internal class DownloadAgainConfirm(
    private val fragment: PodcastChannelFragment,
    private val info: PodcastChannelViewModel.DownloadAgainInfo
) : DialogManager.ClickCallback() {
    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
        val episode = info.podcastEpisodeInfo
        fragment.viewModel.podcastDownloadAgain(info.episodeId, episode.channelId, episode.title, episode.channel.title, episode.image ?: "")
    }
}
