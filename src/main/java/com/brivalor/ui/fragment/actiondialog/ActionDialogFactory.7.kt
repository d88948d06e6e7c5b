package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import androidx.fragment.app.Fragment
import com.brivalor.service.BRIVALORService
import com.brivalor.service.`object`.LibraryTrackList
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.fragment.EditTrackListFragment
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.CancelItem
import com.brivalor.ui.fragment.actiondialog.item.CheckActionItem
import com.brivalor.ui.fragment.actiondialog.item.GroupItem
import com.brivalor.ui.util.FragmentSwitcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Holds no per-dialog state. Every dialog is built fresh from its arguments, and the MainScope
 * lives as long as the process.
 */
object ActionDialogFactory : KoinComponent, CoroutineScope by MainScope() {

    /**
     * Lets Java callers use ActionDialogFactory.createPlaylistSortDialog() without going through
     * INSTANCE.
     */
    @JvmStatic
    fun createPlaylistSortDialog(context: Context, sortType: Int): ActionDialogFragment {
        // The playlist sort codes are 1 for date updated and 0 for date collected. A row starts
        // checked when sortType equals its code, so an unknown code leaves no row checked.
        return ActionDialogBuilder()
                .addTitle(context.getString(com.brivalor.service.R.string.sort_title))
                .addSingleCheckGroup(
                        object : GroupItem.GroupMemberClickListener<CheckActionItem> {
                            // Acts only when the tapped row is not already checked, so picking the
                            // current choice writes nothing and just closes the dialog.
                            override fun onMemberClick(clickedItem: CheckActionItem, memberItemList: ArrayList<CheckActionItem>, dialog: ActionDialogFragment) {
                                // The tapped row is checked before the others are cleared, so
                                // exactly one row stays checked.
                                if (!clickedItem.isCheckIconVisible) {
                                    clickedItem.setChecked(true)
                                    for (item in memberItemList) {
                                        if (item != clickedItem) {
                                            item.setChecked(false)
                                        }
                                    }
                                    // Runs the tapped row's own listener, which stores the chosen
                                    // sort type and calls onSortTypeChanged.
                                    clickedItem.performAction()
                                }
                                // Dismisses on every tap, whether or not the choice changed.
                                dialog.dismiss()
                            }
                        },
                        CheckActionItem.InitData(
                                sortType == 1,
                                context.getString(com.brivalor.service.R.string.sort_by_date_updated),
                                object : ActionItem.ItemClickListener<CheckActionItem> {
                                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                                        PreferenceManager2.getUserScopedStoreN().setPlaylistSortType(1)
                                        ActionDialogUtils.onSortTypeChanged(dialog)
                                    }
                                }
                        ),
                        CheckActionItem.InitData(
                                sortType == 0,
                                context.getString(com.brivalor.service.R.string.sort_by_date_collected),
                                object : ActionItem.ItemClickListener<CheckActionItem> {
                                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                                        PreferenceManager2.getUserScopedStoreN().setPlaylistSortType(0)
                                        ActionDialogUtils.onSortTypeChanged(dialog)
                                    }
                                }
                        )
                )
                .addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
                    override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                        // Cancel only dismisses, leaving the stored sort type and the list
                        // untouched.
                        dialog.dismiss()
                    }
                })
                .build()
    }

    interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }

    @JvmStatic
    fun createTrackEditDialog(context: Context, fragment: Fragment, libraryTrackList: LibraryTrackList): ActionDialogFragment {
        return ActionDialogBuilder()
                .addItem(
                        com.brivalor.service.R.drawable.ic_edit_32_gray,
                        context.getString(com.brivalor.service.R.string.edit),
                        object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                            override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                                // The track sort type is read when the row is tapped, not when the
                                // dialog is built, so a sort changed after the dialog was built is
                                // still picked up.
                                FragmentSwitcher.switchFragment(
                                        fragment.requireFragmentManager(), fragment,
                                        EditTrackListFragment.newLibraryTrackInstance(libraryTrackList, 0, 4, PreferenceManager2.getUserScopedStoreR().getTrackSortType())
                                )
                                // Dismissed after the switch is requested, so the dialog stays
                                // open if the switch throws.
                                dialog.dismiss()
                            }
                        }
                )
                .addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
                    override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                        dialog.dismiss()
                    }
                })
                .build()
    }

    @JvmStatic
    fun createTrackSortDialog(context: Context, sortType: Int): ActionDialogFragment {
        // Rows are listed as date (0), custom (3), song name (2) and singer name (1). The display
        // order differs from the numeric codes, so match rows by code, never by position.
        return ActionDialogBuilder()
                .addTitle(context.getString(com.brivalor.service.R.string.sort_title))
                .addSingleCheckGroup(
                        object : GroupItem.GroupMemberClickListener<CheckActionItem> {
                            override fun onMemberClick(clickedItem: CheckActionItem, memberItemList: ArrayList<CheckActionItem>, dialog: ActionDialogFragment) {
                                // Same rule as the playlist dialog: re-tapping the checked row
                                // skips both the stored sort type and the player refresh.
                                if (!clickedItem.isCheckIconVisible) {
                                    clickedItem.setChecked(true)
                                    for (item in memberItemList) {
                                        if (item != clickedItem) {
                                            item.setChecked(false)
                                        }
                                    }
                                    // Must run before the refresh below, so the player rebuilds
                                    // its list after the new track sort type is stored.
                                    clickedItem.performAction()
                                    // Skipped when no player exists; the stored sort type is still
                                    // updated.
                                    BRIVALORService.player?.refreshPlaylist(6, 0, false, true)
                                }
                                dialog.dismiss()
                            }
                        },
                        CheckActionItem.InitData(
                                sortType == 0,
                                context.getString(com.brivalor.service.R.string.sort_by_date),
                                object : ActionItem.ItemClickListener<CheckActionItem> {
                                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                                        PreferenceManager2.getUserScopedStoreR().setTrackSortType(0)
                                        ActionDialogUtils.onSortTypeChanged(dialog)
                                    }
                                }
                        ),
                        CheckActionItem.InitData(
                                sortType == 3,
                                context.getString(com.brivalor.service.R.string.sort_by_custom),
                                object : ActionItem.ItemClickListener<CheckActionItem> {
                                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                                        PreferenceManager2.getUserScopedStoreR().setTrackSortType(3)
                                        ActionDialogUtils.onSortTypeChanged(dialog)
                                    }
                                }
                        ),
                        CheckActionItem.InitData(
                                sortType == 2,
                                context.getString(com.brivalor.service.R.string.sort_by_song_name),
                                object : ActionItem.ItemClickListener<CheckActionItem> {
                                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                                        PreferenceManager2.getUserScopedStoreR().setTrackSortType(2)
                                        ActionDialogUtils.onSortTypeChanged(dialog)
                                    }
                                }
                        ),
                        CheckActionItem.InitData(
                                sortType == 1,
                                context.getString(com.brivalor.service.R.string.sort_by_singer_name),
                                object : ActionItem.ItemClickListener<CheckActionItem> {
                                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                                        PreferenceManager2.getUserScopedStoreR().setTrackSortType(1)
                                        ActionDialogUtils.onSortTypeChanged(dialog)
                                    }
                                }
                        )
                )
                .addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
                    override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                        dialog.dismiss()
                    }
                })
                .build()
    }

    @JvmStatic
    fun createDeleteTracksDialog2(context: Context, tracks: ArrayList<Track>, dialogFrom: Int): ActionDialogFragment {
        return ActionDialogBuilder()
                .addItem(com.brivalor.service.R.drawable.ic_edit_32_gray, context.getString(com.brivalor.service.R.string.delete), object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                        // This listener does not dismiss the dialog itself. It hands the dialog to
                        // deleteTracks along with the caller's dialogFrom.
                        ActionDialogUtils.deleteTracks(tracks, 0, dialogFrom, 5, dialog)
                    }
                })
                .addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
                    override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                        dialog.dismiss()
                    }
                })
                .build()
    }

    /**
     * Tells ShareTrackToSocialMediaCoroutine which target to share a track to.
     */
    enum class SharePlatform {
        INSTAGRAM,
        FACEBOOK
    }

    /**
     * Launched in GlobalScope, so the share outlives the screen and the dialog that started it.
     * The coroutine holds context until run() returns.
     */
    private fun launchShareRequest(context: Context, shareTitle: String, shareSubtitle: String, shareBody: String, shareImageUrl: String, shareLink: String) {
        GlobalScope.launch(j1_2.e()) {
            ShareContentToSocialMediaCoroutine(context, shareTitle, shareSubtitle, shareBody, shareImageUrl, shareLink).run()
        }
    }

    private fun shareItem(context: Context, playlist: UserPlaylist, message: String) {
        // Same scope and dispatcher as launchShareRequest. Only the coroutine class that does the
        // work differs.
        GlobalScope.launch(j1_2.e()) {
            ShareUserPlaylistToIgCoroutine(context, playlist, message).run()
        }
    }

    private fun shareTrackToPlatform(context: Context, track: Track, message: String, sharePlatform: SharePlatform) {
        GlobalScope.launch(j1_2.e()) {
            ShareTrackToSocialMediaCoroutine(context, track, sharePlatform, message).run()
        }
    }
}
