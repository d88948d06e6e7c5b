package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import com.brivalor.library.dialog.NotificationDialog
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.LibraryManager
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.image.ImageLoader
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.SecurityCheck
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.AddPlaylistActivity
import com.brivalor.ui.activity.SlideUpActivity
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.service.util.ShareTextUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.audio2.AccessResult
import membership.MembershipFeature
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.behavior.BehaviorCriteria
import kotlin.coroutines.suspendCoroutine

/**
 * Coroutines launched from this object run on the main dispatcher of MainScope.
 */
object ActionDialogFactory : KoinComponent, CoroutineScope by MainScope() {
    private val controller: PlaybackService by inject()
    /**
     * Resolved eagerly when the object is first used, so Koin must already be started; controller
     * above is resolved lazily on first access.
     */
    private val libraryManager: LibraryManager = get()
    private val dataStore: UserInfo = get()

    interface TrackActionListener : ShareListener {
        fun onTrackSelected(track: Track)
        fun onTrackToggled(track: Track, isActive: Boolean)
    }

    interface DialogCallback {

        /**
         * Default no-op, so implementers override only when they need it.
         */
        fun onAction(dialog: ActionDialogFragment) {}
    }

    interface ShareListener {
        fun onShareTrack(track: Track, text: String, code: String)
    }

    interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }

    @JvmStatic
    fun createTrackActionDialog(
        context: Context,
        tracks: ArrayList<Track>,
        position: Int,
        screenType: Int,
        screenName: String?,
        behaviorCriteria: BehaviorCriteria?,
        eventSource: Pair<String, String>?,
        behavior: TrackActionListener
    ): ActionDialogFragment {
        // position must be a valid index into tracks, or this throws IndexOutOfBoundsException.
        val track = tracks[position]
        val builder = ActionDialogBuilder()
        val eventScreenName = resolveScreenName(screenName)

        // Album and artist entries need status other than 0 and a non-empty name.
        if (track.status != 0 && track.name.isNotEmpty()) {
            builder.addAlbumItem(track.album, 160, context.getString(R.string.album), track.album.name, ActionItem.ItemClickListener { item, actionDialogFragment ->
                ActionDialogUtils.openAlbum(track, actionDialogFragment)
            })
            val artist = track.album.artist
            // An artist flagged noArtistMore gets no artist entry.
            if (!artist.noArtistMore) {
                builder.addArtistItem(artist, 160, context.getString(R.string.artist), track.artistDisplay, ActionItem.ItemClickListener { artistActionItem, dialog ->
                    ActionDialogUtils.openArtist(track, dialog)
                })
            }
        }

        // Icon and label reflect isMyFavorite when the dialog is built and are not refreshed
        // afterwards.
        builder.addIconItemWithBadge(
            if (track.isMyFavorite) R.drawable.ic_collected_32_gray else R.drawable.ic_collect_32_gray,
            if (track.isMyFavorite) context.getString(R.string.remove_from_collected_songs) else context.getString(R.string.collect_this_song),
            ActionItem.ItemClickListener { simpleItem, actionDialogFragment ->
                if (CPLController.isBlocked()) {
                    // A blocked state stops the action here; the action dialog stays open.
                    KKApp.dialogQueue.show(SecurityCheck.createBlockedDialog())
                    return@ItemClickListener
                }
                val iUser = KKApp.getUserController()
                // Guests and a missing user controller get no effect, and the dialog stays open.
                if (iUser != null && !iUser.isGuest) {
                    // The listener gets the new state, the inverse of isMyFavorite read before any
                    // toggle, and is told even when confirmation is asked for below.
                    behavior.onTrackToggled(track, !track.isMyFavorite)

                    // Removing the playing track from a favorites playlist that is now playing needs confirmation
                    if (track.isMyFavorite) {
                        val brivaLorPlayer = BRIVALORService.player
                        if (brivaLorPlayer != null) {
                            val playParamsMiddle = brivaLorPlayer.playParams
                            if (playParamsMiddle != null && playParamsMiddle.type == 4) {
                                val brivaLorPlayer2 = BRIVALORService.player
                                val mediaTrack = brivaLorPlayer2?.currentTrack
                                if (mediaTrack != null && mediaTrack.id == track.id) {
                                    KKApp.dialogQueue.show(NotificationDialog.Builder(R.id.notification_remove_track_from_nowplaying_favorite)
                                        .setTitle(KKApp.getApp().getString(R.string.remove_from_collected_songs))
                                        .setMessage(KKApp.getApp().getString(R.string.alert_remove_track_from_nowplaying_favorite))
                                        .setPositiveButton(KKApp.getApp().getString(R.string.remove), ConfirmActionListener(track, screenType, actionDialogFragment))
                                        .setNegativeButton(KKApp.getApp().getString(R.string.cancel), DismissClickListener(actionDialogFragment))
                                        .setCancelListener(DismissCancelListener(actionDialogFragment))
                                        .build())
                                    // Returning here skips toggleCollected, so the removal is left
                                    // to the confirmation dialog's buttons instead of happening at
                                    // once.
                                    return@ItemClickListener
                                }
                            }
                        }
                    }
                    ActionDialogUtils.toggleCollected(track, screenType, actionDialogFragment)
                }
            }
        )

        if (track.status != 4 && track.name.isNotEmpty()) {
            builder.addIconItemWithBadge(
                R.drawable.ic_add_32_gray,
                context.getString(R.string.add_to),
                ActionItem.ItemClickListener { item, dialog ->
                    if (CPLController.isBlocked()) {
                        KKApp.dialogQueue.show(SecurityCheck.createBlockedDialog())
                    } else {
                        dialog.activity?.apply {
                            // The screenshot, scaled to half size, must be taken before the
                            // activity starts so it captures the screen behind this dialog.
                            SlideUpActivity.setBlurBackground(BitmapUtils.takeScreenshot(this, 0.5f))
                            // The whole list is handed over statically rather than as extras;
                            // selected_position indexes into that same list.
                            AddPlaylistActivity.setPendingTracks(tracks)
                            startActivityForResult(
                                Intent(this, AddPlaylistActivity::class.java).apply {
                                    putExtra("new_playlist_name", ShareTextUtil.createPlaylistName(track, context.getString(R.string.new_playlist)))
                                    putExtra("selected_position", position)
                                    putExtra("event_screen_name", "Song menu")
                                    // A null eventSource sends empty strings rather than omitting
                                    // the extras.
                                    putExtra("event_source_type", eventSource?.first ?: "")
                                    putExtra("event_source_id", eventSource?.second ?: "")
                                    putExtra("event_song_id", track.id.toString())
                                    putExtra("screen_name", eventScreenName)
                                },
                                1
                            )
                            // Zero resources turn off the window transition animation.
                            overridePendingTransition(0, 0)
                        }
                        dialog.dismiss()
                    }
                }
            )
        }

        // Add to queue is offered for every track, whatever its status.
        builder.addIconItemWithBadge(
            com.tortenia.brivalor.android.R.drawable.ic_add_to_queue_32_gray,
            context.getString(R.string.item_add_to_queue),
            ActionItem.ItemClickListener { item, dialog ->
                shareUseCase.addTrack(track)
                behavior.onTrackSelected(track)
                dialog.dismiss()
            }
        )

        // Download needs ALLOWED access, a status other than 0 or 4 and a non-empty name.
        if (MembershipUtils.checkAccess(MembershipFeature.DOWNLOAD_TRACK) == AccessResult.ALLOWED && track.status != 0 && track.status != 4 && !TextUtils.isEmpty(track.name)) {
            builder.addIconItemWithBadge(
                when (track.status) {
                    // Statuses 2 and 3 share the removed icon but differ in label: cancel versus
                    // delete.
                    2 -> R.drawable.ic_download_removed_32_gray
                    3 -> R.drawable.ic_download_removed_32_gray
                    else -> R.drawable.ic_download_32_gray
                },
                when (track.status) {
                    2 -> context.getString(R.string.cancel_download)
                    3 -> context.getString(R.string.delete_file)
                    else -> context.getString(R.string.download)
                },
                ActionItem.ItemClickListener { simpleItem, actionDialogFragment ->
                    if (CPLController.isBlocked()) {
                        KKApp.dialogQueue.show(SecurityCheck.createBlockedDialog())
                        return@ItemClickListener
                    }
                    // Statuses 2 and 3 both remove the download; any other allowed status starts
                    // one instead.
                    if (track.status == 3 || track.status == 2) {
                        KKApp.getDownloadManager().removeDownload(track)
                        // Screen type 6 has its own removal handler; the dialog is dismissed
                        // either way.
                        if (screenType == 6) {
                            ActionDialogUtils.onDownloadRemovedInDownloads(actionDialogFragment)
                        } else {
                            ActionDialogUtils.onDownloadRemoved(actionDialogFragment)
                        }
                        actionDialogFragment.dismiss()
                        return@ItemClickListener
                    }
                    ActionDialogUtils.downloadTrack(track, actionDialogFragment)
                }
            )
        }

        if (dataStore.isAlsoListenedEnabled() && track.status != 0 && track.name != null && track.name.isNotEmpty()) {
            builder.addIconItemWithBadge(
                R.drawable.ic_also_listened_32_gray,
                context.getString(R.string.menu_also_listen_to),
                ActionItem.ItemClickListener { item, dialog -> ActionDialogUtils.openAlsoListened(track, behaviorCriteria, dialog) }
            )
        }

        // Tracks with status 0 or 4 that are not cached get no share item: the dialog ends with
        // just the cancel item.
        if ((track.status == 0 || track.status == 4) && !track.isCached) {
            return builder.addCancelItem(ActionItem.ItemClickListener { item, actionDialogFragment -> actionDialogFragment.dismiss() })
                .build()
        }

        builder.addIconItemWithBadge(
            R.drawable.ic_share_32_gray,
            context.getString(R.string.share),
            ActionItem.ItemClickListener { simpleItem, dialog ->
                shareTrack(context, track, Runnable {
                    showTrackActionDialog(
                        context,
                        dialog.fragmentManager,
                        track,
                        behavior
                    )
                    dialog.dismiss()
                }, ToastDismissCallback(context, dialog))
            }
        )
        return builder
            .addCancelItem(ActionItem.ItemClickListener { item, actionDialogFragment -> actionDialogFragment.dismiss() })
            .build()
    }

    /**
     * Suspends until BitmapResumeCallback resumes the continuation; per suspendCoroutine, a second
     * resume throws IllegalStateException.
     */
    private suspend fun loadRoundedImage(context: Context, url: String): Bitmap = suspendCoroutine { continuation ->
        ImageLoader.with(context)
            .load(url)
            .asBitmap()
            .placeholder(context, R.drawable.bg_default_image_big)
            .roundCorners(context, context.resources.getDimensionPixelSize(com.tortenia.brivalor.android.R.dimen.card_corner_radius))
            .into(BitmapResumeCallback(continuation))
    }

}
