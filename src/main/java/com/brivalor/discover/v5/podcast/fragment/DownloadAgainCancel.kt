package com.brivalor.discover.v5.podcast.fragment

import android.content.Context
import android.content.DialogInterface
import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastChannelViewModel
import com.brivalor.library.dialog.DialogManager

/**
 * Declining the new download removes the episode's old download.
 */
internal class DownloadAgainCancel(
    private val fragment: PodcastChannelFragment,
    private val info: PodcastChannelViewModel.DownloadAgainInfo
) : DialogManager.ClickCallback() {
    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
        fragment.viewModel.deleteDownload(info.episodeId)
    }
}
