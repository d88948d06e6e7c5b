package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.behavior.BehaviorCriteria
import com.brivalor.mylibrary.view.MyCollectionFragment2
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.EditTrackListFragment
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogStrokedImageItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.ArtistActionItem
import com.brivalor.ui.fragment.actiondialog.item.CancelItem
import com.brivalor.ui.fragment.actiondialog.item.PhotoActionItem
import com.brivalor.ui.fragment.actiondialog.item.TitleActionItem
import com.brivalor.ui.util.FragmentSwitcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

// Builds the playlist, album, track and lyrics-sharing action dialogs.
object ActionDialogFactory : KoinComponent, CoroutineScope by MainScope() {
    interface PlaylistChangeListener {

        fun onPlaylistChanged()
    }

    /**
     * onAction has a default no-op body, so implementers override it only when needed.
     */
    interface DialogCallback {

        fun onAction(dialog: ActionDialogFragment) {
            /* No Op */
        }
    }

    /**
     * Implementers must also handle onShareTrack from ShareListener.
     */
    interface TrackActionListener : ShareListener {
        fun onTrackToggled(track: Track, checked: Boolean)

        fun onTrackSelected(track: Track)
    }

    interface ShareListener {
        fun onShareTrack(media: Track, channelId: String, channelKey: String)
    }

    /**
     * useCase resolves lazily on first use, but controller and dataStore resolve when this object
     * is first touched, so Koin must already be started before any method here is called.
     */
    private val useCase: TrackUseCase by inject()

    private val controller: PlaybackService = get()
    private val dataStore: UserInfo = get()

