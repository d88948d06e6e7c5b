/*
 * Builds action menus and share menus as ActionDialogFragment instances, and runs the share and
 * download flows behind their rows. Each factory adds rows to an ActionDialogBuilder in a fixed
 * order, deciding per row from track status, ownership checks, access results or settings, and
 * gives every row a listener that calls ActionDialogUtils, stores a preference, logs a choice or
 * queues a follow-up dialog. Share menus are assembled by buildShareDialog or createDialog, which
 * add a platform row only when its DialogCallback is non-null and that platform's availability
 * check passes. Track shares first go through shareTrack, which checks access and refetches the
 * track's URLs with SongApi before a Runnable opens the share menu. Image and view helpers suspend
 * on coroutines and switch dispatchers, while social sends are launched in GlobalScope and podcast
 * downloads in this object's own main-thread scope.
 */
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
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.ShareTextUtil as ServiceShareTextUtil
import com.brivalor.ui.util.TrackUrlHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.card.PodcastEpisode
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import app.behavior.BehaviorCriteria
import app.card.PodcastChannelInfo
import app.music.info.ArtistInfo
import model.BadgeDetail
import com.brivalor.api.implementation.track.SongApi
import com.brivalor.badge.controller.BadgeActionController
import com.brivalor.badge.view.BadgeLogger
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.mylibrary.view.MyCollectionFragment2
import com.brivalor.mylibrary.view.behavior.MyLibraryBehavior
import com.brivalor.service.BRIVALORService
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.LibraryTrackList
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.LibraryManager
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.GlideImageLoader as ImageLoader
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.ListSorter
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.ShareTextUtil
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.AddPlaylistActivity
import com.brivalor.ui.activity.SlideUpActivity
import com.brivalor.ui.behavior.ProfileBehavior
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.fragment.EditTrackListFragment
import com.brivalor.ui.fragment.LibraryTrackListFragment
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogBannerItem
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogPhotoItem
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogStrokedImageItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.AlbumActionItem
import com.brivalor.ui.fragment.actiondialog.item.ArtistActionItem
import com.brivalor.ui.fragment.actiondialog.item.CancelItem
import com.brivalor.ui.fragment.actiondialog.item.CheckActionItem
import com.brivalor.ui.fragment.actiondialog.item.DarkCancelItem
import com.brivalor.ui.fragment.actiondialog.item.GroupItem
import com.brivalor.ui.fragment.actiondialog.item.PhotoActionItem
import com.brivalor.ui.fragment.actiondialog.item.SimpleDarkActionItem
import com.brivalor.ui.fragment.actiondialog.item.TitleActionItem
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ShareUtils
import com.brivalor.ui.util.getModifiedShareMessage
import com.bumptech.glide.request.target.CustomTarget
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.widget.ShareDialog
import format.ArtistFormatter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * As a Kotlin object, its Koin fields marked with get() are resolved once, the first time the
 * object is touched. It is also a CoroutineScope on Dispatchers.Main with a SupervisorJob, so the
 * launch calls in the podcast download rows run on the main thread and a failing child does not
 * cancel its siblings. No code here cancels this scope, so those coroutines are not bound to the
 * dialog that started them.
 */
object ActionDialogFactory : KoinComponent, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {
    /**
     * Tells shareTrackToSocialMedia which target to share a track to.
     */
    enum class SharePlatform {
        /**
         * Chosen by the Instagram rows of showTrackShare and showShareDialog and passed on through
         * shareTrackToPlatform.
         */
        INSTAGRAM,
        /**
         * Chosen by the Facebook rows of the same two menus; either value reaches
         * shareTrackToSocialMedia inside a GlobalScope launch on the main dispatcher.
         */
        FACEBOOK
    }

