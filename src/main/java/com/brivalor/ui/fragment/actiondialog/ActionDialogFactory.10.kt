package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.ListSorter
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.CancelItem
import com.brivalor.ui.fragment.actiondialog.item.CheckActionItem
import com.brivalor.ui.fragment.actiondialog.item.GroupItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.card.PodcastChannelInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

// Builds the playlist, sort, podcast and edit action dialogs.
object ActionDialogFactory : KoinComponent, CoroutineScope by MainScope() {

    private val playbackService: PlaybackService = get()
    private val userInfo: UserInfo = get()

    @JvmStatic
    fun createPlaylistDialog(
        context: Context,
        playlist: Playlist,
        sortOrder: Int,
        editType: Int
    ): ActionDialogFragment =
        ActionDialogBuilder()
            .addIconItem(R.drawable.ic_edit_32_gray,
                context.getString(R.string.edit),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {

                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        // The dialog is handed to editPlaylist instead of being dismissed here, so
                        // closing it is left to that call.
                        editPlaylist(playlist, editType, 8, dialog)
                    }
                }
            )
            .addIconItem(R.drawable.ic_delete_32_gray,
                context.getString(R.string.duplicate_songs_delete),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {

                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        // This click does not dismiss the action dialog. It closes only when the
                        // delete-duplicates dialog invokes its callback.
                        KKApp.dialogManager.show(
                            DialogFactory.createDeleteDuplicateSongsDialog(playlist) {
                                dialog.dismiss()
                            }
                        )
                    }
                }
            )
            .addIconItem(R.drawable.ic_share_32_gray,
                context.getString(R.string.share_playlist),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {

                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        // Uses the sortOrder captured when this dialog was created, so the shared
                        // track order matches what was shown then. A sort change made after
                        // creation is not reflected here.
                        val tracks = ListSorter.getSortedTracks(sortOrder, playlist)
                        sharePlaylist(tracks, playlist.name, playlist.id, dialog)
                    }
                }
            )
            .addFooterItem(
                object : ActionItem.ItemClickListener<CancelItem> {

                    override fun onItemClick(
                        actionItem: CancelItem,
                        dialog: ActionDialogFragment
                    ) {
                        // The cancel footer only closes the dialog and changes nothing else.
                        dialog.dismiss()
                    }
                }
            )
            .build()

    // Sort orders: 3 = custom, 2 = song name, 1 = singer name.
    @JvmStatic
    fun createSortDialog(
        context: Context,
        playlist: Playlist,
        currentSortOrder: Int
    ): ActionDialogFragment {
        // Each option starts checked only when currentSortOrder equals its code. Any other value
        // opens the dialog with no option checked.
        return ActionDialogBuilder()
            .addTitle(context.getString(R.string.sort_title))
            .addSingleCheckGroup(
                object : GroupItem.GroupMemberClickListener<CheckActionItem> {
                    override fun onMemberClick(
                        clickedItem: CheckActionItem,
                        memberItemList: ArrayList<CheckActionItem>,
                        dialog: ActionDialogFragment
                    ) {
                        // Acts only when the tapped option is not already checked. Re-tapping the
                        // current order writes no preference and leaves playback alone, but the
                        // dialog still closes below.
                        if (!clickedItem.isCheckIconVisible()) {
                            clickedItem.setChecked(true)
                            // Clears every other member so that at most one sort option stays
                            // checked in this single-check group.
                            for (item in memberItemList) {
                                if (item != clickedItem) {
                                    item.setChecked(false)
                                }
                            }
                            // Runs after the check marks are updated and before the player is told
                            // about the new order.
                            clickedItem.performAction()
                            val service =
                                BRIVALORService.getPlayer()
                            // getPlayer() may return null. In that case the chosen order is still
                            // stored, but no playback order change is sent.
                            service?.setPlaybackOrder(
                                5,
                                playlist.id,
                                false,
                                true
                            )
                        }
                        // Dismisses on every member click, whether or not the order changed.
                        dialog.dismiss()
                    }

                },
                CheckActionItem.InitData(
                    currentSortOrder == 3,
                    context.getString(R.string.sort_by_custom),
                    object : ActionItem.ItemClickListener<CheckActionItem> {

                        override fun onItemClick(
                            actionItem: CheckActionItem,
                            dialog: ActionDialogFragment
                        ) {
                            // The order is stored for this playlist before onSortChanged runs, so
                            // anything reacting to the change reads the new value.
                            PreferenceManager2.getUserScopedStoreR().setPlaylistSortOrder(
                                playlist,
                                3
                            )
                            onSortChanged(dialog)
                        }
                    }),
                CheckActionItem.InitData(
                    currentSortOrder == 2,
                    context.getString(R.string.sort_by_song_name),
                    object : ActionItem.ItemClickListener<CheckActionItem> {

                        override fun onItemClick(
                            actionItem: CheckActionItem,
                            dialog: ActionDialogFragment
                        ) {
                            PreferenceManager2.getUserScopedStoreR().setPlaylistSortOrder(
                                playlist,
                                2
                            )
                            onSortChanged(dialog)
                        }
                    }),
                CheckActionItem.InitData(
                    currentSortOrder == 1,
                    context.getString(R.string.sort_by_singer_name),
                    object : ActionItem.ItemClickListener<CheckActionItem> {

                        override fun onItemClick(
                            actionItem: CheckActionItem,
                            dialog: ActionDialogFragment
                        ) {
                            PreferenceManager2.getUserScopedStoreR().setPlaylistSortOrder(
                                playlist,
                                1
                            )
                            onSortChanged(dialog)
                        }

                    })
            )
            .addFooterItem(
                object : ActionItem.ItemClickListener<CancelItem> {

                    override fun onItemClick(
                        actionItem: CancelItem,
                        dialog: ActionDialogFragment
                    ) {
                        dialog.dismiss()
                    }
                }
            )
            .build()
    }

    @JvmStatic
    fun createPodcastChannelShareDialog(
        context: Context,
        fragmentManager: FragmentManager,
        podcastChannelInfo: PodcastChannelInfo,
        shareText: String?
    ): ActionDialogFragment =
        ActionDialogBuilder()
            .addIconItem(R.drawable.ic_share_32_gray,
                context.getString(R.string.share_playlist),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {

                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        // The context and fragment manager are the ones captured when this dialog
                        // was built. The share dialog is requested before this one is dismissed.
                        showPodcastChannelShareDialog(context, fragmentManager, podcastChannelInfo, shareText)
                        dialog.dismiss()
                    }
                }
            )
            .addFooterItem(
                object : ActionItem.ItemClickListener<CancelItem> {

                    override fun onItemClick(
                        actionItem: CancelItem,
                        dialog: ActionDialogFragment
                    ) {
                        dialog.dismiss()
                    }
                }
            )
            .build()

    @JvmStatic
    fun createEditDialog(context: Context, callback: () -> Unit): ActionDialogFragment =
        ActionDialogBuilder()
            .addIconItem(R.drawable.ic_edit_32_gray,
                context.getString(R.string.edit),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {

                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        // The callback runs before dismissal. If it throws, the dialog stays open.
                        callback.invoke()
                        dialog.dismiss()
                    }
                }
            )
            .addFooterItem(
                object : ActionItem.ItemClickListener<CancelItem> {

                    override fun onItemClick(
                        actionItem: CancelItem,
                        dialog: ActionDialogFragment
                    ) {
                        dialog.dismiss()
                    }
                }
            )
            .build()

    interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }

    /**
     * Implementers also receive the ShareListener callbacks. onTrackToggled reports the new
     * checked state for a single track.
     */
    interface TrackActionListener : ShareListener {
        fun onTrackSelected(track: Track)
        fun onTrackToggled(track: Track, isChecked: Boolean)
    }

    interface DialogCallback {
        /**
         * Has an empty default body, so implementers override it only when they need the action.
         */
        fun onAction(dialog: ActionDialogFragment) {}
    }
}