    @JvmStatic
    fun createUserPlaylistDialog(context: Context, oldFragment: Fragment, userPlaylist: UserPlaylist): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        // TextUtils.isEmpty treats null and "" alike, so a playlist without content gets no cover
        // item.
        if (!TextUtils.isEmpty(userPlaylist.content)) {
            builder.addSizedImageItem(
                userPlaylist.coverUrl,
                context.getString(R.string.playlist),
                userPlaylist.name,
                R.drawable.bg_default_image_big,
                ContextCompat.getColor(context, R.color.black_A05),
                1,
                object : ActionItem.ItemClickListener<ActionDialogStrokedImageItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogStrokedImageItem,
                        dialog: ActionDialogFragment
                    ) {
                        ActionDialogUtils.showPlaylistCover(userPlaylist, dialog)
                    }
                }
            )
        }
        // The creator item is added only for a positive creator id; 0 or a negative id skips it.
        if (userPlaylist.creater.id > 0) {
            builder.addLargeSizedImageItem(
                userPlaylist.creater.avatarUrl,
                context.getString(R.string.created_by),
                userPlaylist.creater.nickname,
                ContextCompat.getColor(context, R.color.black_A05),
                1,
                object : ActionItem.ItemClickListener<ActionDialogStrokedImageItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogStrokedImageItem,
                        dialog: ActionDialogFragment
                    ) {
                        ActionDialogUtils.showCreatorProfile(userPlaylist, dialog)
                    }
                }
            )
        }
        if (userPlaylist.creater.id == dataStore.expireTime) {
            builder.addDestructiveIconItemWithBadge(
                R.drawable.ic_edit_32_gray,
                context.getString(R.string.edit),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        // Runs before the fragment switch so the edit state is set before
                        // EditTrackListFragment starts.
                        MyCollectionFragment2.onEditClicked()
                        // requireFragmentManager() throws IllegalStateException if oldFragment is
                        // no longer attached when the item is tapped.
                        FragmentSwitcher.switchFragment(
                            oldFragment.requireFragmentManager(),
                            oldFragment,
                            EditTrackListFragment.newUserPlaylistInstance(
                                userPlaylist,
                                0,
                                24,
                                true
                            )
                        )
                        dialog.dismiss()
                    }
                }
            )
        }
        builder.addDestructiveIconItemWithBadge(
            R.drawable.ic_share_32_gray,
            context.getString(R.string.share_playlist),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(
                    actionItem: ActionDialogSimpleItem,
                    dialog: ActionDialogFragment
                ) {
                    // The share dialog is opened through the action dialog's parentFragmentManager
                    // before dismiss(), while the dialog is still attached; parentFragmentManager
                    // throws IllegalStateException once the fragment has no manager.
                    showPlaylistShareDialog(context, dialog.parentFragmentManager, userPlaylist)
                    dialog.dismiss()
                }
            }
        )
        // Cancel only dismisses the dialog; nothing else changes.
        builder.addFooterItem(
            object : ActionItem.ItemClickListener<CancelItem> {
                override fun onItemClick(
                    actionItem: CancelItem,
                    dialog: ActionDialogFragment
                ) = dialog.dismiss()
            }
        )
        // Returns the dialog without showing it; the caller decides when and where to show it.
        return builder.build()
    }

    /**
     * Builds and shows the dialog at once under the tag "share". Items appear in the order added,
     * and each one runs its callback before dismissing.
     */
    @JvmStatic
    fun showLyricsSharingDialog(
        context: Context,
        fragmentManager: FragmentManager,
        fromGalleryCallback: () -> Unit,
        takePictureCallback: () -> Unit,
        takeVideoCallback: () -> Unit,
        useAlbumCoverCallback: () -> Unit
    ) {
        ActionDialogBuilder()
            .addTitle(context.getString(R.string.lyrics_sharing_select_background_asset))
            .addTextItem(
                context.getString(R.string.lyrics_sharing_background_album_cover),
                object : ActionItem.ItemClickListener<TitleActionItem> {
                    override fun onItemClick(
                        actionItem: TitleActionItem,
                        dialog: ActionDialogFragment
                    ) {
                        // The callback runs before dismiss(), while the dialog is still attached.
                        useAlbumCoverCallback.invoke()
                        dialog.dismiss()
                    }
                }, "album_cover"
            )
            .addTextItem(
                context.getString(R.string.lyrics_sharing_background_choose_photo),
                object : ActionItem.ItemClickListener<TitleActionItem> {
                    override fun onItemClick(
                        actionItem: TitleActionItem,
                        dialog: ActionDialogFragment
                    ) {
                        fromGalleryCallback.invoke()
                        dialog.dismiss()
                    }
                }, "choose_photo"
            )
            .addTextItem(
                context.getString(R.string.lyrics_sharing_background_camera),
                object : ActionItem.ItemClickListener<TitleActionItem> {
                    override fun onItemClick(
                        actionItem: TitleActionItem,
                        dialog: ActionDialogFragment
                    ) {
                        takePictureCallback.invoke()
                        dialog.dismiss()
                    }
                }, "camera"
            )
            .addTextItem(
                context.getString(R.string.lyrics_sharing_background_record),
                object : ActionItem.ItemClickListener<TitleActionItem> {
                    override fun onItemClick(
                        actionItem: TitleActionItem,
                        dialog: ActionDialogFragment
                    ) {
                        takeVideoCallback.invoke()
                        dialog.dismiss()
                    }
                }, "record"
            )
            .addFooterItem(
                object : ActionItem.ItemClickListener<CancelItem> {
                    override fun onItemClick(
                        actionItem: CancelItem,
                        dialog: ActionDialogFragment
                    ) = dialog.dismiss()
                }
            )
            .build()
            .show(fragmentManager, "share")
    }

    @JvmStatic
    fun createAlbumDialog(context: Context, album: Album, behaviorCriteria: BehaviorCriteria?): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        // trim() makes a whitespace-only description count as empty, so no intro item is added for
        // it.
        if (!TextUtils.isEmpty(album.description.trim())) {
            builder.addAlbumItem(
                album,
                160,
                context.getString(R.string.album_intro),
                album.name,
                object : ActionItem.ItemClickListener<PhotoActionItem> {
                    override fun onItemClick(
                        actionItem: PhotoActionItem,
                        dialog: ActionDialogFragment
                    ) {
                        ActionDialogUtils.showAlbumIntro(album, dialog)
                    }
                }
            )
        }
        // The artist item is skipped when the album's artist has noArtistMore set.
        if (!album.artist.noArtistMore) {
            builder.addArtistItem(
                album.artist,
                160,
                context.getString(R.string.artist),
                album.artist.name,
                object : ActionItem.ItemClickListener<ArtistActionItem> {
                    override fun onItemClick(
                        actionItem: ArtistActionItem,
                        dialog: ActionDialogFragment
                    ) {
                        ActionDialogUtils.showArtistDetail(album, dialog)
                    }
                }
            )
        }
        builder.addDestructiveIconItemWithBadge(
            R.drawable.ic_share_32_gray,
            context.getString(R.string.share_playlist),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(
                    actionItem: ActionDialogSimpleItem,
                    dialog: ActionDialogFragment
                ) {
                    // The manager is read before dismiss(), for the same reason as in the playlist
                    // dialog.
                    showAlbumShareDialog(context, dialog.fragmentManager, album)
                    dialog.dismiss()
                }
            }
        )
        builder.addFooterItem(
            object : ActionItem.ItemClickListener<CancelItem> {
                override fun onItemClick(
                    actionItem: CancelItem,
                    dialog: ActionDialogFragment
                ) = dialog.dismiss()
            }
        )
        return builder.build()
    }

    @JvmStatic
    fun createTracksDialog(context: Context, tracks: ArrayList<Track>, position: Int): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        builder.addDestructiveIconItemWithBadge(
            R.drawable.ic_edit_32_gray,
            context.getString(R.string.delete),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(
                    actionItem: ActionDialogSimpleItem,
                    dialog: ActionDialogFragment
                ) {
                    ActionDialogUtils.deleteTracks(
                        tracks,
                        0,
                        position,
                        1,
                        dialog
                    )
                }
            }
        )
        builder.addDestructiveIconItemWithBadge(
            R.drawable.ic_delete_32_gray,
            context.getString(R.string.clear_songs_title),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(
                    actionItem: ActionDialogSimpleItem,
                    dialog: ActionDialogFragment
                ) {
                    // The action dialog is not dismissed here; ClearSongsClickListener receives it
                    // so the confirmation dialog can act on it later.
                    KKApp.showDialog(
                        DialogFactory.createClearTracksNotListedDialog(
                            ClearSongsClickListener(dialog)
                        )
                    )
                }
            }
        )
        builder.addFooterItem(
            object : ActionItem.ItemClickListener<CancelItem> {
                override fun onItemClick(
                    actionItem: CancelItem,
                    dialog: ActionDialogFragment
                ) = dialog.dismiss()
            }
        )
        return builder.build()
    }

    // Draws the view into a new bitmap on the main thread.
    private suspend fun Context.captureViewBitmap(view: View): Bitmap = withContext(Dispatchers.Main) {
        // View.width and View.height are 0 until the view has been laid out, and
        // Bitmap.createBitmap throws IllegalArgumentException for a zero size. ARGB_8888 takes 4
        // bytes per pixel, so a 1080 x 1920 view needs 1080 * 1920 * 4 = 8,294,400 bytes.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        bitmap
    }

}
