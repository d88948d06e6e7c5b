package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.Toast
import app.behavior.BehaviorCriteria
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.AddPlaylistActivity
import com.brivalor.ui.activity.SlideUpActivity
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.AlbumActionItem
import com.brivalor.ui.fragment.actiondialog.item.ArtistActionItem
import com.brivalor.ui.fragment.actiondialog.item.DarkCancelItem
import com.brivalor.ui.fragment.actiondialog.item.SimpleDarkActionItem
import com.brivalor.ui.util.TrackUrlHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource

/**
 * Shared singleton. Its coroutine scope is MainScope, so coroutines launched from it run on the
 * main thread.
 */
object ActionDialogFactory : KoinComponent, CoroutineScope by MainScope() {
    interface TrackActionListener : ShareListener {
        fun onTrackSelected(track: Track)
        fun onTrackToggled(track: Track, isActivate: Boolean)
    }

    interface ShareListener {
        fun onShareTrack(track: Track, url: String, message: String)
    }

    interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }

    interface DialogCallback {
        fun onAction(dialog: ActionDialogFragment) {
        }
    }

    /**
     * Resolved once through Koin when the object is first touched. Every dialog built afterwards
     * uses these same instances.
     */
    private val controller: PlaybackService = get()
    private val dataStore: UserInfo = get()

    /**
     * Items show in the order they are added: album, artist, collect, add to playlist, queue,
     * download, also listen to, share, cancel. Most rows are gated on track.status and a non-empty
     * name, so one sheet can hold anywhere from three to nine rows.
     */
    @JvmStatic
    fun createTrackActionDialog(
        context: Context,
        track: Track,
        position: Int,
        from: Int,
        playlist: String?,
        behaviorCriteria: BehaviorCriteria?,
        behavior: TrackActionListener,
        eventSource: Pair<String, String>?
    ): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        // Worked out once at build time. The add-to-playlist click captures this value instead of
        // recomputing it.
        val screenTrackTitle = withSongMenuSuffix(playlist)
        // The album and artist rows need a status other than 0 and a non-empty name.
        if (track.status != 0 && track.name.isNotEmpty()) {
            builder.addAlbumItem(
                track.album,
                160,
                context.getString(R.string.album),
                track.album.name,
                object : ActionItem.ItemClickListener<AlbumActionItem> {
                    override fun onItemClick(actionItem: AlbumActionItem, dialog: ActionDialogFragment) {
                        ActionDialogUtils.openAlbum(track, dialog)
                    }
                }
            )
            val artist = track.album.artist
            // A hidden artist gets no row, and only the album is offered.
            if (!artist.hidden) {
                builder.addArtistItem(
                    artist,
                    160,
                    context.getString(R.string.artist),
                    track.artistDisplay,
                    object : ActionItem.ItemClickListener<ArtistActionItem> {
                        override fun onItemClick(actionItem: ArtistActionItem, dialog: ActionDialogFragment) {
                            ActionDialogUtils.openArtist(track, dialog)
                        }
                    }
                )
            }
        }
        // 收藏
        builder.addItem(
            if (track.isMyFavorite) R.drawable.ic_collected_32_white else R.drawable.ic_collect_32_white,
            if (track.isMyFavorite) {
                context.getString(R.string.remove_from_collected_songs)
            } else {
                context.getString(R.string.collect_this_song)
            },
            object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                    // While CPL is active, collecting is refused and an explanatory dialog is
                    // queued instead.
                    if (!CPLController.isCplActive()) {
                        val userInfo = KKApp.getLibraryManager()
                        // If the library manager is null or still loading, the tap does nothing
                        // and the sheet stays open.
                        if (userInfo != null && !userInfo.isLoading()) {
                            if (track.isMyFavorite) {
                                val playbackService = BRIVALORService.getPlayer()
                                val mediaTrack = playbackService?.getPlayParams()
                                // Un-collecting the track that is currently playing during
                                // favourite playback needs confirmation. The return below skips
                                // the immediate toggle, so the toggle then only happens on
                                // "remove".
                                if (mediaTrack?.type == 4) { // 紅心播放
                                    val trackId = BRIVALORService.getPlayer()?.getCurrentTrack()?.id
                                    if (trackId == track.id) {
                                        val dialogBuilder = DialogBuilder.AlertBuilder(R.id.notification_remove_track_from_nowplaying_favorite)
                                            .setTitle(KKApp.getContext().getString(R.string.remove_from_collected_songs))
                                            .setMessage(KKApp.getContext().getString(R.string.alert_remove_track_from_nowplaying_favorite))
                                            .setPositiveButton(KKApp.getContext().getString(R.string.remove), DialogInterface.OnClickListener { _, _ ->
                                                ActionDialogUtils.toggleCollect(track, from, dialog)
                                            })
                                            .setNegativeButton(KKApp.getContext().getString(R.string.cancel), DialogInterface.OnClickListener { _, _ ->
                                                dialog.dismiss()
                                            })
                                            .setOnCancelListener(DialogInterface.OnCancelListener {
                                                // Cancelling the confirmation also closes the action
                                                // sheet, the same as the negative button.
                                                dialog.dismiss()
                                            })
                                        KKApp.dialogQueue.enqueue(dialogBuilder.build())
                                        return
                                    }
                                }
                            }
                            ActionDialogUtils.toggleCollect(track, from, dialog)
                        }
                    } else {
                        KKApp.dialogQueue.enqueue(DialogFactory.createCplAvoidFeatureDialog())
                    }
                }
            }
        )

        // 加到播放清單
        if (track.status != 4 && track.name.isNotEmpty()) {
            // Gated only on status not being 4 and a non-empty name. Unlike album and share, this
            // row also appears at status 0.
            builder.addItem(
                R.drawable.ic_add_32_white,
                context.getString(R.string.add_to),
                object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                    override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                        if (CPLController.isCplActive()) {
                            KKApp.dialogQueue.enqueue(DialogFactory.createCplAvoidFeatureDialog())
                            return
                        }
                        // With no attached activity nothing is launched, but the sheet is still
                        // dismissed below.
                        dialog.activity?.let {
                            // The half-scale screenshot and the track list are handed over through
                            // static setters. They must be set before the activity starts.
                            SlideUpActivity.setBackgroundBitmap(
                                BitmapUtils.captureScreen(it, 0.5f)
                            )
                            AddPlaylistActivity.setTracks(arrayListOf(track))

                            val intent = Intent(it, AddPlaylistActivity::class.java)
                            intent.putExtra("new_playlist_name", TrackUrlHelper.getNewPlaylistName(track, context.getString(R.string.new_playlist)))
                            intent.putExtra("selected_position", 0)
                            intent.putExtra("screen_name", screenTrackTitle)
                            // A missing event source is sent as empty strings rather than absent
                            // extras.
                            intent.putExtra("event_source_type", eventSource?.first ?: "")
                            intent.putExtra("event_source_id", eventSource?.second ?: "")
                            intent.putExtra("event_song_id", track.id.toString())
                            // Uses request code 1, so the result comes back to the hosting
                            // activity.
                            it.startActivityForResult(intent, 1)
                            // Passing 0 for both resources turns off the enter and exit animations
                            // for this launch.
                            it.overridePendingTransition(0, 0)
                        }
                        dialog.dismiss()
                    }
                }
            )
        }

        // 加到播放接續曲
        builder.addItem(
            com.tortenia.brivalor.android.R.drawable.ic_add_to_queue_32_white,
            context.getString(R.string.item_add_to_queue),
            object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                    shareUseCase.addToQueue(track)
                    dialog.dismiss()
                }
            }
        )

        // 下載
        if (MembershipUtils.checkAccess(PremiumPromptSource.DOWNLOAD_TRACK) == AccessResult.ALLOWED &&
            track.status != 0 && track.status != 4 && !TextUtils.isEmpty(track.name)
        ) {
            // Shown only when download access is ALLOWED, status is neither 0 nor 4, and the name
            // is non-empty. Statuses 2 and 3 share the removed icon but get different labels.
            builder.addItem(
                when (track.status) {
                    2 -> {
                        R.drawable.ic_download_removed_32_white
                    }

                    3 -> {
                        R.drawable.ic_download_removed_32_white
                    }

                    else -> {
                        R.drawable.ic_download_32_white
                    }
                },
                when (track.status) {
                    2 -> {
                        context.getString(R.string.cancel_download)
                    }

                    3 -> {
                        context.getString(R.string.delete_file)
                    }

                    else -> {
                        context.getString(R.string.download)
                    }
                },
                object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                    override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                        if (!CPLController.isCplActive()) {
                            when (track.status) {
                                // Statuses 2 and 3 take the same path: cancel the download,
                                // refresh, then dismiss. When from is 6 the list refresh runs
                                // instead of the general one.
                                2, 3 -> {
                                    KKApp.getDownloadManager().cancelDownload(track)
                                    if (from == 6) {
                                        ActionDialogUtils.refreshListAfterCancelDownload(dialog)
                                    } else {
                                        ActionDialogUtils.refreshAfterCancelDownload(dialog)
                                    }
                                    dialog.dismiss()
                                }

                                else -> {
                                    // The sheet is not dismissed here. The dialog is passed to
                                    // downloadTrack.
                                    ActionDialogUtils.downloadTrack(track, dialog)
                                }
                            }
                        } else {
                            KKApp.dialogQueue.enqueue(DialogFactory.createCplAvoidFeatureDialog())
                        }
                    }
                }
            )
        }

        // Also listen to
        if (dataStore.isAlsoListenToEnabled() && track.status != 0 && track.name != null && track.name.isNotEmpty()) {
            builder.addItem(
                R.drawable.ic_also_listened_32_white,
                context.getString(R.string.menu_also_listen_to),
                object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                    override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                        ActionDialogUtils.showAlsoListenTo(track, behaviorCriteria, dialog)
                    }
                }
            )
        }

        // 分享
        if (track.status != 0 && track.status != 4 && track.name.isNotEmpty()) {
            builder.addItem(
                R.drawable.ic_share_32_white,
                context.getString(R.string.share),
                object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                    override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                        // Both callbacks dismiss the sheet. Success opens the share dialog first,
                        // and failure shows the message as a short toast.
                        shareTrack(context, track, Runnable {
                            // The share dialog goes through this sheet's fragment manager, so it
                            // is shown before dismiss is called.
                            showShareDialog(context, dialog.fragmentManager, track, behavior)
                            dialog.dismiss()
                        }, { message ->
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            dialog.dismiss()
                        })
                    }
                }
            )
        }

        builder.addCancelItem(object : ActionItem.ItemClickListener<DarkCancelItem> {
            override fun onItemClick(actionItem: DarkCancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })
        return builder.build()
    }

    // Suspends until the image at the given url has been loaded as a bitmap.
    private suspend fun loadBitmap(context: Context, url: String): Bitmap {
        // Resumes the coroutine with the bitmap handed to onResourceReady.
        return suspendCoroutine { continuation ->
            GlideImageLoader.with(context)
                .load(url)
                .asBitmap()
                .build()
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        continuation.resume(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }
}
