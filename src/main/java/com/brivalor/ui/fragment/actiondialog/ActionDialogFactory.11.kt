package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.behavior.ProfileBehavior
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogBannerItem
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.ArtistActionItem
import com.brivalor.ui.fragment.actiondialog.item.CancelItem
import com.brivalor.ui.fragment.actiondialog.item.CheckActionItem
import com.brivalor.ui.fragment.actiondialog.item.GroupItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.card.PodcastEpisode

/**
 * Coroutines started with launch below run on the main dispatcher in a scope owned by this object,
 * not by any dialog, so they keep running after the dialog that started them is dismissed.
 */
object ActionDialogFactory : KoinComponent, CoroutineScope by MainScope() {

    private val useCase: TrackUseCase by inject()

    /**
     * Unlike useCase, which is resolved lazily on first use, these two are resolved as soon as the
     * object is first accessed.
     */
    private val controller: PlaybackService = get()

    private val dataStore: UserInfo = get()

    interface OnPlaylistChangedListener {
        fun onPlaylistChanged()
    }

    /**
     * The empty default body lets implementers ignore the callback.
     */
    interface DialogCreatedListener {
        fun onDialogCreated(dialog: ActionDialogFragment) {}
    }

    interface TrackActionListener : ShareListener {
        fun onTrackClick(track: Track)

        fun onTrackToggle(track: Track, enabled: Boolean)
    }

