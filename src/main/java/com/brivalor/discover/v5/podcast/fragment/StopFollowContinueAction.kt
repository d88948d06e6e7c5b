package com.brivalor.discover.v5.podcast.fragment

import android.content.Context
import android.content.DialogInterface
import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastChannelViewModel
import com.brivalor.library.dialog.DialogManager
import com.brivalor.ui.KKApp

/**
 * Stops following, then plays the channel with the arguments the view model sent.
 */
internal class StopFollowContinueAction(
    private val fragment: PodcastChannelFragment,
    private val info: PodcastChannelViewModel.PlayPodcastInfo
) : DialogManager.ClickCallback() {
    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
        KKApp.channelController.stopFollowing()
        fragment.viewModel.playPodcastChannel(info.screenName, info.sourceType, info.criteria, info.podcastEpisodeInfoList)
    }
}
