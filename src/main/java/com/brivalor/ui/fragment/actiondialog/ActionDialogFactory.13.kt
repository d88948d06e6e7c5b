package com.brivalor.ui.fragment.actiondialog

import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.widget.ShareDialog
import com.brivalor.api.implementation.track.SongApi
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.ShareTextUtil
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.util.ShareUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.jvm.JvmStatic
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode

/**
 * Singleton holding share-dialog builders. The controller and user info are resolved from Koin
 * once, when the object is first initialised, so Koin must be started before any member here is
 * used.
 */
object ActionDialogFactory : KoinComponent, CoroutineScope by MainScope() {
    private val controller: PlaybackService = get()
    private val dataStore: UserInfo = get()

    /**
     * Items appear in a fixed order: LINE, Facebook, Instagram, QR, copy, more. Each appears only
     * when its callback is non-null, and the platform ones also need their target to be available.
     * The link item is always added, so the dialog is never empty.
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
            // The link item only dismisses the dialog.
            addLinkItem(ActionItem.ItemClickListener { _, dialog -> dialog.dismiss() })
        }.build()
    }

    /**
     * The empty default lets an implementer override onAction only where needed.
     */
    interface DialogCallback {
        fun onAction(dialog: ActionDialogFragment) {}
    }

    interface TrackActionListener : ShareListener {
        fun onTrackSelected(track: Track)
        fun onTrackToggled(track: Track, checked: Boolean)
    }

    interface ShareListener {
        fun onShareTrack(track: Track, songHash: String, stationHash: String)
    }

    interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }

    enum class SharePlatform {
        INSTAGRAM,
        FACEBOOK
    }

    @JvmStatic
    fun showShareLinkDialog(context: Context, manager: FragmentManager?, shareTitle: String, shareUrl: String) {
        // With no FragmentManager there is nowhere to show the dialog, so the call returns without
        // any feedback.
        if (manager == null) {
            return
        }

        buildShareDialog(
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
        // An empty URL or a missing manager ends the call silently.
        if ((TextUtils.isEmpty(shareUrl) || manager == null)) {
            return
        }

        // The source is read once, when the dialog is built. Every callback below attributes its
        // share to that same value, not to one read at click time.
        val source = ActionDialogUtils.getSource()

        buildShareDialog(
            context,
            instagramCallback = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // The two empty strings leave those story text fields blank, because a
                    // playlist has no author line here.
                    shareStory(context, title, "", "", imgUrl, AttributionLinkUtil.buildShareLink(shareUrl, source))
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

        // Read once, as in sharePlaylist, so every platform logs the same source.
        val source = ActionDialogUtils.getSource()

        buildShareDialog(
            context,
            lineCallback = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareText(
                        dialog.activity,
                        ShareTextUtil.getShareTitle(context, podcastChannelInfo.title) + "\n" + podcastChannelInfo.url
                    )
                    ShareActionDialogBehavior().logPodcastMenu(screenName, podcastChannelInfo.id, "LINE", source)
                    dialog.dismiss()
                }
            },
            instagramCallback = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // The story is posted and logged only when the title, author name, image and
                    // URL are all non-empty. Otherwise the dialog just closes and nothing is
                    // logged.
                    if (podcastChannelInfo.title.isNotEmpty() &&
                        !podcastChannelInfo.author?.name.isNullOrEmpty() &&
                        !podcastChannelInfo.image.isNullOrEmpty() &&
                        !podcastChannelInfo.url.isNullOrEmpty()
                    ) {
                        shareStory(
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
                    // A null URL skips both opening and logging, but the dialog is still
                    // dismissed.
                    podcastChannelInfo.url?.let { url ->
                        ActionDialogUtils.openLink(context, url)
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
                    ActionDialogUtils.shareMore(context, podcastChannelInfo)
                    ShareActionDialogBehavior().logPodcastMenu(screenName, podcastChannelInfo.id, "More", source)
                    dialog.dismiss()
                }
            }
        ).show(manager, "share")
    }

    fun shareTrack(
        context: Context,
        track: Track,
        successRunnable: Runnable,
        callback: (String) -> Unit
    ) {
        // The callback and the runnable are reached only through the ALLOWED and DENIED_BY_OFFLINE
        // branches. A DENIED result or any other result never invokes them.
        when (MembershipUtils.checkAccess(PremiumPromptSource.SNS_SHARE)) {
            AccessResult.ALLOWED -> {
                SongApi(0)
                    .withTrackIds(listOf(track.id))
                    .setSuccessListener { result ->
                        result.matchTrackOrReport(callback, context, track, successRunnable)
                    }
                    .setErrorListener { code, message ->
                        onTrackFetchError(callback, code, message)
                    }
                    .start()
            }

            AccessResult.DENIED -> {
                // A denied premium user only triggers KKApp.warmUp(). A non-premium denial does
                // nothing here.
                if (MembershipUtils.isPremiumUser) {
                    KKApp.warmUp()
                }
            }

            AccessResult.DENIED_BY_OFFLINE -> {
                // Matching is deferred until the playback controller reports completion, so the
                // callback may run well after this call returns.
                controller.addOnCompleteListener {
                    matchTrack(context, track, successRunnable, callback)
                }
            }

            else -> Unit
        }
    }

    fun createStoryShareDialog(
        context: Context,
        facebookStoryCallback: DialogCallback,
        instagramStoryCallback: DialogCallback,
        copyCallback: DialogCallback
    ): ActionDialogFragment {
        return ActionDialogBuilder().apply {
            setTitle(KKApp.get().getString(R.string.share_share))
            // facebook
            if (isFacebookStoryAvailable) {
                addActionItem(
                    R.drawable.ic_fb_32_gray,
                    context.getString(R.string.share_facebook_stories),
                    ActionItem.ItemClickListener { _, dialog ->
                        facebookStoryCallback.onAction(dialog)
                    })
            }
            // instagram
            if (context.isAppInstalled) {
                addActionItem(
                    R.drawable.ic_ig_32_gray,
                    context.getString(R.string.share_instagram_stories),
                    ActionItem.ItemClickListener { _, dialog ->
                        instagramStoryCallback.onAction(dialog)
                    })
            }
            // copy
            addActionItem(
                R.drawable.ic_copy_32_gray,
                context.getString(R.string.share_copy_link),
                ActionItem.ItemClickListener { _, dialog ->
                    copyCallback.onAction(dialog)
                })
            addCancelItem(ActionItem.ItemClickListener { _, dialog -> dialog.dismiss() })
        }.build()
    }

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

        // The default UI shows a dialog tagged "ShareByPosition". Otherwise the episode share flow
        // is started directly.
        if (useDefaultShareUI) {
            createPodcastEpisodeDialog(context, manager, duration, podcastEpisodeInfo, screenName, sourcePage)
                .show(manager, "ShareByPosition")
        } else {
            showPodcastEpisodeShare(context, manager, podcastEpisodeInfo, 0, screenName, sourcePage, true, true)
        }
    }

    /**
     * The debug-test setting forces this to true even when the Facebook SDK cannot show a story.
     */
    private val isFacebookStoryAvailable: Boolean
        get() = ShareDialog.canShow(ShareStoryContent::class.java) ||
            PreferenceManager2.getGlobalSettings().isRunningDebugTest

    private val Context.isLineAvailable
        get() =
            packageManager.resolveActivity(
                Intent("android.intent.action.VIEW", Uri.parse("line://msg/text/")),
                0
            ) != null || PreferenceManager2.getGlobalSettings().isRunningDebugTest

    private val Context.isAppInstalled: Boolean
        get() {
            // The intent carries the Facebook application id as source_application, an image/jpeg
            // type and read-URI permission. It is resolved only to test whether some app accepts a
            // story share.
            val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                putExtra("source_application", resources.getString(R.string.facebook_application_id))
                type = "image/jpeg"
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            // Resolution uses the application's package manager, not the receiver's. The
            // debug-test setting forces true.
            return KKApp.get().packageManager.resolveActivity(intent, 0) != null ||
                PreferenceManager2.getGlobalSettings().isRunningDebugTest
        }

    private fun Context.isInstagramStoryShareable(extraBoolean: Boolean): Boolean {
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            putExtra("source_application", resources.getString(R.string.facebook_application_id))
            type = "image/jpeg"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        // && binds tighter than ||. With the debug-test setting on, this returns true whatever
        // extraBoolean is and whether or not the intent resolves.
        return packageManager.resolveActivity(intent, 0) != null && extraBoolean ||
            PreferenceManager2.getGlobalSettings().isRunningDebugTest
    }
}
