package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.Track
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.ArtistActionItem
import com.brivalor.ui.fragment.actiondialog.item.CancelItem
import com.brivalor.ui.fragment.actiondialog.item.CheckActionItem
import com.brivalor.ui.fragment.actiondialog.item.GroupItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic

object ActionDialogFactory : KoinComponent, CoroutineScope {
    private val koinLazy: PlaybackService by inject()
    /**
     * Resolved from Koin as soon as the object is first used, unlike the lazy inject above.
     */
    private val controller: PlaybackService = get()
    /**
     * MainScope runs launches from this object on the main thread by default; nothing here cancels
     * it, so it lasts as long as the object.
     */
    private val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }

    interface DialogCreatedListener {
        /**
         * Default body is empty, so implementers override it only when they need the created
         * dialog.
         */
        fun onDialogCreated(dialog: ActionDialogFragment) {
        }
    }

    interface TrackActionListener : ActionListener {
        fun onTrackClicked(track: Track)

        fun onTrackToggled(track: Track, checked: Boolean)
    }

    @JvmStatic
    fun createSortDialog(context: Context, sortType: Int): ActionDialogFragment {
        // sortType decides which option starts checked: 2 checks song name, 1 checks singer name,
        // and any other value leaves both unchecked.
        val builder = ActionDialogBuilder().addTitle(context.getString(com.brivalor.service.R.string.sort_title)).addSingleCheckGroup(GroupItem.GroupMemberClickListener<CheckActionItem> { clickedItem, memberItemList, dialog ->
            // Keep only the clicked sort option checked, then reload the playlist
            if (!clickedItem.isChecked()) {
                // Clicking the option that is already checked skips this block, so an unchanged
                // sort never reloads the playlist.
                clickedItem.setChecked(true)
                for (item in memberItemList) {
                    if (item != clickedItem) {
                        item.setChecked(false)
                    }
                }
                // Runs the clicked item's own listener, which saves the chosen sort value and
                // notifies, before the reload below.
                clickedItem.performClick()
                BRIVALORService.player?.reloadPlaylist(1, 0, false, true)
            }
            // Dismissed on every click, including one on the already-checked option.
            dialog.dismiss()
        },
            CheckActionItem.InitData(sortType == 2, context.getString(com.brivalor.service.R.string.sort_by_song_name), ActionItem.ItemClickListener<CheckActionItem> { _, dialog ->
                PreferenceManager2.getUserScopedStoreR().saveServiceData(2)
                ActionDialogUtils.notifySortChanged(dialog)
            }),
            CheckActionItem.InitData(sortType == 1, context.getString(com.brivalor.service.R.string.sort_by_singer_name), ActionItem.ItemClickListener<CheckActionItem> { _, dialog ->
                PreferenceManager2.getUserScopedStoreR().saveServiceData(1)
                ActionDialogUtils.notifySortChanged(dialog)
            })
        )
        return builder.addFooterItem(ActionItem.ItemClickListener<CancelItem> { _, dialog ->
            dialog.dismiss()
        }).build()
    }

    private suspend fun saveBitmapToUri(context: Context, bitmap: Bitmap): Uri? {
        // Writing the bitmap runs on the IO dispatcher, keeping it off the main thread.
        return withContext(Dispatchers.IO) {
            ShareUserPlaylistImageCoroutine(context, bitmap)
        }
    }

    @JvmStatic
    fun createArtistDialog(context: Context, artist: Artist): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        // The biography row is added only when the intro has text after trimming; a blank intro
        // leaves just the share and cancel rows.
        if (!TextUtils.isEmpty(artist.intro.trim())) {
            builder.addArtistItem(artist, 160, context.getString(com.brivalor.service.R.string.biography), artist.name,
                ActionItem.ItemClickListener<ArtistActionItem> { item, dialog ->
                    ActionDialogUtils.showArtistBiography(artist, dialog)
                })
        }
        return builder.addIconItem(com.brivalor.service.R.drawable.ic_share_32_gray, context.getString(com.brivalor.service.R.string.share_playlist),
            ActionItem.ItemClickListener<ActionDialogSimpleItem> { item, dialog ->
                showArtistShareDialog(context, dialog.fragmentManager, artist)
                dialog.dismiss()
        } )
            .addFooterItem(ActionItem.ItemClickListener<CancelItem> { item, dialog -> dialog.dismiss()
            })
            .build()
    }

    private suspend fun initPodcastSocialMediaShareView(context: Context, title: String, coverUrl: String, content: String, landingPage: String): ConstraintLayout {
        // View building is kept on the main dispatcher.
        return withContext(Dispatchers.Main) {
            PodcastSocialShareViewCoroutine(context, title, coverUrl, content, landingPage)
        }
    }

    @JvmStatic
    fun createDeleteTracksDialog(context: Context, tracks: ArrayList<Track>, index: Int): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        return builder.addIconItem(com.brivalor.service.R.drawable.ic_edit_32_gray,
            context.getString(com.brivalor.service.R.string.delete),
            ActionItem.ItemClickListener<ActionDialogSimpleItem> { item, dialog -> ActionDialogUtils.deleteTracks(
                tracks,
                0,
                index,
                9,
                dialog
            )
            })
            .addFooterItem(ActionItem.ItemClickListener<CancelItem> { item, dialog -> dialog.dismiss() }
            )
            .build()
    }

    private suspend fun initShareUserPlaylistView(context: Context, userPlaylist: Playlist): CardView {
        return withContext(Dispatchers.Main) {
            ShareUserPlaylistViewCoroutine(context, userPlaylist)
        }
    }

    @JvmStatic
    fun createRemoveTracksDialog(context: Context, tracks: ArrayList<Track>, index: Int): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        return builder.addIconItem(com.brivalor.service.R.drawable.ic_edit_32_gray,
            context.getString(com.brivalor.service.R.string.delete),
            ActionItem.ItemClickListener<ActionDialogSimpleItem> { item, dialog -> ActionDialogUtils.deleteTracks(
                tracks,
                0,
                index,
                10,
                dialog
            )
            })
            .addFooterItem(ActionItem.ItemClickListener<CancelItem> { item, dialog -> dialog.dismiss()
            })
            .build()
    }

    private suspend fun initSocialMediaShareView(context: Context, track: Track): ConstraintLayout {
        return withContext(Dispatchers.Main) {
            SocialMediaShareViewLoader(context, track)
        }
    }


}
