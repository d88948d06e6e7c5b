package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.os.Bundle
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.Track
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.SortUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.LibraryTrackListFragment
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogPhotoItem
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.CancelItem
import com.brivalor.ui.fragment.actiondialog.item.CheckActionItem
import com.brivalor.ui.fragment.actiondialog.item.GroupItem
import com.brivalor.ui.fragment.actiondialog.item.PhotoActionItem
import com.brivalor.ui.util.FragmentSwitcher
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Being an object, the controller below is resolved through Koin when the object is first used, so
 * Koin must already be started before any factory method runs.
 */
object ActionDialogFactory : KoinComponent, CoroutineScope {

    private val controller: PlaybackService = get()

    /**
     * The default onAction does nothing, so implementers override only what they need.
     */
    interface DialogCallback {
        fun onAction(dialog: ActionDialogFragment) {}
    }

    interface TrackActionListener : ShareListener {
        fun onTrackToggled(track: Track, isAdding: Boolean)
        fun onTrackSelected(track: Track)
    }

    interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }

    /**
     * JvmStatic lets Java callers use ActionDialogFactory.createSortDialog without going through
     * INSTANCE.
     */
    @JvmStatic
    fun createSortDialog(
        context: Context,
        sourceType: Int,
        identifiedId: String,
        currentSortType: Int,
        isMySharedPlaylist: Boolean
    ): ActionDialogFragment {
        // Only the label changes; both labels store sort type 3, so a shared playlist's custom
        // order and the default order share one stored value.
        val defaultSortTitle = when (isMySharedPlaylist) {
            true -> context.getString(R.string.sort_by_custom)
            false -> context.getString(R.string.sort_by_default)
        }

        // Sort types: 3 = custom/default order, 2 = song name, 1 = singer name
        return ActionDialogBuilder()
            .addTitle(context.getString(R.string.sort_title))
            .addSingleCheckGroup(
                object :
                    GroupItem.GroupMemberClickListener<CheckActionItem> {
                    override fun onMemberClick(
                        clickedItem: CheckActionItem,
                        memberItemList: ArrayList<CheckActionItem>,
                        dialog: ActionDialogFragment
                    ) {
                        // Clicking the option that already shows its check stores nothing and only
                        // closes the dialog.
                        if (!clickedItem.checkIconVisible) {
                            clickedItem.isChecked = true

                            // Unchecking the other members keeps exactly one option checked in the
                            // group.
                            for (i in memberItemList)
                                if (i != clickedItem)
                                    i.isChecked = false

                            clickedItem.performAction()
                        }
                        // Dismissal runs whether or not a new sort was chosen.
                        dialog.dismiss()
                    }
                },
                CheckActionItem.InitData(
                    currentSortType == 3,
                    defaultSortTitle,
                    object :
                        ActionItem.ItemClickListener<CheckActionItem> {
                        override fun onItemClick(
                            actionItem: CheckActionItem,
                            dialog: ActionDialogFragment
                        ) {
                            // The stored value is keyed by sourceType and identifiedId, and must
                            // match the currentSortType comparison above (3 here) so the check
                            // lands on this row next time.
                            PreferenceManager2.getUserScopedStoreR()
                                .setSortType(
                                    sourceType,
                                    identifiedId,
                                    3
                                )
                            ActionDialogUtils.onSortSelected(dialog)
                        }
                    }
                ),
                CheckActionItem.InitData(
                    currentSortType == 2,
                    context.getString(R.string.sort_by_song_name),
                    object :
                        ActionItem.ItemClickListener<CheckActionItem> {
                        override fun onItemClick(
                            actionItem: CheckActionItem,
                            dialog: ActionDialogFragment
                        ) {
                            PreferenceManager2.getUserScopedStoreR().setSortType(
                                sourceType,
                                identifiedId,
                                2
                            )
                            ActionDialogUtils.onSortSelected(dialog)
                        }
                    }),
                CheckActionItem.InitData(
                    currentSortType == 1,
                    context.getString(R.string.sort_by_singer_name),
                    object :
                        ActionItem.ItemClickListener<CheckActionItem> {
                        override fun onItemClick(
                            actionItem: CheckActionItem,
                            dialog: ActionDialogFragment
                        ) {
                            PreferenceManager2.getUserScopedStoreR().setSortType(
                                sourceType,
                                identifiedId,
                                1
                            )
                            ActionDialogUtils.onSortSelected(dialog)
                        }
                    })
            )
            .addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
                // Cancel only closes the dialog; no sort type is written.
                override fun onItemClick(
                    actionItem: CancelItem,
                    dialog: ActionDialogFragment
                ) {
                    dialog.dismiss()
                }
            })
            .build()
    }

    @JvmStatic
    fun createShareDialog(
        context: Context,
        shareUrl: String,
        title: String,
        imgUrl: String
    ): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        // With an empty shareUrl the dialog holds only the cancel footer.
        if (shareUrl.isNotEmpty()) {
            builder.addDestructiveIconItemWithBadge(
                R.drawable.ic_share_32_gray,
                context.getString(R.string.share_playlist),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        sharePlaylist(context, dialog.fragmentManager, shareUrl, title, imgUrl)
                        dialog.dismiss()
                    }
                })
        }

        return builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        }).build()
    }

    @JvmStatic
    fun createPlaylistDialog(
        context: Context,
        playlist: Playlist,
        listener: PlaylistChangeListener?
    ): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        // Without a usable first track there is no album cover, so a placeholder image is shown
        if (playlist.isEmpty() || (playlist[0] as Track).status == 0)
            // The status check reads the unsorted first track, but the cover in the other branch
            // comes from the first track after SortUtils sorting, which can be a different track.
            builder.addImageItemWithPlaceholder(
                "",
                context.getString(R.string.playlist_name),
                playlist.name,
                R.drawable.bg_default_image_small,
                object : ActionItem.ItemClickListener<ActionDialogPhotoItem> {
                    override fun onItemClick(actionItem: ActionDialogPhotoItem, dialog: ActionDialogFragment) {
                        val targetFragment = LibraryTrackListFragment()
                        val dataBundle = Bundle()

                        // Both header variants open the same track list with identical arguments;
                        // change the two bundles together.
                        dataBundle.putInt("data_source_type", 8)
                        dataBundle.putInt("playlist_id", playlist.id)
                        targetFragment.arguments = dataBundle
                        // If the dialog has no fragment manager, navigation is skipped but the
                        // dialog is still dismissed.
                        dialog.fragmentManager?.let {
                            FragmentSwitcher.replaceFragment(it, targetFragment)
                        }
                        dialog.dismiss()
                    }
                })
        else
            builder.addAlbumItem(
                (SortUtils.getSortedTrackList(playlist)[0] as Track).album,
                160,
                context.getString(R.string.playlist_name),
                playlist.name,
                object : ActionItem.ItemClickListener<PhotoActionItem> {
                    override fun onItemClick(actionItem: PhotoActionItem, dialog: ActionDialogFragment) {
                        val targetFragment = LibraryTrackListFragment()
                        val dataBundle = Bundle()

                        dataBundle.putInt("data_source_type", 8)
                        dataBundle.putInt("playlist_id", playlist.id)
                        targetFragment.arguments = dataBundle
                        dialog.fragmentManager?.let {
                            FragmentSwitcher.replaceFragment(it, targetFragment)
                        }
                        dialog.dismiss()
                    }
                })

        // Playing is offered only when there is at least one track; rename and delete below are
        // always offered.
        if (!playlist.isEmpty())
            builder.addDestructiveIconItemWithBadge(
                R.drawable.ic_play_32_gray,
                context.getString(R.string.play_list_song),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        // While following a channel, playback is not started here; a queued
                        // stop-following dialog gets the playlist through
                        // ActionDialogConfirmListener instead.
                        if (KKApp.channelController.isFollowing())
                            KKApp.dialogQueue.addDialog(
                                DialogFactory.createStopFollowToContinueDialog(
                                    ActionDialogConfirmListener(playlist)
                                )
                            )
                        else
                            ActionDialogUtils.playPlaylist(playlist)

                        // The action dialog closes in both branches, before any queued dialog is
                        // answered.
                        dialog.dismiss()
                    }
                })

        builder.addDestructiveIconItemWithBadge(
            R.drawable.ic_edit_32_gray,
            context.getString(R.string.rename_play_list),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    // Renaming happens in a separate queued dialog; PlaylistRenameListener
                    // receives the nullable listener and the playlist.
                    KKApp.dialogQueue.addDialog(
                        DialogFactory.createEditPlaylistNameDialog(
                            R.id.notification_rename_playlist,
                            KKApp.appContext.getString(R.string.rename_playlist),
                            KKApp.appContext.getString(R.string.enter_playlist_name),
                            playlist.name,
                            PlaylistRenameListener(listener, playlist),
                            null
                        )
                    )
                    dialog.dismiss()
                }
            })

        builder.addDestructiveIconItemWithBadge(
            R.drawable.ic_delete_32_gray,
            context.getString(R.string.delete),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    // Deletion needs confirmation: only the neutral button carries a listener, and
                    // the negative button just closes the alert.
                    KKApp.dialogQueue.addDialog(
                        DialogBuilder.AlertBuilder(R.id.notification_delete_playlist)
                            .setTitle(KKApp.appContext.getString(R.string.brivalor_reminder))
                            .setMessage(KKApp.appContext.getString(R.string.alert_delete_playlist))
                            .setNeutralText(
                                KKApp.appContext.getString(R.string.delete),
                                PlaylistAddConfirmListener(playlist, listener)
                            )
                            .setNegativeText(KKApp.appContext.getString(R.string.cancel), null)
                            .build()
                    )

                    // Closing here does not wait for the delete confirmation, so the playlist
                    // still exists when this dialog goes away.
                    dialog.dismiss()
                }
            })

        return builder
            .addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
                override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                    dialog.dismiss()
                }
            })
            .build()
    }
}
