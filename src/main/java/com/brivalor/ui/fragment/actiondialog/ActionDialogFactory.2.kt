package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentManager
import com.brivalor.domain.usecase.ActionDialogUseCase
import com.brivalor.kt.extensions.formatDuration
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.util.ShareTextUtil
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.CancelItem
import com.brivalor.ui.util.ShareMessageUtils
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.card.PodcastEpisode

/**
 * Single shared instance. Coroutines it launches run on the main dispatcher through MainScope.
 */
object ActionDialogFactory : KoinComponent, CoroutineScope by MainScope() {

    /**
     * Resolved lazily through Koin on first use. The two below are resolved with get() as soon as
     * the object is initialised.
     */
    private val actionDialogUseCase: ActionDialogUseCase by inject()
    private val controller: PlaybackService = get()
    private val dataStore: UserInfo = get()

    /**
     * Listener interface for playlist change events
     */
    interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }

    interface DialogCallback {
        fun onAction(dialog: ActionDialogFragment) {
        }
    }

    interface TrackActionListener : ShareListener {
        fun onTrackSelected(track: Track)
        fun onTrackToggled(track: Track, isChecked: Boolean)
    }

    
    fun interface ShareListener {
        fun onShareTrack(track: Track, platform: String, shareId: String)
    }

    enum class SharePlatform {
        INSTAGRAM,
        FACEBOOK
    }

    @JvmStatic
    fun showShareDialog(
        context: Context,
        manager: FragmentManager?,
        track: Track,
        behavior: ShareListener
    ) {
        // Without a fragment manager, no dialog is shown and no share is logged.
        manager ?: return

        // One id is created per dialog, before any choice, and every option reports the same id.
        // This ties the logged share to this showing of the dialog.
        val shareId = ActionDialogUtils.createShareId()
        createWithDefaults(
            context,
            onLine = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareText(
                        dialog.activity,
                        ShareMessageUtils.getModifiedShareMessage(
                            ShareTextUtil.buildTrackShareText(track.name, track.artistName),
                            track.introUrl
                        )
                    )
                    // Platform labels are literal strings passed to the listener. Only Facebook
                    // and Instagram also have a SharePlatform value.
                    behavior.onShareTrack(track, "LINE", shareId)
                    // Dismissed last, because the share above reads dialog.activity first.
                    dialog.dismiss()
                }
            },
            onFacebook = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    shareSong(context, track, shareId, SharePlatform.FACEBOOK)
                    behavior.onShareTrack(track, "Facebook", shareId)
                    dialog.dismiss()
                }
            },
            onInstagram = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    shareSong(context, track, shareId, SharePlatform.INSTAGRAM)
                    behavior.onShareTrack(track, "Instagram", shareId)
                    dialog.dismiss()
                }
            },
            onLink = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.openUrl(context, track.regularUrl)
                    behavior.onShareTrack(track, "Link", shareId)
                    dialog.dismiss()
                }
            },
            onMore = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // Receives the dialog, so it runs before dismiss.
                    ActionDialogUtils.showTrackMenu(track, dialog)
                    behavior.onShareTrack(track, "More", shareId)
                    dialog.dismiss()
                }
            }
        ).show(manager, "share")
    }


    @JvmStatic
    fun createPodcastEpisodeDialog(context: Context, manager: FragmentManager?, position: Long, podcastEpisodeInfo: PodcastEpisode, channelId: String?, channelName: String?): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        builder.addTitle(context.getString(com.brivalor.service.R.string.share_share))
        // The current position is formatted by formatDuration into the share_position text.
        builder.addIconItemWithBadge(-1, String.format(context.getString(com.brivalor.service.R.string.share_position), formatDuration(position)), object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
            override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                // This share starts at the current position with both flags false.
                showPodcastEpisodeShare(context,manager, podcastEpisodeInfo, position, channelId, channelName, false, false)
                dialog.dismiss()
            }
        })
        builder.addIconItemWithBadge(-1, context.getString(com.brivalor.service.R.string.share_beginning), object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
            override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                // This differs from the option above only in starting at 0 and passing true as the
                // last flag.
                showPodcastEpisodeShare(context, manager, podcastEpisodeInfo, 0, channelId, channelName, false, true)
                dialog.dismiss()
            }
        })
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })
        // Built but not shown here. The caller must show the returned dialog; manager is only
        // forwarded to the share calls.
        return builder.build()
    }


    private suspend fun captureViewBitmap2(context: Context, view: View): Bitmap = withContext(j1_2.c()) {
        ShareImageBitmapCoroutine(context, view).invoke()
    }


    /**
     * Loads the album image of a track as a bitmap and suspends until it's ready.
     *
     * @param context The context used to load the image and its placeholder
     * @param track The track whose album image to load
     * @param size The size of the album image to load; 160 uses the small placeholder
     * @param skipMemoryCache Whether to skip memory cache
     * @param cornerRadius Optional corner radius applied to the image
     * @return Bitmap
     */
    private suspend fun loadAlbumBitmap(
        context: Context,
        track: Track,
        size: Int,
        skipMemoryCache: Boolean = false,
        cornerRadius: Int? = null
    ): Bitmap = suspendCoroutine { cont ->
        var builder = GlideImageLoader.factory.forContext(context).loadAlbum(track.album, size).builder
        // Only a size of exactly 160 gets the small placeholder. Every other size gets the big
        // one.
        if (size == 160) {
            builder.setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_small)
        } else {
            builder.setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_big)
        }

        // The builder is reassigned because setRoundedCorners's result is what the callback is
        // attached to. The coroutine resumes only when BitmapResumeTargetA resumes cont; until
        // then the caller stays suspended.
        cornerRadius?.let {
            builder = builder.setRoundedCorners(context, it)
        }

        (if (skipMemoryCache) builder.skipMemoryCache() else builder).setCallback(BitmapResumeTargetA(cont))

    }

    @JvmStatic
    fun showPlaylistShareDialog(context: Context, manager: FragmentManager?, userPlaylist: UserPlaylist) {
        if (manager == null) return
        // True when the signed-in user's id equals the playlist owner's id. Every option passes
        // this to the log.
        val isCollected = dataStore.getUserId() == userPlaylist.getUser().id
        buildShareDialog(
            context,
            first = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareText(
                        dialog.activity,
                        ShareMessageUtils.getModifiedShareMessage(
                            ShareTextUtil.buildPlaylistShareText(userPlaylist.getName(), userPlaylist.getTypeTag()),
                            userPlaylist.shareUrl
                        )
                    )
                    // A new ShareActionDialogBehavior is created for each log call. LINE, Link and
                    // More log an empty string and no share id.
                    ShareActionDialogBehavior().LogPlaylistMenu(isCollected,
                        userPlaylist.getId(), "LINE", "")
                    dialog.dismiss()
                }
            },
            third = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // Only the Instagram option makes a share id, and it makes a fresh one on each
                    // tap. The same id goes to share and to the log.
                    val shareId = ActionDialogUtils.createShareId()
                    share(context, userPlaylist, shareId)
                    ShareActionDialogBehavior().LogPlaylistMenu(isCollected,
                        userPlaylist.getId(), "Instagram", "", shareId)
                    dialog.dismiss()
                }
            },
            fifth = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.openUrl(context, userPlaylist.shareUrl)
                    ShareActionDialogBehavior().LogPlaylistMenu(isCollected,
                        userPlaylist.getId(), "Link", "")
                    dialog.dismiss()
                }
            },
            sixth = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // Opens the menu for the playlist before logging and dismissing.
                    ActionDialogUtils.showPlaylistMenu(context, userPlaylist)
                    ShareActionDialogBehavior().LogPlaylistMenu(isCollected, userPlaylist.getId(), "More", "")
                    dialog.dismiss()
                }
            }
        ).show(manager, "share")
    }



}