    /**
     * createPlaylistDialog passes this, possibly null, into PlaylistRenameListener and
     * PlaylistAddConfirmListener for the rename and delete confirmations. Being a fun interface,
     * Kotlin callers can supply it as a lambda.
     */
    fun interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }

    /**
     * Same single-callback shape as PlaylistChangeListener, but declared as a plain interface, so
     * Kotlin callers must implement it with an object expression rather than a lambda.
     */
    interface OnPlaylistChangedListener {
        fun onPlaylistChanged()
    }

    /**
     * Listener for the track menus. The list menu calls onTrackSelected after adding a track to
     * the queue and onTrackToggled with the new favorite state before it toggles the collection;
     * onShareTrack, inherited from ShareListener, reports every share choice.
     */
    interface TrackActionListener : ShareListener {
        fun onTrackSelected(track: Track)
        fun onTrackToggled(track: Track, isChecked: Boolean)
    }

    /**
     * Receives each completed share choice with a platform label such as "LINE", "Facebook",
     * "Instagram", "Link", "More" or "lyrics", plus the shareId generated once per menu, so every
     * row of one menu reports the same id.
     */
    fun interface ShareListener {
        fun onShareTrack(track: Track, platform: String, shareId: String)
    }

    /**
     * Action for one share row. The default onAction is empty, so an override may call super
     * without effect. buildShareDialog and createDialog only forward the row click, so each
     * implementation here dismisses the dialog itself when it is done.
     */
    interface DialogCallback {

        fun onAction(dialog: ActionDialogFragment) {}
    }

    /**
     * The default body is empty, so an implementer overrides it only when it needs to react to the
     * created dialog.
     */
    interface DialogCreatedListener {
        fun onDialogCreated(dialog: ActionDialogFragment) {
        }
    }

    /**
     * The three get() calls below are resolved when the object is first initialised, so Koin
     * must already be started by then.
     */
    private val blurBitmap: TrackQueueUseCase = get()

    /**
     * PlaybackService resolved at object load; the podcast episode menu reads its isLoggedIn
     * before opening or collecting, and shareTrack registers its offline retry through
     * addOnCompleteListener.
     */
    private val controller: PlaybackService = get()

    /**
     * UserInfo resolved at object load. Several menus compare getExpireTime() or expireTime with a
     * profile's or playlist owner's user id to pick the owner-only rows, and the track menus read
     * isGuest and isShowAlsoListened from it.
     */
    private val dataStore: UserInfo = get()

    /**
     * Resolved eagerly when the object is first used, so Koin must already be started.
     */
    private val libraryManager: LibraryManager get() = KKApp.libraryManager ?: LibraryManager()

    /**
     * Koin's inject() delegate resolves this on first read and keeps the result, unlike the get()
     * fields, which are resolved when the object loads.
     */
    internal val useCase: TrackUseCase by inject()

    /**
     * Also resolved lazily on first read, while controller and playbackService are resolved as
     * soon as the object loads.
     */
    private val koinLazy: PlaybackService by inject()

    /**
     * Resolved once at object load and held for the object's lifetime; the menus here make their
     * PlaybackService calls through controller.
     */
    private val playbackService: PlaybackService = get()

    /**
     * Resolved once at object load. The single-track menu declares a local userInfo that shadows
     * this field and holds the library manager instead.
     */
    private val userInfo: UserInfo = get()

    /**
     * A getter, so it is re-evaluated on every read. It is true when the Facebook SDK's
     * ShareDialog can show story content, and also whenever the global isDownloadOverWifiOnly
     * setting is on, whatever the SDK answers.
     */
    private val isFacebookStoryAvailable: Boolean
        get() = ShareDialog.canShow(ShareStoryContent::class.java) ||
            PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly

    private val Context.isLineAvailable
        get() =
            packageManager.resolveActivity(
                Intent("android.intent.action.VIEW", Uri.parse("line://msg/text/")),
                0
            ) != null || PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly

    /**
     * Builds Instagram's ADD_TO_STORY intent with a JPEG type, read-URI permission and the app's
     * Facebook application id as source_application. The receiver supplies the resources, but the
     * application's package manager from KKApp.get() answers whether the intent resolves; the
     * wifi-only setting also makes it true.
     */
    private val Context.isAppInstalled: Boolean
        get() {
            val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                putExtra("source_application", resources.getString(R.string.facebook_application_id))
                type = "image/jpeg"
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            return KKApp.get().packageManager.resolveActivity(intent, 0) != null ||
                PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly
        }

    /**
     * Returns a copy of inputBitmap with a strip added below it that holds the white logo at 70%
     * opacity, or null when the logo resource or the new bitmap cannot be made. For a 1080×1920
     * input, a 60-pixel-high logo and 8dp at density 3 (24 px), the result is 1080×2004 and the
     * logo's top-left corner sits at (24, 1944).
     */
    internal fun addLogoToBitmap(context: Context, inputBitmap: Bitmap): Bitmap? {
        val resources = context.resources
        val spacing = 8.dpToPx(resources)
        val logoBitmap = BitmapUtils.getBitmapFromResource(
            context,
            R.drawable.ic_brivalor_logo_45_white
        ) ?: return null
        val newWidth = inputBitmap.width
        // spacing is a float pixel value, truncated to Int only for the height. The strip is one
        // spacing plus the logo's height, and the logo is drawn one spacing down, so its bottom
        // edge meets the bitmap's bottom edge; a logo wider than the input minus one spacing is
        // clipped on the right.
        val newHeight = inputBitmap.height + logoBitmap.height + spacing.toInt()
        // Keeps the input's pixel config; Bitmap.config can be null, in which case ARGB_8888 is
        // used.
        val config = inputBitmap.config ?: Bitmap.Config.ARGB_8888
        val resultBitmap = Bitmap.createBitmap(newWidth, newHeight, config) ?: return null
        val canvas = Canvas(resultBitmap)
        // The input is drawn unscaled at the top-left, so the output keeps its width and the added
        // strip stays transparent wherever the logo does not cover it, given a config with alpha.
        canvas.drawBitmap(inputBitmap, 0f, 0f, null)
        // Integer arithmetic: 70 * 255 is 17850, and dividing by 100 gives an alpha of 178 out of
        // 255.
        val paint = Paint().apply { alpha = 70 * 255 / 100 }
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
        // Nothing happens without a fragment manager, because the built menu can only be shown
        // through one.
        if (fragmentManager == null) return
        // One id per menu: every row logs this shareId, and the Instagram row also builds it into
        // the attribution link, so a share and its log can be matched.
        val shareId = ActionDialogUtils.generateId()
        // isPodcastChannel switches the logs between a whole-episode share and a share from the
        // current point: true logs "full" with an empty position text, false logs "part" with the
        // position in milliseconds as text, for example 95500 becomes "95500".
        val duration = if (isPodcastChannel) "full" else "part"
        val positionText = if (isPodcastChannel) "" else position.toString()

        // Positional arguments map to showTitle = isCacheEpisode, no Instagram restriction and no
        // icon experiment, then the LINE row, no Facebook, the Instagram row, no QR code, copy
        // link and more. So at most four platform rows appear, each one subject to the checks in
        // buildShareDialog.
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
                        // with(AttributionLinkUtil) brings its appendQueryParam extension into
                        // scope. The t value is the position in whole seconds because Long
                        // division truncates, so 95500 ms becomes t=95, and the #view_and_play
                        // fragment goes after the query.
                        url = with(AttributionLinkUtil) { episodeUrl.appendQueryParam("t", (position / 1000).toString()) }
                    }
                    url = url + "#view_and_play"
                    // dialog.activity is read before the dismiss at the end; the LINE text is the
                    // episode share text, a newline, then the link.
                    ActionDialogUtils.shareToLine(
                        dialog.activity,
                        ServiceShareTextUtil.buildPodcastEpisodeShareText(
                            context, position, position.formatDuration(), podcastEpisodeInfo.title, podcastEpisodeInfo.channel.title
                        ) + "\n" + url
                    )
                    // The log takes the caller's source and replayCount, "podcast" as the content
                    // type, the channel id, the platform label, the shared id and the full or part
                    // markers computed above.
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
                    // Instagram needs the title, the channel author's name, an image and an
                    // episode url. If any is missing or empty, nothing is sent or logged, but the
                    // dialog is still dismissed below.
                    var isValidShare = false
                    if (podcastEpisodeInfo.title.isNotEmpty() &&
                        podcastEpisodeInfo.channel.author?.name?.isNotEmpty() == true &&
                        !podcastEpisodeInfo.image.isNullOrEmpty() &&
                        !podcastEpisodeInfo.url.isNullOrEmpty()
                    ) {
                        isValidShare = true
                    }
                    if (isValidShare) {
                        // The 1000-size url from imageInfo is preferred, then the raw image field,
                        // then an empty string.
                        val imageUrl = podcastEpisodeInfo.imageInfo?.getUrlForSize(1000)
                            ?: podcastEpisodeInfo.image ?: ""
                        // Arguments map to title, subtitle = channel title, body = positionText,
                        // which is empty for whole-episode shares, the chosen image, and a play
                        // link built from the episode url, shareId and position. The send itself
                        // is launched in GlobalScope on the main dispatcher.
                        launchShareRequest(
                            context,
                            podcastEpisodeInfo.title,
                            podcastEpisodeInfo.channel.title,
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
                    // Without an episode url, both the copy and its log are skipped, and the menu
                    // still closes.
                    if (episodeUrl != null) {
                        val url = with(AttributionLinkUtil) { episodeUrl.appendQueryParam("t", (position / 1000).toString()) }
                        ActionDialogUtils.copyLink(context, url + "#view_and_play")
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
                    // The system share route hands ActionDialogUtils the raw position, its
                    // formatted duration and the whole episode object.
                    ActionDialogUtils.sharePodcastEpisode(context, position, position.formatDuration(), podcastEpisodeInfo)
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
        // Nothing is shown without a fragment manager.
        if (fragmentManager == null) return

        // isMe decides whether the QR code row exists; it compares the profile's user id with
        // dataStore.getExpireTime().
        val isMe = profile.userInfo.userId == dataStore.getExpireTime()

        // Positional arguments: no title, no Instagram restriction or icon experiment; then LINE,
        // no Facebook, no Instagram, the QR code row only when isMe, copy link and more.
        buildShareDialog(
            context,
            false,
            false,
            false,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // getModifiedShareMessage joins the caller's message with the profile's
                    // pushUrl for LINE, while the more row hands both to
                    // ShareUtils.shareToActivity separately.
                    val line = getModifiedShareMessage(
                        message, profile.userInfo.pushUrl
                    )
                    ActionDialogUtils.shareToLine(dialog.activity, line)
                    // Every row of the profile menu logs the user id, encryptedMsno and the
                    // platform label, with an empty string as the last argument.
                    ShareActionDialogBehavior().logUserProfileMenu(profile.userInfo.userId, profile.userInfo.encryptedMsno, "LINE", "")
                    dialog.dismiss()
                }
            },
            null,
            null,
            if (isMe) object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.openScanner(dialog)
                    ShareActionDialogBehavior().logUserProfileMenu(profile.userInfo.userId, profile.userInfo.encryptedMsno, "QR code", "")
                    dialog.dismiss()
                }
            } else null,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.copyLink(context, profile.userInfo.pushUrl)
                    ShareActionDialogBehavior().logUserProfileMenu(profile.userInfo.userId, profile.userInfo.encryptedMsno, "Link", "")
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ShareUtils.shareToActivity(
                        dialog.activity,
                        message,
                        profile.userInfo.pushUrl
                    )
                    ShareActionDialogBehavior().logUserProfileMenu(profile.userInfo.userId, profile.userInfo.encryptedMsno, "More", "")
                    dialog.dismiss()
                }
            }
        ).show(fragmentManager, "share")
    }

    // 取得歌曲資料失敗時回傳錯誤訊息
    private fun onTrackFetchError(callback: (String) -> Unit, statusType: Int, apiResult: String) {
        // statusType is ignored; the callback receives the API's message text exactly as returned.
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
        // URLs are copied only when unAuthIds is empty and a returned track has the same id.
        // Only the first match is used, and successRunnable runs once. In every other case,
        // including an empty track list, the callback gets the unauthorized message.
        var isHandled = false
        for (returnedTrack in obj.tracks) {
            if (obj.unAuthIds.isEmpty()) {
                if (returnedTrack.id == track.id) {
                    // The caller's Track is updated in place, so successRunnable and any menu it
                    // opens read the refetched regularUrl and introUrl from the same object.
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
        // Starts over from the access check in shareTrack, so a retry that is again denied offline
        // registers one more completion listener and waits again.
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
        // Nothing is shown without a fragment manager.
        if (fragmentManager == null) return

        // One shareId per menu, logged by every row together with the caller's isUser and msno.
        val shareId = ActionDialogUtils.generateId()
        // Positional arguments: no title; then LINE, no Facebook, no Instagram, QR code, copy link
        // and more. The QR code row is always added here, unlike in showProfileShare, where it
        // depends on ownership.
        buildShareDialog(
            context,
            false,
            false,
            false,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareToLine(dialog.activity, shareMessage)
                    ShareActionDialogBehavior().logProfileMoreBroadcast(isUser, msno, shareId, "LINE")
                    dialog.dismiss()
                }
            },
            null,
            null,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // Calls the interface's default onAction, which is empty, before opening the
                    // scanner with this dialog.
                    super.onAction(dialog)
                    ActionDialogUtils.openScanner(dialog)
                    ShareActionDialogBehavior().logProfileMoreBroadcast(isUser, msno, shareId, "QR code")
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.copyLink(context, shareUrl)
                    ShareActionDialogBehavior().logProfileMoreBroadcast(isUser, msno, shareId, "Link")
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // The more row passes the message and the url separately to
                    // ShareUtils.shareText, while the LINE row sends shareMessage alone.
                    ShareUtils.shareText(context, shareMessage, shareUrl)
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
        // Nothing is shown without a fragment manager.
        if (fragmentManager == null) return

        val shareId = ActionDialogUtils.generateId()
        // Positional arguments: showTitle false, isDownloadable in the isInstagramRestricted slot
        // and showRemove in the isAddExperiment slot. With showTitle false the title stays hidden
        // either way, so isDownloadable only gates the lyrics row, which appears when Instagram
        // resolves and isDownloadable is true, or when the wifi-only setting is on. showRemove
        // picks the colored icons when the social_media_logo flag is "experiment".
        buildShareDialog(
            context,
            false,
            isDownloadable,
            showRemove,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // The LINE text uses introUrl as it stands, without refreshTrackUrls, unlike
                    // the Facebook, Instagram and copy link rows.
                    val line = getModifiedShareMessage(
                        ServiceShareTextUtil.buildTrackShareText(track.name, track.artistName),
                        track.introUrl
                    )
                    ActionDialogUtils.shareToLine(dialog.activity, line)
                    behavior.onShareTrack(track, "LINE", shareId)
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // refreshTrackUrls is asked for fresh URLs before the Runnable shares and
                    // reports. The menu is dismissed right away, so the Runnable uses the captured
                    // context and track rather than the dialog.
                    TrackUrlHelper.refreshTrackUrls(true, track, Runnable {
                        shareTrackToPlatform(context, track, shareId, SharePlatform.FACEBOOK)
                        behavior.onShareTrack(track, "Facebook", shareId)
                    })
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    TrackUrlHelper.refreshTrackUrls(true, track, Runnable {
                        shareTrackToPlatform(context, track, shareId, SharePlatform.INSTAGRAM)
                        behavior.onShareTrack(track, "Instagram", shareId)
                    })
                    dialog.dismiss()
                }
            },
            null,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    TrackUrlHelper.refreshTrackUrls(true, track, Runnable {
                        // regularUrl is read inside the Runnable, after the refresh, not at the
                        // moment the row is tapped.
                        ActionDialogUtils.copyLink(context, track.regularUrl)
                        behavior.onShareTrack(track, "Link", shareId)
                    })
                    dialog.dismiss()
                }
            },
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // The more row hands the dialog to ActionDialogUtils.shareTrack before
                    // dismissing it.
                    ActionDialogUtils.shareTrack(track, dialog)
                    behavior.onShareTrack(track, "More", shareId)
                    dialog.dismiss()
                }
            },
            null,
            object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // Without lyricsInfo nothing is shared, but the "lyrics" choice is still
                    // reported and the menu closes.
                    if (lyricsInfo != null) {
                        ActionDialogUtils.shareLyrics(dialog.requireActivity(), track, lyricsInfo)
                    }
                    behavior.onShareTrack(track, "lyrics", shareId)
                    dialog.dismiss()
                }
            }
        ).show(fragmentManager, "share")
    }

    // 將畫面元件繪製成圖片
    internal suspend fun captureViewBitmap(context: Context, view: View): Bitmap {
        // The view comes inflated and detached: it is laid out at the screen's width and its own
        // height first, as Bitmap.createBitmap throws for a width or height of zero.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // layout applies the measured size, so view.width and view.height below equal the
        // measurement; measuring and layout run on the caller's dispatcher.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Only bitmap creation and drawing move to Dispatchers.IO; the bitmap is ARGB_8888 at the
        // laid-out size, for example the screen's 1080 pixels wide by the view's own content
        // height.
        return withContext(Dispatchers.IO) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap
        }
    }

    /**
     * Track share menu used after shareTrack has refetched the track's URLs, so unlike
     * showTrackShare its Facebook and Instagram rows share at once without refreshTrackUrls. It
     * keeps the default title, offers LINE, Facebook, Instagram, copy link and more, and reports
     * each choice to behavior under one shareId.
     */
    @JvmStatic
    fun showShareDialog(
        context: Context,
        manager: FragmentManager?,
        track: Track,
        behavior: ShareListener
    ) {
        // Returns without a fragment manager.
        manager ?: return

        val shareId = ActionDialogUtils.generateId()
        buildShareDialog(
            context,
            lineListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // ShareTextUtil here and ServiceShareTextUtil in showTrackShare name the same
                    // imported class, so both menus build identical LINE text, with introUrl
                    // appended by getModifiedShareMessage.
                    ActionDialogUtils.shareToLine(
                        dialog.activity,
                        getModifiedShareMessage(
                            ShareTextUtil.buildTrackShareText(track.name, track.artistName),
                            track.introUrl
                        )
                    )
                    behavior.onShareTrack(track, "LINE", shareId)
                    dialog.dismiss()
                }
            },
            facebookListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    shareTrackToPlatform(context, track, shareId, SharePlatform.FACEBOOK)
                    behavior.onShareTrack(track, "Facebook", shareId)
                    dialog.dismiss()
                }
            },
            instagramListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    shareTrackToPlatform(context, track, shareId, SharePlatform.INSTAGRAM)
                    behavior.onShareTrack(track, "Instagram", shareId)
                    dialog.dismiss()
                }
            },
            linkListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // Copies regularUrl as it is on the track; when this menu is reached through
                    // shareTrack, that path has just copied it from the API result.
                    ActionDialogUtils.copyLink(context, track.regularUrl)
                    behavior.onShareTrack(track, "Link", shareId)
                    dialog.dismiss()
                }
            },
            moreListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareTrack(track, dialog)
                    behavior.onShareTrack(track, "More", shareId)
                    dialog.dismiss()
                }
            }
        ).show(manager, "share")
    }

    /**
     * Menu asking where a podcast share starts, at the current position or at the beginning. Each
     * choice opens showPodcastEpisodeShare without a title and dismisses this menu; channelId and
     * channelName fill that method's source and replayCount parameters, which only reach its share
     * logs.
     */
    @JvmStatic
    fun createPodcastEpisodeDialog(context: Context, manager: FragmentManager?, position: Long, podcastEpisodeInfo: PodcastEpisode, channelId: String?, channelName: String?): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        builder.addTitle(context.getString(com.brivalor.service.R.string.share_share))
        // Both rows pass -1 as the icon id. The first row's label fills share_position with the
        // position formatted as a duration.
        builder.addIconItemWithBadge(-1, String.format(context.getString(com.brivalor.service.R.string.share_position), position.formatDuration()), object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
            override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                // Current position: isPodcastChannel false, so the logs say "part" with the
                // position text and the links carry t at the position in seconds.
                showPodcastEpisodeShare(context,manager, podcastEpisodeInfo, position, channelId, channelName, false, false)
                dialog.dismiss()
            }
        })
        builder.addIconItemWithBadge(-1, context.getString(com.brivalor.service.R.string.share_beginning), object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
            override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                // From the beginning: position 0 and isPodcastChannel true, so the links carry t=0
                // and the logs say "full" with no position text.
                showPodcastEpisodeShare(context, manager, podcastEpisodeInfo, 0, channelId, channelName, false, true)
                dialog.dismiss()
            }
        })
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })
        return builder.build()
    }

    /**
     * Runs shareImageBitmapCoroutine on Dispatchers.IO and returns its bitmap to the caller's
     * dispatcher.
     */
    internal suspend fun captureViewBitmap2(context: Context, view: View): Bitmap = withContext(Dispatchers.IO) {
        shareImageBitmapCoroutine(context, view)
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
    internal suspend fun loadAlbumBitmap(
        context: Context,
        track: Track,
        size: Int,
        skipMemoryCache: Boolean = false,
        cornerRadius: Int? = null
    ): Bitmap = suspendCoroutine { cont ->
        var builder = GlideImageLoader.factory.forContext(context).loadAlbum(track.album, size).builder
        // Exactly 160 picks the small placeholder; every other size, larger or smaller, gets the
        // big one.
        if (size == 160) {
            builder.setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_small)
        } else {
            builder.setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_big)
        }

        // setRoundedCorners returns the builder that replaces the current one, so without a radius
        // the image keeps square corners. skipMemoryCache is applied last when asked for, and
        // BitmapResumeTargetA receives the continuation; as suspendCoroutine is not cancellable,
        // the caller waits until that target resumes it.
        cornerRadius?.let {
            builder = builder.setRoundedCorners(context, it)
        }

        (if (skipMemoryCache) builder.skipMemoryCache() else builder).setCallback(BitmapResumeTargetA(cont))

    }

    /**
     * Share menu for a user playlist with the default title and LINE, Instagram, copy link and
     * more rows. isCollected, logged by every row, compares dataStore.getExpireTime() with the
     * playlist owner's user id.
     */
    @JvmStatic
    fun showPlaylistShareDialog(context: Context, manager: FragmentManager?, userPlaylist: UserPlaylist) {
        // Nothing is shown without a fragment manager.
        if (manager == null) return
        val isCollected = dataStore.getExpireTime() == userPlaylist.user.userId
        buildShareDialog(
            context,
            lineListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareToLine(
                        dialog.activity,
                        getModifiedShareMessage(
                            ShareTextUtil.buildPlaylistShareText(userPlaylist.defaultTag, userPlaylist.name),
                            userPlaylist.url
                        )
                    )
                    ShareActionDialogBehavior().logPlaylistMenu(isCollected,
                        userPlaylist.playlistId, "LINE", "")
                    dialog.dismiss()
                }
            },
            instagramListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // Only the Instagram row makes a share id: shareItem receives it in its
                    // message parameter, and the log takes it as an extra last argument.
                    val shareId = ActionDialogUtils.generateId()
                    shareItem(context, userPlaylist, shareId)
                    ShareActionDialogBehavior().logPlaylistMenu(isCollected,
                        userPlaylist.playlistId, "Instagram", "", shareId)
                    dialog.dismiss()
                }
            },
            linkListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // Copy link and LINE use the same playlist url; LINE puts the text built from
                    // defaultTag and the playlist name in front of it.
                    ActionDialogUtils.copyLink(context, userPlaylist.url)
                    ShareActionDialogBehavior().logPlaylistMenu(isCollected,
                        userPlaylist.playlistId, "Link", "")
                    dialog.dismiss()
                }
            },
            moreListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // The more row hands the whole playlist to ActionDialogUtils.sharePlaylist and
                    // logs "More" with an empty last argument.
                    ActionDialogUtils.sharePlaylist(context, userPlaylist)
                    ShareActionDialogBehavior().logPlaylistMenu(isCollected, userPlaylist.playlistId, "More", "")
                    dialog.dismiss()
                }
            }
        ).show(manager, "share")
    }

    /**
     * Action menu for the track at position in tracks, with gray icons. Rows depend on the track's
     * status and name: album and artist, collect, add to playlist, add to queue, download, also
     * listen to, then share, with a cancel footer. Status 0 or 4 without a cached copy leaves out
     * the share row.
     */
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
        // tracks[position] throws IndexOutOfBoundsException for an out-of-range position; the
        // whole list is kept for the add-to-playlist row.
        val track = tracks[position]
        val builder = ActionDialogBuilder()
        // The screen name gets the " Song Menu" suffix once, for example "Search" becomes "Search
        // Song Menu", and null becomes an empty string.
        val eventScreenName = withSongMenuSuffix(screenName)

        // Album and artist rows need a non-zero status and a name; the artist row is also skipped
        // when the album's artist has noArtistMore set.
        if (track.status != 0 && track.name.isNotEmpty()) {
            builder.addAlbumItem(track.album, 160, context.getString(R.string.album), track.album.name, ActionItem.ItemClickListener { item, actionDialogFragment ->
                ActionDialogUtils.openAlbumInfo(track, actionDialogFragment)
            })
            val artist = track.album.artist
            if (!artist.noArtistMore) {
                builder.addArtistItem(artist, 160, context.getString(R.string.artist), track.artistName, ActionItem.ItemClickListener { artistActionItem, dialog ->
                    ActionDialogUtils.openTrackArtistInfo(track, dialog)
                })
            }
        }

        // Icon and label follow isFavorite as read when the menu is built; the row's tap reads it
        // again at click time to decide between adding and removing.
        builder.addIconItemWithBadge(
            if (track.isFavorite) R.drawable.ic_collected_32_gray else R.drawable.ic_collect_32_gray,
            if (track.isFavorite) context.getString(R.string.remove_from_collected_songs) else context.getString(R.string.collect_this_song),
            ActionItem.ItemClickListener { simpleItem, actionDialogFragment ->
                if (CPLController.isBlocked()) {
                    KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
                    return@ItemClickListener
                }
                val iUser = KKApp.getUserController()
                // Guests and a missing user controller get no reaction: nothing is reported or
                // toggled and the menu stays open.
                if (iUser != null && !dataStore.isGuest) {
                    // The listener hears the new favorite state before the check below, so it also
                    // runs when a confirm dialog is then shown and later cancelled.
                    behavior.onTrackToggled(track, !track.isFavorite)

                    // Removing the playing track from a favorites playlist that is now playing needs confirmation
                    if (track.isFavorite) {
                        val brivaLorPlayer = BRIVALORService.player
                        if (brivaLorPlayer != null) {
                            val playParamsMiddle = brivaLorPlayer.getPlaylistParams()
                            // With playlist params of type 4 and the current track sharing this
                            // track's id, removal asks first. ConfirmActionListener gets the
                            // track, screenType and this menu, and the negative button and back
                            // both dismiss the menu.
                            if (playParamsMiddle != null && playParamsMiddle.type == 4) {
                                val brivaLorPlayer2 = BRIVALORService.player
                                val mediaTrack = brivaLorPlayer2?.getCurrentTrack()
                                if (mediaTrack != null && mediaTrack.id == track.id) {
                                    KKApp.dialogQueue.addDialog(DialogBuilder.AlertBuilder(R.id.notification_remove_track_from_nowplaying_favorite)
                                        .setTitle(KKApp.getApp().getString(R.string.remove_from_collected_songs))
                                        .setMessage(KKApp.getApp().getString(R.string.alert_remove_track_from_nowplaying_favorite))
                                        .setPositiveButton(KKApp.getApp().getString(R.string.remove), ConfirmActionListener(track, screenType, actionDialogFragment))
                                        .setNegativeButton(KKApp.getApp().getString(R.string.cancel), DismissClickListener(actionDialogFragment))
                                        .setCancelListener(DismissCancelListener(actionDialogFragment))
                                        .build())
                                    // Returning skips toggleCollection, so the removal now waits
                                    // for the confirm dialog's positive button.
                                    return@ItemClickListener
                                }
                            }
                        }
                    }
                    // Reached when adding a favorite, and when removing one while the player is
                    // not on type 4 params or is playing another track.
                    ActionDialogUtils.toggleCollection(track, screenType, actionDialogFragment)
                }
            }
        )

        // The add-to row is skipped for status 4 and for tracks without a name.
        if (track.status != 4 && track.name.isNotEmpty()) {
            builder.addIconItemWithBadge(
                R.drawable.ic_add_32_gray,
                context.getString(R.string.add_to),
                ActionItem.ItemClickListener { item, dialog ->
                    if (CPLController.isBlocked()) {
                        KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
                    } else {
                        dialog.activity?.apply {
                            // A half-scale capture of the current activity is stored through
                            // SlideUpActivity.setPendingBitmap, and the whole tracks list goes to
                            // AddPlaylistActivity, with selected_position pointing at the chosen
                            // track.
                            SlideUpActivity.setPendingBitmap(BitmapUtils.captureActivity(this, 0.5f))
                            AddPlaylistActivity.setTracks(tracks)
                            // Started for a result with request code 1 from the dialog's activity,
                            // so that activity's onActivityResult gets the reply;
                            // overridePendingTransition(0, 0) turns off the open animation.
                            startActivityForResult(
                                Intent(this, AddPlaylistActivity::class.java).apply {
                                    putExtra("new_playlist_name", TrackUrlHelper.getTrackDisplayName(track, context.getString(R.string.new_playlist)))
                                    putExtra("selected_position", position)
                                    putExtra("event_screen_name", "Song menu")
                                    // A missing eventSource gives empty source type and id extras
                                    // instead of leaving the extras out.
                                    putExtra("event_source_type", eventSource?.first ?: "")
                                    putExtra("event_source_id", eventSource?.second ?: "")
                                    putExtra("event_song_id", track.id.toString())
                                    putExtra("screen_name", eventScreenName)
                                },
                                1
                            )
                            overridePendingTransition(0, 0)
                        }
                        // Runs even when dialog.activity is null and nothing was started.
                        dialog.dismiss()
                    }
                }
            )
        }

        // Add to queue passes the track to blurBitmap, the TrackQueueUseCase field, and then
        // reports it through onTrackSelected.
        builder.addIconItemWithBadge(
            com.tortenia.brivalor.android.R.drawable.ic_add_to_queue_32_gray,
            context.getString(R.string.item_add_to_queue),
            ActionItem.ItemClickListener { item, dialog ->
                blurBitmap.addTrack(track)
                behavior.onTrackSelected(track)
                dialog.dismiss()
            }
        )

        // Download needs allowed DOWNLOAD_TRACK access, a status other than 0 or 4, and a name.
        // Status 2 shows cancel_download and status 3 delete_file, both with the removed icon; any
        // other status shows download.
        if (MembershipUtils.checkAccess(PremiumPromptSource.DOWNLOAD_TRACK) == AccessResult.ALLOWED && track.status != 0 && track.status != 4 && !TextUtils.isEmpty(track.name)) {
            builder.addIconItemWithBadge(
                when (track.status) {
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
                        KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
                        return@ItemClickListener
                    }
                    // For status 2 or 3 the download is removed and screenType picks the UI
                    // message: 6 sends sendUiMessage4, anything else sendUiMessage13, and the menu
                    // closes. Other statuses start a download, and downloadTrack receives the
                    // dialog.
                    if (track.status == 3 || track.status == 2) {
                        KKApp.getDownloadManager().removeDownload(track)
                        if (screenType == 6) {
                            ActionDialogUtils.sendUiMessage4(actionDialogFragment)
                        } else {
                            ActionDialogUtils.sendUiMessage13(actionDialogFragment)
                        }
                        actionDialogFragment.dismiss()
                        return@ItemClickListener
                    }
                    ActionDialogUtils.downloadTrack(track, actionDialogFragment)
                }
            )
        }

        // Also listen to needs the isShowAlsoListened setting, a non-zero status and a name;
        // behaviorCriteria reaches openSimilarPlaylists as given, possibly null.
        if (dataStore.isShowAlsoListened() && track.status != 0 && track.name != null && track.name.isNotEmpty()) {
            builder.addIconItemWithBadge(
                R.drawable.ic_also_listened_32_gray,
                context.getString(R.string.menu_also_listen_to),
                ActionItem.ItemClickListener { item, dialog -> ActionDialogUtils.openSimilarPlaylists(track, behaviorCriteria, dialog) }
            )
        }

        // Status 0 or 4 without a cached copy ends the menu here. For example, status 4 with
        // isCached false yields album and artist, collect, add to queue, also listen to when
        // enabled, and cancel, but no add-to, download or share row.
        if ((track.status == 0 || track.status == 4) && !track.isCached) {
            return builder.addFooterItem(ActionItem.ItemClickListener { item, actionDialogFragment -> actionDialogFragment.dismiss() })
                .build()
        }

        builder.addIconItemWithBadge(
            R.drawable.ic_share_32_gray,
            context.getString(R.string.share),
            ActionItem.ItemClickListener { simpleItem, dialog ->
                shareTrack(context, track, Runnable {
                    showTrackShare(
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
            .addFooterItem(ActionItem.ItemClickListener { item, actionDialogFragment -> actionDialogFragment.dismiss() })
            .build()
    }

    /**
     * Suspends until BitmapResumeTargetB resumes the continuation; per suspendCoroutine, a second
     * resume throws IllegalStateException.
     */
    internal suspend fun loadRoundedImage(context: Context, url: String): Bitmap = suspendCoroutine { continuation ->
        ImageLoader.with(context)
            .load(url)
            .builder
            .setPlaceholderResource(context, R.drawable.bg_default_image_big)
            .setRoundedCorners(context, context.resources.getDimensionPixelSize(com.tortenia.brivalor.android.R.dimen.card_corner_radius))
            .setCallback(BitmapResumeTargetB(continuation))
    }

    /**
     * Action menu for a single track, with white icons and a dark cancel footer. Unlike the list
     * menu, it checks CPLController.isCplActive, collects only once the library manager is
     * initialised, queues without notifying behavior, and offers share only for a status other
     * than 0 and 4 with a name; share opens showShareDialog after shareTrack succeeds.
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

        // playlist is the screen name here; it gets the " Song Menu" suffix once and is sent as
        // the screen_name extra.
        val screenTrackTitle = withSongMenuSuffix(playlist)
        if (track.status != 0 && track.name.isNotEmpty()) {
            builder.addAlbumItem(
                track.album,
                160,
                context.getString(R.string.album),
                track.album.name,
                object : ActionItem.ItemClickListener<PhotoActionItem> {
                    override fun onItemClick(actionItem: PhotoActionItem, dialog: ActionDialogFragment) {
                        ActionDialogUtils.openAlbumInfo(track, dialog)
                    }
                }
            )
            val artist = track.album.artist
            if (!artist.noArtistMore) {
                builder.addArtistItem(
                    artist,
                    160,
                    context.getString(R.string.artist),
                    track.artistName,
                    object : ActionItem.ItemClickListener<ArtistActionItem> {
                        override fun onItemClick(actionItem: ArtistActionItem, dialog: ActionDialogFragment) {
                            ActionDialogUtils.openTrackArtistInfo(track, dialog)
                        }
                    }
                )
            }
        }
        // 收藏
        builder.addDestructiveIconItem(
            if (track.isFavorite) R.drawable.ic_collected_32_white else R.drawable.ic_collect_32_white,
            if (track.isFavorite) {
                context.getString(R.string.remove_from_collected_songs)
            } else {
                context.getString(R.string.collect_this_song)
            },
            object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                    // An active CPL state queues the avoid-feature dialog instead of toggling.
                    if (!CPLController.isCplActive()) {
                        // This local userInfo shadows the field of the same name and holds the
                        // library manager; if it is null or not INITAILIZED, the tap does nothing
                        // and the menu stays open.
                        val userInfo = KKApp.getLibraryManager()
                        if (userInfo != null && userInfo.state == LibraryManager.LibraryState.INITAILIZED) {
                            if (track.isFavorite) {
                                val playbackService = BRIVALORService.getPlayer()
                                val mediaTrack = playbackService?.getPlaylistParams()
                                // Removal asks first only when the player is on type 4 params and
                                // its current track has this track's id.
                                if (mediaTrack?.type == 4) { // 紅心播放
                                    val trackId = BRIVALORService.getPlayer()?.getCurrentTrack()?.id
                                    if (trackId == track.id) {
                                        val dialogBuilder = DialogBuilder.AlertBuilder(R.id.notification_remove_track_from_nowplaying_favorite)
                                            .setTitle(KKApp.getContext().getString(R.string.remove_from_collected_songs))
                                            .setMessage(KKApp.getContext().getString(R.string.alert_remove_track_from_nowplaying_favorite))
                                            .setPositiveButton(KKApp.getContext().getString(R.string.remove), object : DialogManager.ClickCallback() {
                                                // Confirming toggles with from as the screen type
                                                // and hands this menu to toggleCollection; the
                                                // negative button and back dismiss the menu.
                                                override fun onClicked(context: Context, di: DialogInterface?, which: Int) {
                                                    ActionDialogUtils.toggleCollection(track, from, dialog)
                                                }
                                            })
                                            .setNegativeButton(KKApp.getContext().getString(R.string.cancel), object : DialogManager.ClickCallback() {
                                                override fun onClicked(context: Context, di: DialogInterface?, which: Int) {
                                                    dialog.dismiss()
                                                }
                                            })
                                            .setCancelListener(object : DialogManager.CancelCallback() {
                                                override fun onCancelled(context: Context, di: DialogInterface?) {
                                                    dialog.dismiss()
                                                }
                                            })
                                        KKApp.dialogQueue.addDialog(dialogBuilder.build())
                                        // Returns from onItemClick, so the toggle below waits for
                                        // the confirm dialog.
                                        return
                                    }
                                }
                            }
                            // Direct toggle: adding a favorite, or removing one when this track is
                            // not the one playing from type 4 params.
                            ActionDialogUtils.toggleCollection(track, from, dialog)
                        }
                    } else {
                        KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
                    }
                }
            }
        )

        // 加到播放清單
        if (track.status != 4 && track.name.isNotEmpty()) {
            builder.addDestructiveIconItem(
                R.drawable.ic_add_32_white,
                context.getString(R.string.add_to),
                object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                    override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                        // An active CPL state stops the action and leaves the menu open.
                        if (CPLController.isCplActive()) {
                            KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
                            return
                        }
                        dialog.activity?.let {
                            SlideUpActivity.setPendingBitmap(
                                BitmapUtils.captureActivity(it, 0.5f)
                            )
                            // Only this track goes to AddPlaylistActivity, so selected_position is
                            // always 0.
                            AddPlaylistActivity.setTracks(arrayListOf(track))

                            val intent = Intent(it, AddPlaylistActivity::class.java)
                            intent.putExtra("new_playlist_name", TrackUrlHelper.getTrackDisplayName(track, context.getString(R.string.new_playlist)))
                            intent.putExtra("selected_position", 0)
                            // This menu sends screen_name but not the event_screen_name extra that
                            // the list menu adds.
                            intent.putExtra("screen_name", screenTrackTitle)
                            intent.putExtra("event_source_type", eventSource?.first ?: "")
                            intent.putExtra("event_source_id", eventSource?.second ?: "")
                            intent.putExtra("event_song_id", track.id.toString())
                            // Request code 1 and no transition animation, as in the list menu.
                            it.startActivityForResult(intent, 1)
                            it.overridePendingTransition(0, 0)
                        }
                        dialog.dismiss()
                    }
                }
            )
        }

        // 加到播放接續曲
        builder.addDestructiveIconItem(
            com.tortenia.brivalor.android.R.drawable.ic_add_to_queue_32_white,
            context.getString(R.string.item_add_to_queue),
            object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                    // Unlike the list menu, queuing here does not call behavior.onTrackSelected.
                    blurBitmap.addTrack(track)
                    dialog.dismiss()
                }
            }
        )

        // 下載
        if (MembershipUtils.checkAccess(PremiumPromptSource.DOWNLOAD_TRACK) == AccessResult.ALLOWED &&
            track.status != 0 && track.status != 4 && !TextUtils.isEmpty(track.name)
        ) {
            builder.addDestructiveIconItem(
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
                            // Statuses 2 and 3 remove the download and send sendUiMessage4 when
                            // from is 6, else sendUiMessage13, then close the menu; other statuses
                            // start a download with the dialog handed over.
                            when (track.status) {
                                2, 3 -> {
                                    KKApp.getDownloadManager().removeDownload(track)
                                    if (from == 6) {
                                        ActionDialogUtils.sendUiMessage4(dialog)
                                    } else {
                                        ActionDialogUtils.sendUiMessage13(dialog)
                                    }
                                    dialog.dismiss()
                                }

                                else -> {
                                    ActionDialogUtils.downloadTrack(track, dialog)
                                }
                            }
                        } else {
                            KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
                        }
                    }
                }
            )
        }

        // Also listen to
        if (dataStore.isShowAlsoListened() && track.status != 0 && track.name != null && track.name.isNotEmpty()) {
            builder.addDestructiveIconItem(
                R.drawable.ic_also_listened_32_white,
                context.getString(R.string.menu_also_listen_to),
                object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                    override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                        ActionDialogUtils.openSimilarPlaylists(track, behaviorCriteria, dialog)
                    }
                }
            )
        }

        // 分享
        if (track.status != 0 && track.status != 4 && track.name.isNotEmpty()) {
            // isCached plays no part here, unlike the list menu's early return, so an uncached
            // status 0 or 4 track simply has no share row.
            builder.addDestructiveIconItem(
                R.drawable.ic_share_32_white,
                context.getString(R.string.share),
                object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                    override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                        // On success the Runnable opens showShareDialog through the nullable
                        // dialog.fragmentManager and dismisses; on failure the message is toasted
                        // and the menu dismissed.
                        shareTrack(context, track, Runnable {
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

        // The cancel footer comes from addLinkItem and is a DarkCancelItem, while most other menus
        // use a CancelItem footer.
        builder.addLinkItem(object : ActionItem.ItemClickListener<DarkCancelItem> {
            override fun onItemClick(actionItem: DarkCancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })
        return builder.build()
    }

    // Suspends until the image at the given url has been loaded as a bitmap.
    internal suspend fun loadBitmap(context: Context, url: String): Bitmap {
        // The continuation resumes from onResourceReady with the loaded bitmap; suspendCoroutine
        // is not cancellable, so the caller waits until that call arrives.
        return suspendCoroutine { continuation ->
            GlideImageLoader.with(context)
                .load(url)
                .build()
                .setCallback(object : ResourceCallbackTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap) {
                        continuation.resume(resource)
                    }
                })
        }
    }

    /**
     * Menu for a user playlist: an intro row when it has content, a creator row when the owner's
     * id is above 0, an edit row when that id equals dataStore.expireTime, then share and cancel.
     */
    @JvmStatic
    fun createUserPlaylistDialog(context: Context, oldFragment: Fragment, userPlaylist: UserPlaylist): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        if (!TextUtils.isEmpty(userPlaylist.content)) {
            // The intro row shows the cover photo with the big placeholder and opens the playlist
            // intro on tap.
            builder.addSizedImageItem(
                userPlaylist.coverPhoto.url,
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
                        ActionDialogUtils.openPlaylistIntro(userPlaylist, dialog)
                    }
                }
            )
        }
        // Owner ids of 0 or less get no creator row.
        if (userPlaylist.user.userId > 0) {
            builder.addLargeSizedImageItem(
                userPlaylist.user.avatarUrl,
                context.getString(R.string.created_by),
                userPlaylist.user.nickname,
                ContextCompat.getColor(context, R.color.black_A05),
                1,
                object : ActionItem.ItemClickListener<ActionDialogStrokedImageItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogStrokedImageItem,
                        dialog: ActionDialogFragment
                    ) {
                        ActionDialogUtils.openPlaylistCreator(userPlaylist, dialog)
                    }
                }
            )
        }
        // Ownership is decided by comparing the owner's id with dataStore.expireTime, as in the
        // other owner checks of this object.
        if (userPlaylist.user.userId == dataStore.expireTime) {
            builder.addDestructiveIconItemWithBadge(
                R.drawable.ic_edit_32_gray,
                context.getString(R.string.edit),
                object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                    override fun onItemClick(
                        actionItem: SimpleDarkActionItem,
                        dialog: ActionDialogFragment
                    ) {
                        // Runs before the fragment switch, so the collection list is marked for
                        // reload before EditTrackListFragment starts.
                        MyCollectionFragment2.requestReload()
                        // The editor replaces oldFragment through its fragment manager;
                        // requireFragmentManager throws IllegalStateException when oldFragment is
                        // not attached.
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
            object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                override fun onItemClick(
                    actionItem: SimpleDarkActionItem,
                    dialog: ActionDialogFragment
                ) {
                    // parentFragmentManager throws IllegalStateException when the dialog is not
                    // attached, while most other menus pass the nullable fragmentManager and let
                    // the share method return early.
                    showPlaylistShareDialog(context, dialog.parentFragmentManager, userPlaylist)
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

    /**
     * Menu of background sources for lyrics sharing: album cover, gallery photo, camera photo and
     * video, in that order, each row tagged with a string id. Each row runs its callback and then
     * dismisses; fragmentManager is non-null here, so there is no early return.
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

    /**
     * Album menu: an intro row when the trimmed description is not empty, an artist row unless
     * noArtistMore is set, then share and cancel.
     */
    @JvmStatic
    fun createAlbumDialog(context: Context, album: Album, behaviorCriteria: BehaviorCriteria?): ActionDialogFragment {
        val builder = ActionDialogBuilder()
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
                        ActionDialogUtils.openAlbumIntro(album, dialog)
                    }
                }
            )
        }
        if (!album.artist.noArtistMore) {
            builder.addArtistItem(
                album.artist,
                160,
                context.getString(R.string.artist),
                album.artist.artistName,
                object : ActionItem.ItemClickListener<ArtistActionItem> {
                    override fun onItemClick(
                        actionItem: ArtistActionItem,
                        dialog: ActionDialogFragment
                    ) {
                        ActionDialogUtils.openAlbumArtist(album, dialog)
                    }
                }
            )
        }
        builder.addDestructiveIconItemWithBadge(
            R.drawable.ic_share_32_gray,
            context.getString(R.string.share_playlist),
            object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                override fun onItemClick(
                    actionItem: SimpleDarkActionItem,
                    dialog: ActionDialogFragment
                ) {
                    // The share menu opens through the nullable dialog.fragmentManager; when that
                    // is null, showAlbumShareDialog returns and the tap only dismisses this menu.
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

    /**
     * Two-row menu for a track list. The first row has the edit icon and the delete label and
     * opens the track editor at position with 1 as its fourth argument; the second queues the
     * clear-songs confirmation with a listener holding this menu. Neither row dismisses the menu
     * itself.
     */
    @JvmStatic
    fun createTracksDialog(context: Context, tracks: ArrayList<Track>, position: Int): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        builder.addDestructiveIconItemWithBadge(
            R.drawable.ic_edit_32_gray,
            context.getString(R.string.delete),
            object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                override fun onItemClick(
                    actionItem: SimpleDarkActionItem,
                    dialog: ActionDialogFragment
                ) {
                    ActionDialogUtils.openTrackEditor(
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
            object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                override fun onItemClick(
                    actionItem: SimpleDarkActionItem,
                    dialog: ActionDialogFragment
                ) {
                    KKApp.dialogQueue.addDialog(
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

    @JvmStatic
    fun createSortDialog(context: Context, sortType: Int): ActionDialogFragment {
        // Sort menu for a track list with two options, song name (2) and singer name (1); the
        // option equal to sortType starts checked, and any other sortType leaves both unchecked.
        val builder = ActionDialogBuilder().addTitle(context.getString(com.brivalor.service.R.string.sort_title)).addSingleCheckGroup(GroupItem.GroupMemberClickListener<CheckActionItem> { clickedItem, memberItemList, dialog ->
            // Keep only the clicked sort option checked, then reload the playlist
            if (!clickedItem.isCheckIconVisible()) {
                // Tapping the option that is already checked changes nothing and only dismisses. A
                // new choice checks it, unchecks the rest, runs its listener and then refreshes
                // the player's playlist with 1, 0, false, true.
                clickedItem.setChecked(true)
                for (item in memberItemList) {
                    if (item != clickedItem) {
                        item.setChecked(false)
                    }
                }
                clickedItem.performAction()
                // The refresh comes after performAction, so the new allTracksOrder is already
                // stored.
                BRIVALORService.player?.refreshPlaylist(1, 0, false, true)
            }
            dialog.dismiss()
        },
            CheckActionItem.InitData(sortType == 2, context.getString(com.brivalor.service.R.string.sort_by_song_name), ActionItem.ItemClickListener<CheckActionItem> { _, dialog ->
                PreferenceManager2.getUserScopedStoreR().allTracksOrder = 2
                // allTracksOrder is written before the UI message, so anything reacting to
                // sendUiMessage4 reads the new order.
                ActionDialogUtils.sendUiMessage4(dialog)
            }),
            CheckActionItem.InitData(sortType == 1, context.getString(com.brivalor.service.R.string.sort_by_singer_name), ActionItem.ItemClickListener<CheckActionItem> { _, dialog ->
                PreferenceManager2.getUserScopedStoreR().allTracksOrder = 1
                ActionDialogUtils.sendUiMessage4(dialog)
            })
        )
        return builder.addFooterItem(ActionItem.ItemClickListener<CancelItem> { _, dialog ->
            dialog.dismiss()
        }).build()
    }

    /**
     * Runs ShareUserPlaylistImageCoroutine on Dispatchers.IO and returns its Uri, which may be
     * null.
     */
    internal suspend fun saveBitmapToUri(context: Context, bitmap: Bitmap): Uri? {
        return withContext(Dispatchers.IO) {
            ShareUserPlaylistImageCoroutine(context, bitmap).run()
        }
    }

    /**
     * Artist menu: a biography row when the trimmed intro is not empty, then share and cancel.
     * Share opens showArtistShareDialog through the nullable dialog.fragmentManager.
     */
    @JvmStatic
    fun createArtistDialog(context: Context, artist: Artist): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        if (!TextUtils.isEmpty(artist.intro.trim())) {
            builder.addArtistItem(artist, 160, context.getString(com.brivalor.service.R.string.biography), artist.artistName,
                ActionItem.ItemClickListener<ArtistActionItem> { item, dialog ->
                    ActionDialogUtils.openArtistIntro(artist, dialog)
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

    /**
     * Builds the podcast share view on the main dispatcher, where Android views must be created
     * and touched.
     */
    internal suspend fun initPodcastSocialMediaShareView(context: Context, title: String, coverUrl: String, content: String, landingPage: String): ConstraintLayout {
        return withContext(Dispatchers.Main) {
            PodcastSocialShareViewCoroutine(context, title, coverUrl, content, landingPage).run()
        }
    }

    /**
     * One row with the edit icon and the delete label that opens the track editor at index with 9
     * as its fourth argument; the row leaves dismissing to that call.
     */
    @JvmStatic
    fun createDeleteTracksDialog(context: Context, tracks: ArrayList<Track>, index: Int): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        return builder.addIconItem(com.brivalor.service.R.drawable.ic_edit_32_gray,
            context.getString(com.brivalor.service.R.string.delete),
            ActionItem.ItemClickListener<ActionDialogSimpleItem> { item, dialog -> ActionDialogUtils.openTrackEditor(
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

    /**
     * The action dialog of a library artist's track list: its delete item opens the track editor
     * on these tracks as data source 10, scrolled to index.
     */
    @JvmStatic
    fun newArtistActionDialog(context: Context, tracks: ArrayList<Track>, index: Int): ActionDialogFragment {
        return ActionDialogBuilder().addIconItem(com.brivalor.service.R.drawable.ic_edit_32_gray,
            context.getString(com.brivalor.service.R.string.delete),
            ActionItem.ItemClickListener<ActionDialogSimpleItem> { item, dialog -> ActionDialogUtils.openTrackEditor(tracks, 0, index, 10, dialog) })
            .addFooterItem(ActionItem.ItemClickListener<CancelItem> { item, dialog -> dialog.dismiss() })
            .build()
    }

    /**
     * Builds the user playlist share card on the main dispatcher.
     */
    internal suspend fun initShareUserPlaylistView(context: Context, userPlaylist: UserPlaylist): CardView {
        return withContext(Dispatchers.Main) {
            shareUserPlaylistViewCoroutine(context, userPlaylist)
        }
    }

    /**
     * Builds the track share view on the main dispatcher.
     */
    internal suspend fun initSocialMediaShareView(context: Context, track: Track): ConstraintLayout {
        return withContext(Dispatchers.Main) {
            socialMediaShareViewLoader(context, track)
        }
    }

    /**
     * Sort menu for playlists: date updated (1) or date collected (0), stored with
     * setPlaylistSortType on the N user store. Unlike the track sort menus, a new choice does not
     * refresh the player's playlist.
     */
    @JvmStatic
    fun createPlaylistSortDialog(context: Context, sortType: Int): ActionDialogFragment {
        return ActionDialogBuilder()
                .addTitle(context.getString(com.brivalor.service.R.string.sort_title))
                .addSingleCheckGroup(
                        object : GroupItem.GroupMemberClickListener<CheckActionItem> {
                            override fun onMemberClick(clickedItem: CheckActionItem, memberItemList: ArrayList<CheckActionItem>, dialog: ActionDialogFragment) {
                                // An already checked option is left alone, and the tap only
                                // dismisses.
                                if (!clickedItem.isCheckIconVisible()) {
                                    clickedItem.setChecked(true)
                                    for (item in memberItemList) {
                                        if (item != clickedItem) {
                                            item.setChecked(false)
                                        }
                                    }
                                    // Runs the tapped row's own listener, which stores the chosen
                                    // sort type and calls sendUiMessage4.
                                    clickedItem.performAction()
                                }
                                dialog.dismiss()
                            }
                        },
                        CheckActionItem.InitData(
                                sortType == 1,
                                context.getString(com.brivalor.service.R.string.sort_by_date_updated),
                                object : ActionItem.ItemClickListener<CheckActionItem> {
                                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                                        PreferenceManager2.getUserScopedStoreN().setPlaylistSortType(1)
                                        ActionDialogUtils.sendUiMessage4(dialog)
                                    }
                                }
                        ),
                        CheckActionItem.InitData(
                                sortType == 0,
                                context.getString(com.brivalor.service.R.string.sort_by_date_collected),
                                object : ActionItem.ItemClickListener<CheckActionItem> {
                                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                                        PreferenceManager2.getUserScopedStoreN().setPlaylistSortType(0)
                                        ActionDialogUtils.sendUiMessage4(dialog)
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

    /**
     * One edit row that swaps fragment for a library track editor built from libraryTrackList with
     * 0, 4 and the downloadedTracksOrder read at tap time, then dismisses.
     */
    @JvmStatic
    fun createTrackEditDialog(context: Context, fragment: Fragment, libraryTrackList: LibraryTrackList): ActionDialogFragment {
        return ActionDialogBuilder()
                .addIconItem(
                        com.brivalor.service.R.drawable.ic_edit_32_gray,
                        context.getString(com.brivalor.service.R.string.edit),
                        object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                            override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                                // requireFragmentManager throws IllegalStateException when
                                // fragment is not attached.
                                FragmentSwitcher.switchFragment(
                                        fragment.requireFragmentManager(), fragment,
                                        EditTrackListFragment.newLibraryTrackInstance(libraryTrackList, 0, 4, PreferenceManager2.getUserScopedStoreR().downloadedTracksOrder)
                                )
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

    /**
     * Sort menu for downloaded tracks with four options in the order date (0), custom (3), song
     * name (2) and singer name (1); the choice goes to downloadedTracksOrder.
     */
    @JvmStatic
    fun createTrackSortDialog(context: Context, sortType: Int): ActionDialogFragment {
        return ActionDialogBuilder()
                .addTitle(context.getString(com.brivalor.service.R.string.sort_title))
                .addSingleCheckGroup(
                        object : GroupItem.GroupMemberClickListener<CheckActionItem> {
                            override fun onMemberClick(clickedItem: CheckActionItem, memberItemList: ArrayList<CheckActionItem>, dialog: ActionDialogFragment) {
                                // Same single-check rule as the other sort menus: only a newly
                                // checked option is stored, followed by a playlist refresh with 6.
                                if (!clickedItem.isCheckIconVisible()) {
                                    clickedItem.setChecked(true)
                                    for (item in memberItemList) {
                                        if (item != clickedItem) {
                                            item.setChecked(false)
                                        }
                                    }
                                    clickedItem.performAction()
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
                                        PreferenceManager2.getUserScopedStoreR().downloadedTracksOrder = 0
                                        ActionDialogUtils.sendUiMessage4(dialog)
                                    }
                                }
                        ),
                        CheckActionItem.InitData(
                                sortType == 3,
                                context.getString(com.brivalor.service.R.string.sort_by_custom),
                                object : ActionItem.ItemClickListener<CheckActionItem> {
                                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                                        PreferenceManager2.getUserScopedStoreR().downloadedTracksOrder = 3
                                        ActionDialogUtils.sendUiMessage4(dialog)
                                    }
                                }
                        ),
                        CheckActionItem.InitData(
                                sortType == 2,
                                context.getString(com.brivalor.service.R.string.sort_by_song_name),
                                object : ActionItem.ItemClickListener<CheckActionItem> {
                                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                                        PreferenceManager2.getUserScopedStoreR().downloadedTracksOrder = 2
                                        ActionDialogUtils.sendUiMessage4(dialog)
                                    }
                                }
                        ),
                        CheckActionItem.InitData(
                                sortType == 1,
                                context.getString(com.brivalor.service.R.string.sort_by_singer_name),
                                object : ActionItem.ItemClickListener<CheckActionItem> {
                                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                                        PreferenceManager2.getUserScopedStoreR().downloadedTracksOrder = 1
                                        ActionDialogUtils.sendUiMessage4(dialog)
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

    /**
     * One delete row that opens the track editor with dialogFrom in the position slot and 5 as the
     * fourth argument.
     */
    @JvmStatic
    fun createDeleteTracksDialog2(context: Context, tracks: ArrayList<Track>, dialogFrom: Int): ActionDialogFragment {
        return ActionDialogBuilder()
                .addIconItem(com.brivalor.service.R.drawable.ic_edit_32_gray, context.getString(com.brivalor.service.R.string.delete), object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                        // This listener does not dismiss the dialog itself. It hands the dialog to
                        // openTrackEditor along with the caller's dialogFrom.
                        ActionDialogUtils.openTrackEditor(tracks, 0, dialogFrom, 5, dialog)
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
     * Launches shareContentToSocialMedia in GlobalScope on the main dispatcher, so the send
     * continues after the menu is dismissed and is not cancelled with this object's scope or any
     * lifecycle.
     */
    private fun launchShareRequest(context: Context, shareTitle: String, shareSubtitle: String, shareBody: String, shareImageUrl: String, shareLink: String) {
        GlobalScope.launch(Dispatchers.Main) {
            shareContentToSocialMedia(context, shareTitle, shareSubtitle, shareBody, shareImageUrl, shareLink)
        }
    }

    /**
     * Same GlobalScope launch for a playlist's Instagram share; message carries the share id from
     * showPlaylistShareDialog.
     */
    private fun shareItem(context: Context, playlist: UserPlaylist, message: String) {
        GlobalScope.launch(Dispatchers.Main) {
            shareUserPlaylistToIg(context, playlist, message)
        }
    }

    /**
     * GlobalScope launch for a track share to the chosen platform, with the share id passed as
     * message.
     */
    private fun shareTrackToPlatform(context: Context, track: Track, message: String, sharePlatform: SharePlatform) {
        GlobalScope.launch(Dispatchers.Main) {
            shareTrackToSocialMedia(context, track, sharePlatform, message)
        }
    }

    /**
     * Podcast episode menu with a collect row and a download row whose icon, label and action
     * follow podcastDownload. The collect row runs collectAction and dismisses; the download row
     * launches in this object's main scope and dismisses.
     */
    @JvmStatic
    fun createCollectDialog(
        context: Context, isCollected: Boolean, episodeId: String, channelId: String, episodeTitle: String, channelTitle: String, image: String,
        podcastDownload: PodcastDownloadEntity?,
        collectAction: () -> Unit,
        deleteAction: () -> Unit,
        downloadFailed: () -> Unit
    ): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        val collectImage = if (isCollected) R.drawable.ic_collected_32_gray else R.drawable.ic_collect_32_gray
        val collectText = if (isCollected) context.getString(R.string.remove_collection) else context.getString(R.string.collections)
        builder.addIconItem(
            collectImage, collectText,
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    collectAction.invoke()
                    dialog.dismiss()
                }
            }
        )

        // Download states 0 and 1 can still be cancelled, state 2 is a finished download
        val downloadImage = podcastDownload?.let {
            when (it.downloadState) {
                0, 1, 2 -> R.drawable.ic_download_removed_32_gray
                else -> R.drawable.ic_download_32_gray
            }
        } ?: R.drawable.ic_download_32_gray
        // States 0 and 1 read cancel_download and state 2 delete_podcast_download; other states
        // and a null entity read podcast_download.
        val downloadText = podcastDownload?.let {
            when (it.downloadState) {
                0, 1 -> context.getString(R.string.cancel_download)
                2 -> context.getString(R.string.delete_podcast_download)
                else -> context.getString(R.string.podcast_download)
            }
        } ?: context.getString(R.string.podcast_download)
        builder.addIconItem(
            downloadImage, downloadText,
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    // No entity starts a fresh download; states 0, 1 and 2 run the fetch coroutine
                    // and deleteAction; any other state, for example 5, retries the download.
                    // downloadFailed is handed to both download coroutines.
                    if (podcastDownload == null) {
                        launch {
                            podcastEpisodeDownloadCoroutine(episodeId, channelId, episodeTitle, channelTitle, image, downloadFailed)
                        }
                        dialog.dismiss()
                    } else if (podcastDownload.downloadState == 0 || podcastDownload.downloadState == 1 || podcastDownload.downloadState == 2) {
                        launch {
                            podcastEpisodeFetchCoroutine(episodeId)
                        }
                        // launch returns at once, so deleteAction runs without waiting for
                        // podcastEpisodeFetchCoroutine.
                        deleteAction.invoke()
                        dialog.dismiss()
                    } else {
                        launch {
                            podcastEpisodeDownloadRetryCoroutine(episodeId, channelId, episodeTitle, channelTitle, image, downloadFailed)
                        }
                        dialog.dismiss()
                    }
                }
            }
        )
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })
        return builder.build()
    }

    /**
     * Appends " Song Menu" once: "Playlist" becomes "Playlist Song Menu", an already suffixed
     * title stays as it is, and null or empty gives an empty string.
     */
    private fun withSongMenuSuffix(title: String?) = when (!title.isNullOrEmpty() && !title.endsWith(" Song Menu")) {
        true -> "$title Song Menu"
        else -> title ?: ""
    }

    /**
     * Menu with one share row that opens showShareLinkDialog for the given title and url through
     * the nullable dialog.fragmentManager.
     */
    @JvmStatic
    fun createShareDialog(context: Context, shareUrl: String, shareTitle: String): ActionDialogFragment {
        val builder = ActionDialogBuilder()
        builder.addIconItem(
            R.drawable.ic_share_32_gray,
            context.getString(R.string.share_playlist),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    showShareLinkDialog(context, dialog.fragmentManager, shareTitle, shareUrl)
                    dialog.dismiss()
                }
            }
        )
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })
        return builder.build()
    }

    /**
     * One delete row that opens the track editor with tid in the position slot and 6 as the fourth
     * argument.
     */
    @JvmStatic
    fun createDeleteTracksDialog3(context: Context, tracks: ArrayList<Track>, tid: Int): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        builder.addIconItem(
            R.drawable.ic_edit_32_gray,
            context.getString(R.string.delete),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    // There is no dismiss here. The dialog is handed to ActionDialogUtils.openTrackEditor,
                    // which decides what happens to it.
                    ActionDialogUtils.openTrackEditor(tracks, 0, tid, 6, dialog)
                }
            }
        )
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })
        return builder.build()
    }

    /**
     * Sort menu for collected tracks: song title (2), artist name (1) and date collected (3),
     * stored in collectedTracksOrder; a new choice then refreshes the player's playlist with 4.
     */
    @JvmStatic
    fun createSortDialog2(context: Context, sortType: Int): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        builder.addTitle(context.getString(R.string.sort_title))
        builder.addSingleCheckGroup(object : GroupItem.GroupMemberClickListener<CheckActionItem> {
            override fun onMemberClick(clickedItem: CheckActionItem, memberItemList: ArrayList<CheckActionItem>, dialog: ActionDialogFragment) {
                if (!clickedItem.isCheckIconVisible()) {
                    clickedItem.setChecked(true)
                    for (item in memberItemList) {
                        if (item != clickedItem) {
                            item.setChecked(false)
                        }
                    }
                    // Runs the clicked item's listener, which stores the sort type and calls
                    // sendUiMessage4, before the player re-sorts.
                    clickedItem.performAction()

                    BRIVALORService.getPlayer()?.refreshPlaylist(4, 0, false, true)
                }
                dialog.dismiss()
            }
        },
            CheckActionItem.InitData
                (
                (sortType == 2),
                context.getString(R.string.sort_by_song_title),
                object : ActionItem.ItemClickListener<CheckActionItem> {
                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                        PreferenceManager2.getUserScopedStoreR().collectedTracksOrder = 2
                        ActionDialogUtils.sendUiMessage4(dialog)
                    }
                }),
            CheckActionItem.InitData
                (
                (sortType == 1),
                context.getString(R.string.sort_by_artist_name),
                object : ActionItem.ItemClickListener<CheckActionItem> {
                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                        PreferenceManager2.getUserScopedStoreR().collectedTracksOrder = 1
                        ActionDialogUtils.sendUiMessage4(dialog)
                    }
                }),
            CheckActionItem.InitData
                (
                (sortType == 3),
                context.getString(R.string.sort_by_date_collected),
                object : ActionItem.ItemClickListener<CheckActionItem> {
                    override fun onItemClick(actionItem: CheckActionItem, dialog: ActionDialogFragment) {
                        PreferenceManager2.getUserScopedStoreR().collectedTracksOrder = 3
                        ActionDialogUtils.sendUiMessage4(dialog)
                    }
                })
        )
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })

        return builder.build()
    }

    /**
     * One delete row that opens the track editor with tid and 7 as the fourth argument.
     */
    @JvmStatic
    fun createRemoveTracksDialog(context: Context, tracks: ArrayList<Track>, tid: Int): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        builder.addIconItem(R.drawable.ic_edit_32_gray, context.getString(R.string.delete), object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
            override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                // Same flow as createDeleteTracksDialog3 apart from the fourth argument to
                // openTrackEditor. There is no dismiss here either.
                ActionDialogUtils.openTrackEditor(tracks, 0, tid, 7, dialog)
            }
        })
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })

        return builder.build()
    }

    /**
     * Two-row profile menu. The edit row opens profile editing and logs "menu" without dismissing;
     * the profile row opens the user's profile, logs "menu" and dismisses.
     */
    @JvmStatic
    fun createProfileDialog(context: Context, profile: UserHomeInfo): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        builder.addIconItem(
            R.drawable.ic_edit_32_gray,
            context.getString(R.string.edit_profile),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    ActionDialogUtils.openEditProfile(dialog)

                    MyLibraryBehavior().logUserEdit("menu")
                }
            }
        )
        builder.addIconItem(
            com.tortenia.brivalor.android.R.drawable.ic_my_profile_32_gray,
            context.getString(R.string.my_profile),
            object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                    ActionDialogUtils.openUserProfile(profile, dialog)

                    MyLibraryBehavior().logUserClick("menu")
                    dialog.dismiss()
                }
            }
        )
        builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        })
        return builder.build()
    }

    /**
     * Sort menu for an online playlist identified by sourceType and identifiedId. The first option
     * is labelled custom when isMySharedPlaylist and default otherwise, but stores 3 either way;
     * song name stores 2 and singer name 1. No playlist refresh follows.
     */
    @JvmStatic
    fun createSortDialog(
        context: Context,
        sourceType: Int,
        identifiedId: String,
        currentSortType: Int,
        isMySharedPlaylist: Boolean
    ): ActionDialogFragment {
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
                        if (!clickedItem.isCheckIconVisible()) {
                            clickedItem.setChecked(true)

                            for (i in memberItemList)
                                if (i != clickedItem)
                                    i.setChecked(false)

                            clickedItem.performAction()
                        }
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
                            // setOnlinePlaylistOrder keys the order by sourceType and
                            // identifiedId, so each online playlist keeps its own order.
                            PreferenceManager2.getUserScopedStoreR()
                                .setOnlinePlaylistOrder(
                                    sourceType,
                                    identifiedId,
                                    3
                                )
                            ActionDialogUtils.sendUiMessage4(dialog)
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
                            PreferenceManager2.getUserScopedStoreR().setOnlinePlaylistOrder(
                                sourceType,
                                identifiedId,
                                2
                            )
                            ActionDialogUtils.sendUiMessage4(dialog)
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
                            PreferenceManager2.getUserScopedStoreR().setOnlinePlaylistOrder(
                                sourceType,
                                identifiedId,
                                1
                            )
                            ActionDialogUtils.sendUiMessage4(dialog)
                        }
                    })
            )
            .addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
                override fun onItemClick(
                    actionItem: CancelItem,
                    dialog: ActionDialogFragment
                ) {
                    dialog.dismiss()
                }
            })
            .build()
    }

    /**
     * An empty shareUrl yields a menu with only the cancel footer; otherwise a share row opens
     * sharePlaylist through the nullable dialog.fragmentManager.
     */
    @JvmStatic
    fun createShareDialog(
        context: Context,
        shareUrl: String,
        title: String,
        imgUrl: String
    ): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        if (shareUrl.isNotEmpty()) {
            builder.addDestructiveIconItemWithBadge(
                R.drawable.ic_share_32_gray,
                context.getString(R.string.share_playlist),
                object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                    override fun onItemClick(
                        actionItem: SimpleDarkActionItem,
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

    /**
     * Menu for a CPL playlist: a header row that opens its track list, a play row when it has
     * tracks, rename and delete through queued dialogs, and cancel. listener, which can be null,
     * goes into the rename and delete confirmations.
     */
    @JvmStatic
    fun createPlaylistDialog(
        context: Context,
        playlist: CplPlaylist,
        listener: PlaylistChangeListener?
    ): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        // Without a usable first track there is no album cover, so a placeholder image is shown
        if (playlist.isEmpty() || (playlist[0] as Track).status == 0)
            // The status check reads the unsorted first track, but the cover in the other branch
            // comes from the first track after ListSorter sorting, which can be a different track.
            builder.addImageItemWithPlaceholder(
                "",
                context.getString(R.string.playlist_name),
                playlist.name,
                R.drawable.bg_default_image_small,
                object : ActionItem.ItemClickListener<ActionDialogPhotoItem> {
                    override fun onItemClick(actionItem: ActionDialogPhotoItem, dialog: ActionDialogFragment) {
                        val targetFragment = LibraryTrackListFragment()
                        val dataBundle = Bundle()

                        // Data source type 8 and the playlist id go into
                        // LibraryTrackListFragment's arguments; the replace needs the dialog's
                        // fragment manager, but the menu is dismissed either way.
                        dataBundle.putInt("data_source_type", 8)
                        dataBundle.putInt("playlist_id", playlist.playlistId)
                        targetFragment.arguments = dataBundle
                        dialog.fragmentManager?.let {
                            FragmentSwitcher.replaceFragment(it, targetFragment)
                        }
                        dialog.dismiss()
                    }
                })
        else
            builder.addAlbumItem(
                (ListSorter.sortPlaylistTracks(playlist)[0] as Track).album,
                160,
                context.getString(R.string.playlist_name),
                playlist.name,
                object : ActionItem.ItemClickListener<PhotoActionItem> {
                    override fun onItemClick(actionItem: PhotoActionItem, dialog: ActionDialogFragment) {
                        val targetFragment = LibraryTrackListFragment()
                        val dataBundle = Bundle()

                        dataBundle.putInt("data_source_type", 8)
                        dataBundle.putInt("playlist_id", playlist.playlistId)
                        targetFragment.arguments = dataBundle
                        dialog.fragmentManager?.let {
                            FragmentSwitcher.replaceFragment(it, targetFragment)
                        }
                        dialog.dismiss()
                    }
                })

        // An empty playlist gets no play row.
        if (!playlist.isEmpty())
            builder.addDestructiveIconItemWithBadge(
                R.drawable.ic_play_32_gray,
                context.getString(R.string.play_list_song),
                object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                    override fun onItemClick(
                        actionItem: SimpleDarkActionItem,
                        dialog: ActionDialogFragment
                    ) {
                        // While a channel is followed, playing first asks to stop following
                        // through ActionDialogConfirmListener; otherwise the playlist plays at
                        // once. The menu closes in both cases.
                        if (KKApp.channelController.isFollowing())
                            KKApp.dialogQueue.addDialog(
                                DialogFactory.createStopFollowToContinueDialog(
                                    ActionDialogConfirmListener(playlist)
                                )
                            )
                        else
                            ActionDialogUtils.playPlaylist(playlist)

                        dialog.dismiss()
                    }
                })

        builder.addDestructiveIconItemWithBadge(
            R.drawable.ic_edit_32_gray,
            context.getString(R.string.rename_play_list),
            object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                    // Rename takes its strings from the app context and pre-fills the current
                    // name; PlaylistRenameListener holds listener and playlist.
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
            object : ActionItem.ItemClickListener<SimpleDarkActionItem> {
                override fun onItemClick(actionItem: SimpleDarkActionItem, dialog: ActionDialogFragment) {
                    // Deletion is confirmed through the neutral button, whose
                    // PlaylistAddConfirmListener holds playlist and listener; the negative button
                    // has no listener.
                    KKApp.dialogQueue.addDialog(
                        DialogBuilder.AlertBuilder(R.id.notification_delete_playlist)
                            .setTitle(KKApp.appContext.getString(R.string.brivalor_reminder))
                            .setMessage(KKApp.appContext.getString(R.string.alert_delete_playlist))
                            .setNeutralButton(
                                KKApp.appContext.getString(R.string.delete),
                                PlaylistAddConfirmListener(playlist, listener)
                            )
                            .setNegativeButton(KKApp.appContext.getString(R.string.cancel), null)
                            .build()
                    )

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

    /**
     * Expression-bodied menu for a CPL playlist with edit, delete-duplicates, share and cancel
     * rows. Only cancel dismisses directly; the other rows hand this menu to the helper or dialog
     * listener they call.
     */
    @JvmStatic
    fun createPlaylistDialog(
        context: Context,
        playlist: CplPlaylist,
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
                        // The dialog is handed to openPlaylistEditor instead of being dismissed here, so
                        // closing it is left to that call.
                        ActionDialogUtils.openPlaylistEditor(playlist, editType, 8, dialog)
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
                        // The duplicates dialog goes through KKApp.dialogManager, whereas the
                        // other menus here use dialogQueue; DuplicateSongsDialogListener holds the
                        // playlist and this menu.
                        KKApp.dialogManager.addDialog(
                            DialogFactory.createDeleteDuplicateTracksDialog(playlist, DuplicateSongsDialogListener(playlist, dialog))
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
                        // Tracks are sorted by sortOrder before publishing, so the shared list
                        // follows the order given by the caller.
                        val tracks = ListSorter.sortByOrder(sortOrder, playlist)
                        ActionDialogUtils.publishPlaylist(tracks, playlist.name, playlist.playlistId, dialog)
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

    // Sort orders: 3 = custom, 2 = song name, 1 = singer name.
    @JvmStatic
    fun createSortDialog(
        context: Context,
        playlist: CplPlaylist,
        currentSortOrder: Int
    ): ActionDialogFragment {
        // A new choice stores the order for this playlist, then refreshes the player's playlist
        // with 5 and this playlist's id.
        return ActionDialogBuilder()
            .addTitle(context.getString(R.string.sort_title))
            .addSingleCheckGroup(
                object : GroupItem.GroupMemberClickListener<CheckActionItem> {
                    override fun onMemberClick(
                        clickedItem: CheckActionItem,
                        memberItemList: ArrayList<CheckActionItem>,
                        dialog: ActionDialogFragment
                    ) {
                        if (!clickedItem.isCheckIconVisible()) {
                            clickedItem.setChecked(true)
                            for (item in memberItemList) {
                                if (item != clickedItem) {
                                    item.setChecked(false)
                                }
                            }
                            clickedItem.performAction()
                            val service =
                                BRIVALORService.getPlayer()
                            service?.refreshPlaylist(
                                5,
                                playlist.playlistId,
                                false,
                                true
                            )
                        }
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
                            // The order is stored for this playlist before sendUiMessage4 runs, so
                            // anything reacting to the change reads the new value.
                            PreferenceManager2.getUserScopedStoreR().setPlaylistOrder(
                                playlist,
                                3
                            )
                            ActionDialogUtils.sendUiMessage4(dialog)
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
                            PreferenceManager2.getUserScopedStoreR().setPlaylistOrder(
                                playlist,
                                2
                            )
                            ActionDialogUtils.sendUiMessage4(dialog)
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
                            PreferenceManager2.getUserScopedStoreR().setPlaylistOrder(
                                playlist,
                                1
                            )
                            ActionDialogUtils.sendUiMessage4(dialog)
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

    /**
     * Menu whose share row opens showPodcastChannelShareDialog through the fragmentManager
     * captured when the menu was built, not the dialog's own; shareText fills the screenName
     * logged there.
     */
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

    /**
     * One edit row that runs callback and then dismisses, plus a cancel footer.
     */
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

    /**
     * Episode menu: a channel row always, an episode row and a collect row when asked for, a
     * download row and a share row, then cancel. Opening and collecting need
     * controller.isLoggedIn; when logged out, a long toast asks for login and the menu still
     * closes.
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
            .addImageLinkItem(
                podcastEpisodeInfo.channelId,
                context.getString(R.string.channel),
                podcastEpisodeInfo.channel.title,
                podcastEpisodeInfo.channel.image ?: "",
                object : ActionItem.ItemClickListener<ActionDialogBannerItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogBannerItem,
                        dialog: ActionDialogFragment,
                    ) {
                        if (controller.isLoggedIn) {
                            ActionDialogUtils.openPodcastChannel(podcastEpisodeInfo.channelId, dialog)
                        } else {
                            Toast.makeText(context, R.string.alert_need_to_login, Toast.LENGTH_LONG).show()
                        }
                        dialog.dismiss()
                    }
                }
            )

        if (showEpisodeItem)
            builder.addImageLinkItem(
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
                            ActionDialogUtils.openPodcastEpisode(podcastEpisodeInfo.id, dialog)
                        } else {
                            Toast.makeText(context, R.string.alert_need_to_login, Toast.LENGTH_LONG).show()
                        }
                        dialog.dismiss()
                    }
                }
            )

        // The collect row shows remove or add by isCollected at build time; after
        // CollectionController removes or adds the episode, collectAction receives the new state.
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
                    // States 0, 1 and 2 launch the fetch coroutine and call downloadAction; other
                    // states start a download with an empty failure lambda and also call
                    // downloadAction; with no entity the download starts but downloadAction is not
                    // called.
                    podcastDownload?.run {
                        if (
                            downloadState == 0 ||
                            downloadState == 1 ||
                            downloadState == 2
                        ) {
                            // launch returns at once, so downloadAction runs before the coroutine
                            // finishes.
                            launch { podcastEpisodeFetchCoroutine(podcastEpisodeInfo.id) }
                            downloadAction()
                            dialog.dismiss()
                        } else {
                            launch {
                                podcastEpisodeDownloadCoroutine(
                                    podcastEpisodeInfo.id, podcastEpisodeInfo.channelId, podcastEpisodeInfo.title,
                                    podcastEpisodeInfo.channel.title, podcastEpisodeInfo.image ?: ""
                                ) {}
                            }
                            downloadAction()
                            dialog.dismiss()
                        }
                    } ?: run {
                        launch {
                            podcastEpisodeDownloadCoroutine(
                                podcastEpisodeInfo.id, podcastEpisodeInfo.channelId, podcastEpisodeInfo.title,
                                podcastEpisodeInfo.channel.title, podcastEpisodeInfo.image ?: ""
                            ) {}
                        }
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
                        // Shares from the episode's own position with showTitle true and
                        // isPodcastChannel true, so the logs say "full" with no position text
                        // while the links still carry t at that position in seconds.
                        showPodcastEpisodeShare(
                            context,
                            manager,
                            podcastEpisodeInfo,
                            podcastEpisodeInfo.position,
                            sourceName,
                            sourceId,
                            true,
                            true,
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
     * Two-option date sort. The descending row starts checked when descendingChecked and calls
     * action(true); the ascending row starts checked otherwise and calls action(false). Tapping
     * the checked row only dismisses.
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
                        if (clickedItem.isCheckIconVisible().not()) {
                            clickedItem.setChecked(true)
                            for (item in memberItemList) {
                                if (item != clickedItem) item.setChecked(false)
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
     * Profile menu: artist rows for another user's profile that has artist infos, an edit row for
     * one's own profile, then share and cancel. Ownership compares the profile's user id with
     * dataStore.expireTime.
     */
    @JvmStatic
    @Deprecated("Be replaced with Profile v2")
    fun createProfileDialog(
        context: Context,
        profile: UserHomeInfo,
        behavior: ProfileBehavior,
    ): ActionDialogFragment {
        val builder = ActionDialogBuilder()

        if (
            profile.userInfo.userId != dataStore.expireTime &&
            profile.userInfo.artistInfos.isNotEmpty()
        ) {
            // One artist row per entry, in list order.
            for (artist in profile.userInfo.artistInfos) {
                builder.addArtistItem(
                    artist,
                    160,
                    context.getString(R.string.artist_info),
                    artist.artistName,
                    object : ActionItem.ItemClickListener<ArtistActionItem> {
                        override fun onItemClick(actionItem: ArtistActionItem, dialog: ActionDialogFragment) {
                            ActionDialogUtils.openArtistInfo(artist, dialog)
                        }
                    }
                )
            }
        }

        if (profile.userInfo.userId == dataStore.expireTime) {
            builder.addIconItemWithBadge(
                R.drawable.ic_edit_32_gray,
                context.getString(R.string.edit_profile),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(actionItem: ActionDialogSimpleItem, dialog: ActionDialogFragment) {
                        // Edit opens profile editing and logs through behavior, without dismissing
                        // the menu.
                        ActionDialogUtils.openEditProfile(dialog)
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
                    // The title is formatted from label_profile_info with the nickname filled into
                    // its format argument.
                    val shareTitle = String.format(
                        dialog.requireActivity().getResources().getString(R.string.label_profile_info),
                        profile.userInfo.nickname
                    )
                    // showProfileShare gets parentFragmentManager, which throws
                    // IllegalStateException when the dialog is no longer attached.
                    showProfileShare(
                        context = context,
                        fragmentManager = dialog.parentFragmentManager,
                        profile = profile,
                        message = shareTitle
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

    /**
     * One artist row per ArtistInfo, then cancel; an empty list gives a menu with only the footer.
     */
    @JvmStatic
    fun createArtistDialog(context: Context, artistList: List<ArtistInfo>): ActionDialogFragment {
        val builder: ActionDialogBuilder = ActionDialogBuilder()
        // createArtist runs twice per entry: the row displays the second result, while the first
        // supplies the shown name and is opened by a tap.
        artistList.forEach { artistInfo ->
            val artist = ArtistFormatter.createArtist(artistInfo)

            builder.addArtistItem(
                ArtistFormatter.createArtist(artistInfo),
                160,
                context.getString(com.brivalor.service.R.string.artist_info),
                artist.artistName,
                object : ActionItem.ItemClickListener<ArtistActionItem> {
                    override fun onItemClick(actionItem: ArtistActionItem, dialog: ActionDialogFragment) {
                        ActionDialogUtils.openArtistInfo(artist, dialog)
                    }
                }
            )
        }
        return builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        }).build()
    }

    /**
     * Shared builder behind most share menus. Rows come in a fixed order: optional title, the
     * lyrics section, LINE, Facebook, Instagram, QR code, copy link, more and download, then
     * cancel. A row appears only when its callback is non-null and, for platform rows, its check
     * passes; clicks only forward, so each callback dismisses. For example, showArtistShareDialog
     * passes LINE, link and more, giving a title, LINE if available, copy link, more and cancel.
     */
    @JvmStatic
    private fun buildShareDialog(
        context: Context,
        showTitle: Boolean = true,
        isInstagramRestricted: Boolean = false,
        isAddExperiment: Boolean = false,
        lineListener: DialogCallback? = null,
        facebookListener: DialogCallback? = null,
        instagramListener: DialogCallback? = null,
        qrListener: DialogCallback? = null,
        linkListener: DialogCallback? = null,
        moreListener: DialogCallback? = null,
        downloadListener: DialogCallback? = null,
        instagramLyricsListener: DialogCallback? = null
    ): ActionDialogFragment {
        var instagramIcon = com.brivalor.service.R.drawable.ic_ig_32_gray
        var faceBookIcon = com.brivalor.service.R.drawable.ic_fb_32_gray
        var lineIcon = com.brivalor.service.R.drawable.ic_line_32_gray

        // Colored icons need both the social_media_logo flag value "experiment" and
        // isAddExperiment; the QR code, copy, more and download rows keep gray icons either way.
        if (KKApp.featureFlags.getFlagValue("social_media_logo") == "experiment" && isAddExperiment) {
            instagramIcon = com.brivalor.service.R.drawable.ic_ig_32
            faceBookIcon = com.brivalor.service.R.drawable.ic_fb_32
            lineIcon = com.brivalor.service.R.drawable.ic_line_32
        }
        val builder: ActionDialogBuilder = ActionDialogBuilder()
        // isInstagramRestricted also hides the title, so such a menu has no title even when
        // showTitle is true.
        if (showTitle && !isInstagramRestricted) {
            builder.addTitle(context.getString(com.brivalor.service.R.string.share_share))
        }
        // 顯示 Instgram lyrics button
        if (instagramLyricsListener != null && context.isInstagramStoryShareable(isInstagramRestricted)) {
            // The lyrics Instagram row sits between a lyrics header and a track header, so the
            // later rows fall under the track heading. It needs isInstagramStoryShareable, which
            // takes isInstagramRestricted as its extra condition.
            builder.addHeaderItem(context.getString(com.brivalor.service.R.string.lyrics))
            builder.addIconItemWithBadge(
                instagramIcon,
                context.getString(com.brivalor.service.R.string.share_instagram_stories),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        instagramLyricsListener.onAction(dialog)
                    }
                }, "lyrics_ig_sharing"
            )
            builder.addHeaderItem(context.getString(com.brivalor.service.R.string.track))
        }

        // LINE needs isLineAvailable.
        if (lineListener != null && context.isLineAvailable) {
            builder.addIconItemWithBadge(
                lineIcon, context.getString(com.brivalor.service.R.string.share_line),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        lineListener.onAction(dialog)
                    }
                }
            )
        }

        // Facebook needs isFacebookStoryAvailable.
        if (facebookListener != null && isFacebookStoryAvailable) {
            builder.addIconItemWithBadge(
                faceBookIcon,
                context.getString(com.brivalor.service.R.string.share_facebook_stories_music_preview),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        facebookListener.onAction(dialog)
                    }
                }
            )
        }

        if (instagramListener != null && context.isAppInstalled) {
            // The track's Instagram row needs isAppInstalled and is tagged "song_ig_sharing",
            // separate from the lyrics row's "lyrics_ig_sharing".
            builder.addIconItemWithBadge(
                instagramIcon,
                context.getString(com.brivalor.service.R.string.share_instagram_stories),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        instagramListener.onAction(dialog)
                    }
                }, "song_ig_sharing"
            )
        }

        // QR code, copy link, more and download have no availability check; a non-null callback is
        // enough.
        if (qrListener != null) {
            builder.addIconItemWithBadge(
                com.brivalor.service.R.drawable.ic_scanner_32_gray,
                context.getString(com.brivalor.service.R.string.share_qr_code),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        qrListener.onAction(dialog)
                    }
                }
            )
        }

        if (linkListener != null) {
            builder.addIconItemWithBadge(
                com.brivalor.service.R.drawable.ic_copy_32_gray,
                context.getString(com.brivalor.service.R.string.share_copy_link),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        linkListener.onAction(dialog)
                    }
                }
            )
        }

        if (moreListener != null) {
            builder.addIconItemWithBadge(
                com.tortenia.brivalor.android.R.drawable.ic_more_32_gray,
                context.getString(com.brivalor.service.R.string.share_more),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        moreListener.onAction(dialog)
                    }
                }
            )
        }

        if (downloadListener != null) {
            builder.addIconItemWithBadge(
                com.brivalor.service.R.drawable.ic_download_32_gray,
                context.getString(com.brivalor.service.R.string.download_badge),
                object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        downloadListener.onAction(dialog)
                    }
                }
            )
        }

        // Every share menu built here ends with a cancel footer that only dismisses.
        return builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        }).build()
    }

    /**
     * 顯示Album分享的功能列表。
     *
     * @param context  Context
     * @param fm       FragmentManager
     * @param album    要分享的專輯
     */
    @JvmStatic
    fun showAlbumShareDialog(context: Context, fm: FragmentManager?, album: Album) {
        // Nothing is shown without a fragment manager.
        if (fm == null) {
            return
        }
        buildShareDialog(
            context, lineListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // LINE uses introUrlShort, while Instagram's attribution link and copy link
                    // use introUrl.
                    ActionDialogUtils.shareToLine(
                        dialog.activity,
                        getModifiedShareMessage(
                            ShareTextUtil.buildAlbumShareText(
                                album.name,
                                album.artist.artistName
                            ),
                            album.introUrlShort
                        )
                    )
                    ShareActionDialogBehavior().logAlbumMenu(
                        album.id,
                        "LINE",
                        ""
                    )
                    dialog.dismiss()
                }
            },
            instagramListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // A reference id is made only for Instagram: it goes into the attribution link
                    // and into the log as an extra fourth argument.
                    val referenceId = ActionDialogUtils.generateId()
                    // Arguments map to title = album name, subtitle = artist name, an empty body,
                    // the large album photo and the attribution link.
                    launchShareRequest(
                        context,
                        album.name,
                        album.artist.artistName,
                        "",
                        album.photo.getUrl(Album.AlbumImageSize.LARGE_SIZE), AttributionLinkUtil.buildShareLink(
                            album.introUrl,
                            referenceId
                        )
                    )
                    ShareActionDialogBehavior().logAlbumMenu(
                        album.id, "Instagram", "", referenceId
                    )
                    dialog.dismiss()
                }
            },
            linkListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.copyLink(context, album.introUrl)
                    ShareActionDialogBehavior().logAlbumMenu(
                        album.id,
                        "Link",
                        ""
                    )
                    dialog.dismiss()
                }
            },
            moreListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareAlbum(context, album)
                    ShareActionDialogBehavior().logAlbumMenu(
                        album.id,
                        "More",
                        ""
                    )
                    dialog.dismiss()
                }
            },
        ).show(fm, "share")
    }

    /**
     * 顯示Artist分享的功能列表。
     *
     * @param context  Context
     * @param fm       FragmentManager
     * @param artist    要分享的歌手
     */
    @JvmStatic
    fun showArtistShareDialog(context: Context, fm: FragmentManager?, artist: Artist) {
        // Nothing is shown without a fragment manager.
        if (fm == null) {
            return
        }
        // Artists get LINE, copy link and more only, with no Facebook or Instagram row.
        buildShareDialog(
            context,
            lineListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // The LINE text is the artist's hashtags from formatArtistHashtags followed by
                    // two fixed hashtags, with shortIntroUrl appended; copy link uses introUrl.
                    ActionDialogUtils.shareToLine(
                        dialog.activity,
                        getModifiedShareMessage(
                            "${ShareTextUtil.formatArtistHashtags(artist.artistName)} #Melodia #NowPlaying",
                            artist.shortIntroUrl
                        )
                    )
                    ShareActionDialogBehavior().logArtistMenu(
                        artist.artistId,
                        "LINE",
                        ""
                    )
                    dialog.dismiss()
                }
            },
            linkListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.copyLink(context, artist.introUrl)
                    ShareActionDialogBehavior().logArtistMenu(
                        artist.artistId,
                        "Link",
                        ""
                    )
                    dialog.dismiss()
                }
            },
            moreListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareArtist(context, artist)
                    ShareActionDialogBehavior().logArtistMenu(
                        artist.artistId,
                        "More",
                        ""
                    )
                    dialog.dismiss()
                }
            },
        ).show(fm, "share")
    }

    /**
     * 顯示分享功能列表
     *
     * @param fm fragment管理器
     */
    @JvmStatic
    fun showBadgeShareDialog(
        context: Context,
        fm: FragmentManager?,
        badgeDetail: BadgeDetail,
        screenName: String,
        lifecycleScope: LifecycleCoroutineScope,
    ) {
        // Nothing is shown without a fragment manager.
        if (fm == null) {
            return
        }
        // One BadgeActionController is given the badge before the menu is built and is shared by
        // both rows.
        val badgeActionController = BadgeActionController(context)
        badgeActionController.setBadgeDetail(badgeDetail)
        buildShareDialog(
            context,
            instagramListener = object : DialogCallback {
                // The Instagram row makes a reference id for the controller's story share and the
                // log. Like the download row, it does not dismiss the dialog here but hands it to
                // the controller.
                override fun onAction(dialog: ActionDialogFragment) {
                    val referenceId = ActionDialogUtils.generateId()
                    badgeActionController.shareFanBadgeToInstagramStory(
                        dialog,
                        referenceId,
                        lifecycleScope
                    )
                    BadgeLogger.logFansBadgeShare(
                        screenName,
                        badgeDetail.id,
                        badgeDetail.artistId,
                        "Instagram",
                        referenceId
                    )
                }
            },
            downloadListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // The download receives the dialog and the caller's lifecycleScope, then is
                    // logged with screenName and the badge's ids.
                    badgeActionController.downloadFanBadge(dialog, lifecycleScope)
                    BadgeLogger.logFansBadgeDownload(
                        screenName,
                        badgeDetail.id,
                        badgeDetail.artistId
                    )
                }
            }
        ).show(fm, "share")
    }

    /**
     * Second share-menu builder with white icons, a checkable title and a link-style cancel
     * footer. LINE checks the intent directly without the wifi-only override; Facebook and
     * Instagram use the same checks as buildShareDialog; QR code, copy and more need only a
     * callback. Row clicks only forward, so each callback dismisses.
     */
    @JvmStatic
    fun createDialog(
        context: Context,
        lineCallback: ActionDialogFactory.DialogCallback? = null,
        facebookCallback: ActionDialogFactory.DialogCallback? = null,
        instagramCallback: ActionDialogFactory.DialogCallback? = null,
        qrCallback: ActionDialogFactory.DialogCallback? = null,
        copyCallback: ActionDialogFactory.DialogCallback? = null,
        moreCallback: ActionDialogFactory.DialogCallback? = null
    ): ActionDialogFragment {
        return ActionDialogBuilder().apply {
            addCheckableTitle(context.getString(R.string.share_share))
            // line
            if (lineCallback != null && context.packageManager.resolveActivity(
                    Intent("android.intent.action.VIEW", Uri.parse("line://msg/text/")), 0
                ) != null) {
                addIconItem(
                    R.drawable.ic_line_32_white,
                    context.getString(R.string.share_line),
                    ActionItem.ItemClickListener { _, dialog ->
                        lineCallback.onAction(dialog)
                    })
            }
            // facebook
            if (facebookCallback != null && isFacebookStoryAvailable) {
                addIconItem(
                    R.drawable.ic_fb_32_white,
                    context.getString(R.string.share_facebook_stories_music_preview),
                    ActionItem.ItemClickListener { _, dialog ->
                        facebookCallback.onAction(dialog)
                    })
            }
            // instagram
            if (instagramCallback != null && context.isAppInstalled) {
                addIconItem(
                    R.drawable.ic_ig_32_white,
                    context.getString(R.string.share_instagram_stories),
                    ActionItem.ItemClickListener { _, dialog ->
                        instagramCallback.onAction(dialog)
                    })
            }
            // qr code
            if (qrCallback != null) {
                // The QR code row keeps the gray scanner icon while the other rows are white.
                addIconItem(
                    R.drawable.ic_scanner_32_gray,
                    context.getString(R.string.share_qr_code),
                    ActionItem.ItemClickListener { _, dialog ->
                        qrCallback.onAction(dialog)
                    })
            }
            // copy
            if (copyCallback != null) {
                addIconItem(
                    R.drawable.ic_copy_32_white,
                    context.getString(R.string.share_copy_link),
                    ActionItem.ItemClickListener { _, dialog ->
                        copyCallback.onAction(dialog)
                    })
            }
            // more
            if (moreCallback != null) {
                addIconItem(
                    com.tortenia.brivalor.android.R.drawable.ic_more_20_white,
                    context.getString(R.string.share_more),
                    ActionItem.ItemClickListener { _, dialog ->
                        moreCallback.onAction(dialog)
                    })
            }
            // addLinkItem adds the cancel footer, which only dismisses.
            addLinkItem(ActionItem.ItemClickListener { _, dialog -> dialog.dismiss() })
        }.build()
    }

    /**
     * Share menu with only the more row, which passes title and url to ShareUtils.shareText and
     * dismisses; a null manager shows nothing.
     */
    @JvmStatic
    fun showShareLinkDialog(context: Context, manager: FragmentManager?, shareTitle: String, shareUrl: String) {
        if (manager == null) {
            return
        }

        createDialog(
            context,
            moreCallback = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ShareUtils.shareText(context, shareTitle, shareUrl)
                    dialog.dismiss()
                }
            }
        ).show(manager, "share")
    }

    @JvmStatic
    fun sharePlaylist(context: Context, manager: FragmentManager?, shareUrl: String, title: String, imgUrl: String) {
        // An empty url or a null manager shows nothing.
        if ((TextUtils.isEmpty(shareUrl) || manager == null)) {
            return
        }

        // The generated id becomes the source in the Instagram row's attribution link.
        val source = ActionDialogUtils.generateId()

        createDialog(
            context,
            instagramCallback = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // Instagram gets the title and image with an empty subtitle and body.
                    launchShareRequest(context, title, "", "", imgUrl, AttributionLinkUtil.buildShareLink(shareUrl, source))
                    dialog.dismiss()
                }
            },
            moreCallback = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareLink(context, shareUrl, title)
                    dialog.dismiss()
                }
            }
        ).show(manager, "share")
    }

    /**
     * Channel share menu with LINE, Instagram, copy link and more, each logging screenName, the
     * channel id, the platform label and one source id.
     */
    @JvmStatic
    fun showPodcastChannelShareDialog(
        context: Context,
        manager: FragmentManager?,
        podcastChannelInfo: PodcastChannelInfo,
        screenName: String?
    ) {
        if (manager == null) {
            return
        }

        val source = ActionDialogUtils.generateId()

        createDialog(
            context,
            lineCallback = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareToLine(
                        dialog.activity,
                        ShareTextUtil.buildPodcastChannelShareText(context, podcastChannelInfo.title) + "\n" + podcastChannelInfo.url
                    )
                    ShareActionDialogBehavior().logPodcastMenu(screenName, podcastChannelInfo.id, "LINE", source)
                    dialog.dismiss()
                }
            },
            instagramCallback = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // Instagram needs a title, an author name, an image and a url; otherwise
                    // nothing is sent or logged, but the menu closes.
                    if (podcastChannelInfo.title.isNotEmpty() &&
                        !podcastChannelInfo.author?.name.isNullOrEmpty() &&
                        !podcastChannelInfo.image.isNullOrEmpty() &&
                        !podcastChannelInfo.url.isNullOrEmpty()
                    ) {
                        launchShareRequest(
                            context,
                            podcastChannelInfo.title,
                            podcastChannelInfo.author?.name ?: "", "",
                            podcastChannelInfo.imageInfo?.getUrlForSize(1000)
                                ?: (podcastChannelInfo.image ?: ""),
                            AttributionLinkUtil.buildShareLink(podcastChannelInfo.url, source)
                        )
                        ShareActionDialogBehavior().logPodcastMenu(
                            screenName,
                            podcastChannelInfo.id,
                            "Instagram", source
                        )
                    }
                    dialog.dismiss()
                }
            },
            copyCallback = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // The copy and its log are skipped when the channel has no url.
                    podcastChannelInfo.url?.let { url ->
                        ActionDialogUtils.copyLink(context, url)
                        ShareActionDialogBehavior().logPodcastMenu(
                            screenName,
                            podcastChannelInfo.id,
                            "Link", source
                        )
                    }
                    dialog.dismiss()
                }
            },
            moreCallback = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.sharePodcastChannel(context, podcastChannelInfo)
                    ShareActionDialogBehavior().logPodcastMenu(screenName, podcastChannelInfo.id, "More", source)
                    dialog.dismiss()
                }
            }
        ).show(manager, "share")
    }

    /**
     * Checks SNS_SHARE access before a track share. Allowed access refetches the track through
     * SongApi and ends in matchTrackOrReport or onTrackFetchError; a denial warms the app up for
     * premium members and calls neither callback; an offline denial waits for controller
     * completion and retries from the start; other results do nothing.
     */
    fun shareTrack(
        context: Context,
        track: Track,
        successRunnable: Runnable,
        callback: (String) -> Unit
    ) {
        when (MembershipUtils.checkAccess(PremiumPromptSource.SNS_SHARE)) {
            AccessResult.ALLOWED -> {
                // SongApi(0) is asked for this one track id; success copies its urls onto track
                // and runs successRunnable, and an error passes the message to callback.
                SongApi(0)
                    .withTrackIds(listOf(track.id))
                    .setSuccessListener { result ->
                        matchTrackOrReport(callback, context, track, successRunnable, result)
                    }
                    .setErrorListener { code, message ->
                        onTrackFetchError(callback, code, message)
                    }
                    .start()
            }

            AccessResult.DENIED -> {
                // Neither successRunnable nor callback runs here, so a calling menu stays open.
                if (MembershipUtils.isPremiumMember()) {
                    KKApp.warmUp()
                }
            }

            AccessResult.DENIED_BY_OFFLINE -> {
                // The retry is registered on controller and runs when it completes, repeating the
                // whole access check.
                controller.addOnCompleteListener {
                    retryShareTrack(context, track, successRunnable, callback)
                }
            }

            else -> Unit
        }
    }

    /**
     * Story share menu: a title, a Facebook stories row if isFacebookStoryAvailable, an Instagram
     * stories row if isAppInstalled, an always-present copy row, and cancel. The title string
     * comes from the application context, the row labels from the passed context.
     */
    fun createStoryShareDialog(
        context: Context,
        facebookStoryCallback: DialogCallback,
        instagramStoryCallback: DialogCallback,
        copyCallback: DialogCallback
    ): ActionDialogFragment {
        return ActionDialogBuilder().apply {
            addTitle(KKApp.get().getString(R.string.share_share))
            // facebook
            if (isFacebookStoryAvailable) {
                addIconItem(
                    R.drawable.ic_fb_32_gray,
                    context.getString(R.string.share_facebook_stories),
                    ActionItem.ItemClickListener { _, dialog ->
                        facebookStoryCallback.onAction(dialog)
                    })
            }
            // instagram
            if (context.isAppInstalled) {
                addIconItem(
                    R.drawable.ic_ig_32_gray,
                    context.getString(R.string.share_instagram_stories),
                    ActionItem.ItemClickListener { _, dialog ->
                        instagramStoryCallback.onAction(dialog)
                    })
            }
            // copy
            addIconItem(
                R.drawable.ic_copy_32_gray,
                context.getString(R.string.share_copy_link),
                ActionItem.ItemClickListener { _, dialog ->
                    copyCallback.onAction(dialog)
                })
            addFooterItem(ActionItem.ItemClickListener { _, dialog -> dialog.dismiss() })
        }.build()
    }

    /**
     * With useDefaultShareUI it shows the start-position menu, using duration as the position,
     * under the tag "ShareByPosition". Otherwise it opens the episode share directly from 0 as a
     * whole-episode share with a title. screenName and sourcePage end up in the source and
     * replayCount log fields.
     */
    fun showPodcastEpisodeShareDialog(
        context: Context,
        manager: FragmentManager?,
        duration: Long,
        podcastEpisodeInfo: PodcastEpisode,
        screenName: String?,
        sourcePage: String?,
        useDefaultShareUI: Boolean
    ) {
        if (manager == null) {
            return
        }

        if (useDefaultShareUI) {
            createPodcastEpisodeDialog(context, manager, duration, podcastEpisodeInfo, screenName, sourcePage)
                .show(manager, "ShareByPosition")
        } else {
            showPodcastEpisodeShare(context, manager, podcastEpisodeInfo, 0, screenName, sourcePage, true, true)
        }
    }

    /**
     * && binds tighter than ||, so this is true when Instagram's ADD_TO_STORY intent resolves and
     * extraBoolean is true, or when the wifi-only setting is on; unlike isAppInstalled, it asks
     * the receiver's own package manager.
     */
    private fun Context.isInstagramStoryShareable(extraBoolean: Boolean): Boolean {
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            putExtra("source_application", resources.getString(R.string.facebook_application_id))
            type = "image/jpeg"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        return packageManager.resolveActivity(intent, 0) != null && extraBoolean ||
            PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly
    }
}