    /**
     * Builds the podcast episode menu. Row order is the channel banner, then the optional episode
     * banner, the optional collect row, the download row, share, and cancel.
     */
    @JvmStatic
    fun createPodcastEpisodeDialog(
        context: Context,
        manager: FragmentManager?,
        podcastDownload: PodcastDownloadEntity?,
        podcastEpisodeInfo: PodcastEpisode,
        sourceName: String?,
        sourceId: String?,
        showEpisodeItem: Boolean = false,
        showCollectItem: Boolean = false,
        downloadAction: () -> Unit,
        collectAction: (isCollected: Boolean) -> Unit,
    ): ActionDialogFragment {
        val builder = ActionDialogBuilder()
            .addBannerItem(
                podcastEpisodeInfo.channelId,
                context.getString(R.string.channel),
                podcastEpisodeInfo.channel.title,
                podcastEpisodeInfo.channel.image ?: "",
                object : ActionItem.ItemClickListener<ActionDialogBannerItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogBannerItem,
                        dialog: ActionDialogFragment,
                    ) {
                        // The dialog is dismissed whether or not the user is logged in; when
                        // logged out, the user sees only the login toast.
                        if (controller.isLoggedIn) {
                            ActionDialogNavigator.openPodcastChannel(podcastEpisodeInfo.channelId, dialog)
                        } else {
                            Toast.makeText(context, R.string.alert_need_to_login, Toast.LENGTH_LONG).show()
                        }
                        dialog.dismiss()
                    }
                }
            )

        if (showEpisodeItem)
            builder.addBannerItem(
                podcastEpisodeInfo.id,
                context.getString(R.string.episode),
                podcastEpisodeInfo.title,
                podcastEpisodeInfo.image ?: "",
                object : ActionItem.ItemClickListener<ActionDialogBannerItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogBannerItem,
                        dialog: ActionDialogFragment,
                    ) {
                        if (controller.isLoggedIn) {
                            ActionDialogNavigator.openPodcastEpisode(podcastEpisodeInfo.id, dialog)
                        } else {
                            Toast.makeText(context, R.string.alert_need_to_login, Toast.LENGTH_LONG).show()
                        }
                        dialog.dismiss()
                    }
                }
            )

        // The row shows the opposite of the current state. collectAction receives the new state:
        // false after removing, true after adding.
        if (showCollectItem) {
            if (podcastEpisodeInfo.isCollected)
                builder.addIconItemWithBadge(
                    R.drawable.ic_collected_32_gray,
                    context.getString(R.string.remove_collection),
                    object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                        override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                            if (controller.isLoggedIn) {
                                CollectionController(context).removeEpisode(podcastEpisodeInfo.id)
                                collectAction(false)
                            } else {
                                Toast.makeText(context, R.string.alert_need_to_login, Toast.LENGTH_LONG).show()
                            }
                            dialog.dismiss()
                        }
                    }
                )
            else
                builder.addIconItemWithBadge(
                    R.drawable.ic_collect_32_gray,
                    context.getString(R.string.collections),
                    object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                        override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                            if (controller.isLoggedIn) {
                                CollectionController(context).addEpisode(podcastEpisodeInfo.id)
                                collectAction(true)
                            } else {
                                Toast.makeText(context, R.string.alert_need_to_login, Toast.LENGTH_LONG).show()
                            }
                            dialog.dismiss()
                        }
                    }
                )
        }

        // Download states 0 and 1 are in progress, 2 is finished.
        val downloadIcon: Int = podcastDownload?.run {
            // States 0, 1 and 2 share one icon, while the title below tells in-progress and
            // finished downloads apart.
            when (podcastDownload.downloadState) {
                0, 1, 2 -> R.drawable.ic_download_removed_32_gray

                else -> R.drawable.ic_download_32_gray
            }
        } ?: R.drawable.ic_download_32_gray

        val downloadTitle: String = podcastDownload?.run {
            when (podcastDownload.downloadState) {
                0, 1 ->
                    context.getString(R.string.cancel_download)

                2 ->
                    context.getString(R.string.delete_podcast_download)

                else ->
                    context.getString(R.string.podcast_download)
            }
        } ?: context.getString(R.string.podcast_download)

        builder.addIconItemWithBadge(
            downloadIcon,
            downloadTitle,
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    podcastDownload?.run {
                        // Any state other than 0, 1 or 2 is treated like having no download entity
                        // and starts a new download.
                        if (
                            downloadState == 0 ||
                            downloadState == 1 ||
                            downloadState == 2
                        ) {
                            // launch returns at once, so downloadAction and dismiss run before the
                            // use case call finishes.
                            launch { useCase.deletePodcastDownload(podcastEpisodeInfo) }
                            downloadAction()
                            dialog.dismiss()
                        } else {
                            launch { useCase.downloadPodcastEpisode(podcastEpisodeInfo) }
                            downloadAction()
                            dialog.dismiss()
                        }
                    } ?: run {
                        launch { useCase.downloadPodcastEpisode(podcastEpisodeInfo) }
                        dialog.dismiss()
                    }
                }
            }
        )

        builder
            .addIconItemWithBadge(
                R.drawable.ic_share_32_gray,
                context.getString(R.string.share_playlist),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                        // The share dialog is opened with share and collect both enabled, whatever
                        // showCollectItem was for this dialog.
                        sharePodcastEpisode(
                            context = context,
                            manager = manager,
                            episode = podcastEpisodeInfo,
                            position = podcastEpisodeInfo.position,
                            sourceName = sourceName,
                            sourceId = sourceId,
                            showShare = true,
                            showCollect = true,
                        )
                        dialog.dismiss()
                    }
                }
            )
            .addFooterItem(
                object : ActionItem.ItemClickListener<CancelItem> {
                    override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                        dialog.dismiss()
                    }
                }
            )

        return builder.build()
    }

    /**
     * Builds a two-row single-choice sort menu. A row calls action only when it was not already
     * checked.
     */
    @JvmStatic
    fun createSortDialog(
        context: Context,
        descendingChecked: Boolean,
        action: (ascending: Boolean) -> Unit,
    ): ActionDialogFragment {
        return ActionDialogBuilder()
            .addTitle(context.getString(R.string.sort_title))
            .addSingleCheckGroup(
                object : GroupItem.GroupMemberClickListener<CheckActionItem> {
                    override fun onMemberClick(
                        clickedItem: CheckActionItem,
                        memberItemList: ArrayList<CheckActionItem>,
                        dialog: ActionDialogFragment,
                    ) {
                        // Tapping the row that is already checked does nothing except close the
                        // dialog.
                        if (clickedItem.isCheckIconVisible().not()) {
                            clickedItem.isChecked = true
                            // Unchecks every other member so that only the tapped row stays
                            // checked.
                            for (item in memberItemList) {
                                if (item != clickedItem) item.isChecked = false
                            }
                            clickedItem.performAction()
                        }
                        dialog.dismiss()
                    }
                },
                CheckActionItem.InitData(
                    descendingChecked,
                    context.getString(R.string.sort_by_date_desc),
                    object : ActionItem.ItemClickListener<CheckActionItem> {
                        override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                            action(true)
                        }
                    }
                ),
                CheckActionItem.InitData(
                    !descendingChecked,
                    context.getString(R.string.sort_by_date_asc),
                    object : ActionItem.ItemClickListener<CheckActionItem> {
                        override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                            action(false)
                        }
                    }
                ),
            )
            .addFooterItem(
                object : ActionItem.ItemClickListener<CancelItem> {
                    override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                        dialog.dismiss()
                    }
                }
            )
            .build()
    }

    /**
     * Builds the legacy profile menu. Artist rows and the edit row depend on comparing
     * accountConstants with dataStore.expireTime.
     */
    @JvmStatic
    @Deprecated("Be replaced with Profile v2")
    fun createProfileDialog(
        context: Context,
        profile: UserHomeInfo,
        behavior: ProfileBehavior,
    ): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        // Artist rows appear only when the values differ, and the edit row only when they are
        // equal, so a dialog never has both.
        if (
            profile.userInfo.accountConstants != dataStore.expireTime &&
            profile.userInfo.relatedArtists.isNotEmpty()
        ) {
            // One row is added per related artist, in list order. An empty list adds none.
            for (artist in profile.userInfo.relatedArtists) {
                builder.addArtistItem(
                    artist,
                    160,
                    context.getString(R.string.artist_info),
                    artist.name,
                    object : ActionItem.ItemClickListener<ArtistActionItem> {
                        override fun onItemClick(actionItem: ArtistActionItem, dialog: ActionDialogFragment) {
                            ActionDialogNavigator.openArtist(artist, dialog)
                        }
                    }
                )
            }
        }

        if (profile.userInfo.accountConstants == dataStore.expireTime) {
            builder.addIconItemWithBadge(
                R.drawable.ic_edit_32_gray,
                context.getString(R.string.edit_profile),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                        // The edit row does not dismiss the dialog itself, unlike the share and
                        // cancel rows.
                        ActionDialogNavigator.openProfileEditor(dialog)
                        behavior.logSelfProfileMenuEdit()
                    }
                }
            )
        }

        builder.addIconItemWithBadge(
            R.drawable.ic_share_32_gray,
            context.getString(R.string.share_playlist),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    // The title is formatted from label_profile_info with trialType filled into
                    // its format argument.
                    val shareTitle = String.format(
                        dialog.kkActivity.getResources().getString(R.string.label_profile_info),
                        profile.userInfo.trialType
                    )
                    shareProfile(
                        context = context,
                        manager = dialog.parentFragmentManager,
                        profile = profile,
                        title = shareTitle
                    )
                    dialog.dismiss()
                }
            }
        )

        builder.addFooterItem(
            object : ActionItem.ItemClickListener<CancelItem> {
                override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                    dialog.dismiss()
                }
            }
        )

        return builder.build()
    }

}
