package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.fragment.app.FragmentManager
import app.media.Song1Result
import com.brivalor.domain.usecase.implementation.TrackQueueUseCase
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.kt.extensions.formatDuration
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.controller.PlaylistController
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.ShareTextUtil as ServiceShareTextUtil
import com.brivalor.ui.util.ShareTextUtil
import com.brivalor.ui.util.TrackUrlHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.card.PodcastEpisode

/**
 * Every entry point runs on one shared scope. Because it uses SupervisorJob, a failing child
 * coroutine does not cancel the others. Dispatchers.Main keeps launched work on the UI thread.
 */
object ActionDialogFactory : KoinComponent, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {

    enum class SharePlatform { INSTAGRAM, FACEBOOK }

    interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }

    interface TrackActionListener : ShareListener {
        fun onDownloadTrack(track: Track)
        fun onRemoveTrack(track: Track, isConfirmed: Boolean)
    }

    interface DialogCallback {
        fun onAction(dialog: ActionDialogFragment) {}
    }

    /**
     * This is resolved lazily on first use. The three get() calls below are resolved when the
     * object is first initialised, so Koin must already be started by then.
     */
    private val playlistController: PlaylistController by inject()
    private val blurBitmap: TrackQueueUseCase = get()
    private val controller: PlaybackService = get()
    private val dataStore: UserInfo = get()

    /**
     * Returns null if the logo resource cannot be decoded or the result bitmap cannot be created.
     */
    private fun addLogoToBitmap(context: Context, inputBitmap: Bitmap): Bitmap? {
        val resources = context.resources
        val spacing = 8.dpToPx(resources)
        val logoBitmap = BitmapUtils.getBitmapFromResource(
            context,
            R.drawable.ic_brivalor_logo_45_white
        ) ?: return null
        val newWidth = inputBitmap.width
        // The canvas grows downward by the logo height plus one spacing. For example, with a 1920
        // px input, a 100 px logo and 24 px spacing, the height is 2044. The logo's bottom edge
        // then meets the canvas bottom exactly.
        val newHeight = inputBitmap.height + logoBitmap.height + spacing.toInt()
        // Bitmap.config can be null, so ARGB_8888 is the fallback.
        val config = inputBitmap.config ?: Bitmap.Config.ARGB_8888
        val resultBitmap = Bitmap.createBitmap(newWidth, newHeight, config) ?: return null
        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(inputBitmap, 0f, 0f, null)
        // This is 70% opacity in integer maths: 70 * 255 / 100 = 178.
        val paint = Paint().apply { alpha = 70 * 255 / 100 }
        // The logo is inset by the spacing on the left and drawn one spacing below the input
        // image.
        canvas.drawBitmap(
            logoBitmap,
            spacing,
            inputBitmap.height + spacing,
            paint
        )
        return resultBitmap
    }

    /**
     * 顯示 Podcast 單集分享選單
     * @param position 播放位置 (毫秒)
     */
    @JvmStatic
    fun showPodcastEpisodeShare(
        context: Context,
        fragmentManager: FragmentManager?,
        podcastEpisodeInfo: PodcastEpisode,
        position: Long,
        source: String?,
        replayCount: String?,
        isCacheEpisode: Boolean,
        isPodcastChannel: Boolean
    ) {
        // With no FragmentManager the call returns silently and no dialog is shown.
        if (fragmentManager == null) return
        // One id per dialog, so every logged action from this dialog carries the same shareId.
        val shareId = ActionDialogUtils.generateShareId()
        // A channel share logs "full" with an empty position. An episode share logs "part" with
        // the position in milliseconds as text.
        val duration = if (isPodcastChannel) "full" else "part"
        val positionText = if (isPodcastChannel) "" else position.toString()

        // The callbacks are positional: LINE, Facebook, Instagram, QR code, Link, More, then
        // further slots. A null argument supplies no callback for that slot.
        buildShareDialog(
            context,
            isCacheEpisode,
            false,
            false,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    val episodeUrl = podcastEpisodeInfo.url
                    var url: String? = null
                    if (episodeUrl != null) {
                        // The "t" parameter is in whole seconds and truncated. For example, 95_500
                        // ms gives "95".
                        url = AttributionLinkUtil.appendQueryParam(episodeUrl, "t", (position / 1000).toString())
                    }
                    // The fragment is appended after the query parameter so it stays last in the
                    // URL.
                    url = url + "#view_and_play"
                    ActionDialogUtils.shareText(
                        dialog.activity,
                        ServiceShareTextUtil.buildPodcastEpisodeShareText(
                            context, position, formatDuration(position), podcastEpisodeInfo.title, podcastEpisodeInfo.channel.name
                        ) + "\n" + url
                    )
                    ShareActionDialogBehavior().logShareMenu(
                        source,
                        replayCount,
                        podcastEpisodeInfo.id,
                        "podcast",
                        podcastEpisodeInfo.channelId,
                        "LINE",
                        shareId,
                        duration,
                        positionText
                    )
                    dialog.dismiss()
                }
            },
            null,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    var isValidShare = false
                    // An Instagram story needs a title, author name, image and URL. If any is
                    // empty, the dialog is only dismissed, with nothing shared or logged.
                    if (podcastEpisodeInfo.title.isNotEmpty() &&
                        podcastEpisodeInfo.channel.author?.name?.isNotEmpty() == true &&
                        !podcastEpisodeInfo.image.isNullOrEmpty() &&
                        !podcastEpisodeInfo.url.isNullOrEmpty()
                    ) {
                        isValidShare = true
                    }
                    if (isValidShare) {
                        // Prefers the 1000-size image, then the raw image field.
                        val imageUrl = podcastEpisodeInfo.imageInfo?.getUrlForSize(1000)
                            ?: podcastEpisodeInfo.image ?: ""
                        shareStory(
                            context,
                            podcastEpisodeInfo.title,
                            podcastEpisodeInfo.channel.name,
                            positionText,
                            imageUrl,
                            AttributionLinkUtil.buildPlayShareLink(podcastEpisodeInfo.url, shareId, position)
                        )
                        ShareActionDialogBehavior().logShareMenu(
                            source,
                            replayCount,
                            podcastEpisodeInfo.id,
                            "podcast",
                            podcastEpisodeInfo.channelId,
                            "Instagram",
                            shareId,
                            duration,
                            positionText
                        )
                    }
                    dialog.dismiss()
                }
            },
            null,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    val episodeUrl = podcastEpisodeInfo.url
                    // Without an episode URL nothing is opened or logged, but the dialog is still
                    // dismissed.
                    if (episodeUrl != null) {
                        val url = AttributionLinkUtil.appendQueryParam(episodeUrl, "t", (position / 1000).toString())
                        ActionDialogUtils.openUrl(context, url + "#view_and_play")
                        ShareActionDialogBehavior().logShareMenu(
                            source,
                            replayCount,
                            podcastEpisodeInfo.id,
                            "podcast",
                            podcastEpisodeInfo.channelId,
                            "Link",
                            shareId,
                            duration,
                            positionText
                        )
                    }
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.showPodcastEpisodeMenu(context, position, formatDuration(position), podcastEpisodeInfo)
                    ShareActionDialogBehavior().logShareMenu(
                        source,
                        replayCount,
                        podcastEpisodeInfo.id,
                        "podcast",
                        podcastEpisodeInfo.channelId,
                        "More",
                        shareId,
                        duration,
                        positionText
                    )
                    dialog.dismiss()
                }
            }
        ).show(fragmentManager, "share")
    }

    /**
     * 顯示用戶資料分享選單
     */
    @JvmStatic
    fun showProfileShare(
        context: Context,
        fragmentManager: FragmentManager?,
        profile: UserHomeInfo,
        message: String
    ) {
        if (fragmentManager == null) return

        // The QR-code slot below receives a callback only when isMe is true.
        val isMe = profile.userInfo.userId == dataStore.getExpireTime()

        buildShareDialog(
            context,
            false,
            false,
            false,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    val line = ShareTextUtil.buildShareMessage(
                        message, profile.userInfo.shareUrl
                    )
                    ActionDialogUtils.shareText(dialog.activity, line)
                    // The trailing argument is always an empty string in this dialog.
                    ShareActionDialogBehavior().logUserProfileMenu(profile.userInfo.userId, profile.userInfo.encryptedUserId, "LINE", "")
                    dialog.dismiss()
                }
            },
            null,
            null,
            if (isMe) object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.showQrCode(dialog)
                    ShareActionDialogBehavior().logUserProfileMenu(profile.userInfo.userId, profile.userInfo.encryptedUserId, "QR code", "")
                    dialog.dismiss()
                }
            } else null,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.openUrl(context, profile.userInfo.shareUrl)
                    ShareActionDialogBehavior().logUserProfileMenu(profile.userInfo.userId, profile.userInfo.encryptedUserId, "Link", "")
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ShareTextUtil.shareWithChooser(
                        dialog.activity,
                        message,
                        profile.userInfo.shareUrl
                    )
                    ShareActionDialogBehavior().logUserProfileMenu(profile.userInfo.userId, profile.userInfo.encryptedUserId, "More", "")
                    dialog.dismiss()
                }
            }
        ).show(fragmentManager, "share")
    }

    // 取得歌曲資料失敗時回傳錯誤訊息
    private fun onTrackFetchError(callback: (String) -> Unit, statusType: Int, apiResult: String) {
        callback(apiResult)
    }

    // 從回傳結果找出同一首歌並更新網址，找不到時回報未授權
    private fun matchTrackOrReport(
        callback: (String) -> Unit,
        context: Context,
        track: Track,
        successRunnable: Runnable,
        obj: Song1Result
    ) {
        // URLs are copied only when unAuthIdList is empty and a returned track has the same id.
        // Only the first match is used, and successRunnable runs once. In every other case,
        // including an empty trackList, the callback gets the unauthorized message.
        var isHandled = false
        for (returnedTrack in obj.trackList) {
            if (obj.unAuthIdList.isEmpty()) {
                if (returnedTrack.id == track.id) {
                    track.regularUrl = returnedTrack.regularUrl
                    track.introUrl = returnedTrack.introUrl
                    successRunnable.run()
                    isHandled = true
                    break
                }
            }
        }
        if (!isHandled) {
            callback(context.getString(R.string.unauthorized))
        }
    }

    // 重新執行歌曲分享流程
    private fun retryShareTrack(
        context: Context,
        track: Track,
        successRunnable: Runnable,
        callback: (String) -> Unit
    ) {
        // Repeats the share with the same track, runnable and callback.
        shareTrack(context, track, successRunnable, callback)
    }

    /**
     * 顯示純文字分享選單
     */
    @JvmStatic
    fun showTextShare(
        context: Context,
        fragmentManager: FragmentManager?,
        isUser: Boolean,
        msno: String,
        shareMessage: String,
        shareUrl: String
    ) {
        if (fragmentManager == null) return

        val shareId = ActionDialogUtils.generateShareId()
        buildShareDialog(
            context,
            false,
            false,
            false,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareText(dialog.activity, shareMessage)
                    ShareActionDialogBehavior().logProfileMoreBroadcast(isUser, msno, shareId, "LINE")
                    dialog.dismiss()
                }
            },
            null,
            null,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // The interface's default onAction has an empty body.
                    super.onAction(dialog)
                    ActionDialogUtils.showQrCode(dialog)
                    ShareActionDialogBehavior().logProfileMoreBroadcast(isUser, msno, shareId, "QR code")
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.openUrl(context, shareUrl)
                    ShareActionDialogBehavior().logProfileMoreBroadcast(isUser, msno, shareId, "Link")
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ShareTextUtil.shareWithChooser(context, shareMessage, shareUrl)
                    ShareActionDialogBehavior().logProfileMoreBroadcast(isUser, msno, shareId, "More")
                    dialog.dismiss()
                }
            }
        ).show(fragmentManager, "share")
    }

    /**
     * 顯示歌曲分享選單
     */
    @JvmStatic
    fun showTrackShare(
        context: Context,
        fragmentManager: FragmentManager?,
        track: Track,
        behavior: TrackActionListener,
        isDownloadable: Boolean = false,
        lyricsInfo: Lyrics? = null,
        showRemove: Boolean = false
    ) {
        if (fragmentManager == null) return

        val shareId = ActionDialogUtils.generateShareId()
        buildShareDialog(
            context,
            false,
            isDownloadable,
            showRemove,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    val line = ShareTextUtil.buildShareMessage(
                        ServiceShareTextUtil.buildTrackShareText(track.title, track.artistName),
                        track.introUrl
                    )
                    ActionDialogUtils.shareText(dialog.activity, line)
                    // LINE uses introUrl as it is now, without the URL check the Facebook,
                    // Instagram and Link actions go through.
                    behavior.onShareTrack(track, "LINE", shareId)
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // Sharing and logging happen inside the runnable, so they occur only if
                    // ensureTrackUrl runs it. The dialog is dismissed straight away either way.
                    TrackUrlHelper.ensureTrackUrl(true, track, Runnable {
                        shareSong(context, track, shareId, SharePlatform.FACEBOOK)
                        behavior.onShareTrack(track, "Facebook", shareId)
                    })
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    TrackUrlHelper.ensureTrackUrl(true, track, Runnable {
                        shareSong(context, track, shareId, SharePlatform.INSTAGRAM)
                        behavior.onShareTrack(track, "Instagram", shareId)
                    })
                    dialog.dismiss()
                }
            },
            null,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    TrackUrlHelper.ensureTrackUrl(true, track, Runnable {
                        // The Link action opens regularUrl, not the introUrl used for LINE.
                        ActionDialogUtils.openUrl(context, track.regularUrl)
                        behavior.onShareTrack(track, "Link", shareId)
                    })
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.showTrackInfo(track, dialog)
                    behavior.onShareTrack(track, "More", shareId)
                    dialog.dismiss()
                }
            },
            null,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // The lyrics share opens only when lyricsInfo was passed. The "lyrics" action
                    // is logged even when it was not.
                    if (lyricsInfo != null) {
                        ActionDialogUtils.showLyricsShare(dialog.kkActivity, track, lyricsInfo)
                    }
                    behavior.onShareTrack(track, "lyrics", shareId)
                    dialog.dismiss()
                }
            }
        ).show(fragmentManager, "share")
    }

    // 將畫面元件繪製成圖片
    private suspend fun captureViewBitmap(context: Context, view: View): Bitmap {
        // The bitmap matches the view's current size. Bitmap.createBitmap throws if the width or
        // height is zero, for example before the view has been laid out.
        return withContext(Dispatchers.IO) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap
        }
    }
}
