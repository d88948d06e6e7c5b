package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import com.brivalor.mylibrary.view.behavior.MyLibraryBehavior
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.CancelItem
import com.brivalor.ui.fragment.actiondialog.item.CheckActionItem
import com.brivalor.ui.fragment.actiondialog.item.GroupItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.coroutines.CoroutineContext

/**
 * A process-wide singleton that is also a CoroutineScope, so the bare launch calls below use
 * MainScope, not any dialog's lifecycle. Work started from a dialog keeps running after that
 * dialog is dismissed.
 */
object ActionDialogFactory : KoinComponent, CoroutineScope {

    /**
     * Resolved from Koin when the object is first initialised, so Koin must be started before any
     * factory method is called.
     */
    private val controller: PlaybackService = get()
    private val scope: CoroutineScope = MainScope()

    /**
     * MainScope is a SupervisorJob on Dispatchers.Main. A failing launched block does not cancel
     * the others, and every block runs on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }

    interface DialogCallback {
        fun onAction(dialog: ActionDialogFragment) {}
    }

    /**
     * Builds a collect action, a download action and a cancel footer, in that order.
     */
    @JvmStatic
    fun createCollectDialog(
        context: Context, isCollected: Boolean, episodeId: String, channelId: String, episodeTitle: String, channelTitle: String, image: String,
        podcastDownload: PodcastDownloadEntity?,
        collectAction: () -> Unit,
        deleteAction: () -> Unit,
        downloadFailed: () -> Unit
    ): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        // Only the icon and label depend on isCollected. The same collectAction runs either way,
        // so the caller decides between adding and removing.
        val collectImage = if (isCollected) R.drawable.ic_collected_32_gray else R.drawable.ic_collect_32_gray
        val collectText = if (isCollected) context.getString(R.string.remove_collection) else context.getString(R.string.collections)
        builder.addActionItem(
            collectImage, collectText,
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    collectAction.invoke()
                    dialog.dismiss()
                }
            }
        )

        // Download states 0 and 1 can still be cancelled, state 2 is a finished download
        val downloadImage = podcastDownload?.let {
            // States 0, 1 and 2 share the removed icon. A null entity or any other state shows the
            // plain download icon.
            when (it.getDownloadState()) {
                0, 1, 2 -> R.drawable.ic_download_removed_32_gray
                else -> R.drawable.ic_download_32_gray
            }
        } ?: R.drawable.ic_download_32_gray
        val downloadText = podcastDownload?.let {
            when (it.getDownloadState()) {
                0, 1 -> context.getString(R.string.cancel_download)
                2 -> context.getString(R.string.delete_podcast_download)
                else -> context.getString(R.string.podcast_download)
            }
        } ?: context.getString(R.string.podcast_download)
        builder.addActionItem(
            downloadImage, downloadText,
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    // Mirrors the labels above: null starts a new download, states 0 to 2 remove
                    // the download, and any other state retries it.
                    if (podcastDownload == null) {
                        launch {
                            PodcastEpisodeDownloadCoroutine(episodeId, channelId, episodeTitle, channelTitle, image, downloadFailed)
                        }
                        dialog.dismiss()
                    } else if (podcastDownload.getDownloadState() == 0 || podcastDownload.getDownloadState() == 1 || podcastDownload.getDownloadState() == 2) {
                        launch {
                            PodcastEpisodeFetchCoroutine(episodeId)
                        }
                        // Dispatchers.Main posts the launched block instead of running it in
                        // place. So deleteAction and dismiss finish before the fetch starts, and
                        // nothing here waits for it.
                        deleteAction.invoke()
                        dialog.dismiss()
                    } else {
                        launch {
                            PodcastEpisodeDownloadRetryCoroutine(episodeId, channelId, episodeTitle, channelTitle, image, downloadFailed)
                        }
                        dialog.dismiss()
                    }
                }
            }
        )
        // The footer only closes the dialog and triggers no action.
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })
        return builder.build()
    }

    /**
     * Adds the suffix at most once. "Rock" gives "Rock Song Menu", "Rock Song Menu" is unchanged,
     * and null or "" gives "".
     */
    private fun withSongMenuSuffix(title: String?) = when (!title.isNullOrEmpty() && !title.endsWith(" Song Menu")) {
        true -> "$title Song Menu"
        else -> title ?: ""
    }

    @JvmStatic
    fun createShareDialog(context: Context, shareUrl: String, shareTitle: String): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        builder.addActionItem(
            R.drawable.ic_share_32_gray,
            context.getString(R.string.share_playlist),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    // The fragment manager is read from the dialog before dismiss is called on it.
                    showShareLinkDialog(context, dialog.fragmentManager, shareTitle, shareUrl)
                    dialog.dismiss()
                }
            }
        )
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })
        return builder.build()
    }

    @JvmStatic
    fun createDeleteTracksDialog3(context: Context, tracks: ArrayList<Track>, tid: Int): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        builder.addActionItem(
            R.drawable.ic_edit_32_gray,
            context.getString(R.string.delete),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    // There is no dismiss here. The dialog is handed to ShareHelper.deleteTracks,
                    // which decides what happens to it.
                    ShareHelper.deleteTracks(tracks, 0, tid, 6, dialog)
                }
            }
        )
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })
        return builder.build()
    }

    @JvmStatic
    fun createSortDialog2(context: Context, sortType: Int): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        // Pre-check rule: sortType 2 checks title, 1 checks artist and 3 checks date collected.
        // Any other value leaves nothing checked.
        builder.addTitle(context.getString(R.string.sort_title))
        builder.addSingleCheckGroup(object : GroupItem.GroupMemberClickListener<CheckActionItem> {
            override fun onMemberClick(clickedItem: CheckActionItem, memberItemList: ArrayList<CheckActionItem>, dialog: ActionDialogFragment) {
                // Clicking the item that is already checked only dismisses. No preference is
                // written and no sort is applied.
                if (!clickedItem.isCheckIconVisible()) {
                    clickedItem.setChecked(true)
                    for (item in memberItemList) {
                        if (item != clickedItem) {
                            item.setChecked(false)
                        }
                    }
                    // Runs the clicked item's listener, which stores the sort type and calls
                    // onSortSelected, before the player re-sorts.
                    clickedItem.performAction()

                    // Skipped when there is no player.
                    BRIVALORService.getPlayer()?.applySort(4, 0, false, true)
                }
                dialog.dismiss()
            }
        },
            CheckActionItem.InitData
                (
                (sortType == 2),
                context.getString(R.string.sort_by_song_title),
                object : ActionItem.ItemClickListener<CheckActionItem> {
                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                        // The stored value uses the same numbering as sortType, so the next dialog
                        // opens with this item checked.
                        PreferenceManager2.getUserScopedStoreR().setSortType(2)
                        ShareHelper.onSortSelected(dialog)
                    }
                }),
            CheckActionItem.InitData
                (
                (sortType == 1),
                context.getString(R.string.sort_by_artist_name),
                object : ActionItem.ItemClickListener<CheckActionItem> {
                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                        PreferenceManager2.getUserScopedStoreR().setSortType(1)
                        ShareHelper.onSortSelected(dialog)
                    }
                }),
            CheckActionItem.InitData
                (
                (sortType == 3),
                context.getString(R.string.sort_by_date_collected),
                object : ActionItem.ItemClickListener<CheckActionItem> {
                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                        PreferenceManager2.getUserScopedStoreR().setSortType(3)
                        ShareHelper.onSortSelected(dialog)
                    }
                })
        )
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })

        return builder.build()
    }

    @JvmStatic
    fun createRemoveTracksDialog(context: Context, tracks: ArrayList<Track>, tid: Int): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        builder.addActionItem(R.drawable.ic_edit_32_gray, context.getString(R.string.delete), object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
            override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                // Same flow as createDeleteTracksDialog3 apart from the fourth argument to
                // deleteTracks. There is no dismiss here either.
                ShareHelper.deleteTracks(tracks, 0, tid, 7, dialog)
            }
        })
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })

        return builder.build()
    }

    @JvmStatic
    fun createProfileDialog(context: Context, profile: UserHomeInfo): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        builder.addActionItem(
            R.drawable.ic_edit_32_gray,
            context.getString(R.string.edit_profile),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    // Unlike the my-profile item, this does not dismiss the dialog itself.
                    ShareHelper.openEditProfile(dialog)

                    MyLibraryBehavior().logUserEdit("menu")
                }
            }
        )
        // This drawable comes from the app module's R, not the service R used elsewhere.
        builder.addActionItem(
            com.tortenia.brivalor.android.R.drawable.ic_my_profile_32_gray,
            context.getString(R.string.my_profile),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    ShareHelper.openProfile(profile, dialog)

                    // Logged after the profile is opened and before the dialog closes.
                    MyLibraryBehavior().logUserClick("menu")
                    dialog.dismiss()
                }
            }
        )
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })
        return builder.build()
    }
}
