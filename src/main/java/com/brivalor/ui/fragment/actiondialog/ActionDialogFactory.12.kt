package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import badge.BadgeDetail
import com.brivalor.badge.controller.BadgeActionController
import com.brivalor.badge.view.BadgeLogger
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.ShareTextUtil
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.actiondialog.item.ActionDialogSimpleItem
import com.brivalor.ui.fragment.actiondialog.item.ActionItem
import com.brivalor.ui.fragment.actiondialog.item.ArtistActionItem
import com.brivalor.ui.fragment.actiondialog.item.CancelItem
import com.brivalor.ui.util.getModifiedShareMessage
import format.ArtistFormatter
import app.music.info.ArtistInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A singleton. Its coroutine scope comes from MainScope, so it runs on the main dispatcher with a
 * supervisor job and lasts as long as the object.
 */
object ActionDialogFactory : KoinComponent, CoroutineScope by MainScope() {

    /**
     * Resolved from Koin when the object is first initialised, not on each call.
     */
    private val controller: PlaybackService = get()

    /**
     * Interface definition for a callback to be invoked when an action is selected.
     */
    interface DialogCallback {

        // The default body does nothing, so an implementation may leave it out. buildShareDialog
        // still adds the item whenever the callback object is non-null.
        fun onAction(dialog: ActionDialogFragment) {}
    }

    interface TrackActionListener : ShareListener {
        fun onTrackSelected(track: Track)
        fun onTrackToggled(track: Track, isStored: Boolean)
    }

    interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }

    @JvmStatic
    fun createArtistDialog(context: Context, artistList: List<ArtistInfo>): ActionDialogFragment {
        val builder: ActionDialogBuilder = ActionDialogBuilder()
        // One artist item is added per entry. An empty list gives a dialog with only the cancel
        // footer.
        artistList.forEach { artistInfo ->
            val artist = ArtistFormatter.createArtist(artistInfo)

            builder.addArtistItem(
                ArtistFormatter.createArtist(artistInfo),
                size = 160,
                desc1 = context.getString(com.brivalor.service.R.string.artist_info),
                desc2 = artist.name,
                listener = object : ActionItem.ItemClickListener<ArtistActionItem> {
                    override fun onItemClick(actionItem: ArtistActionItem, dialog: ActionDialogFragment) {
                        // The click opens the page for the artist built in the line above, not for
                        // the object passed to addArtistItem.
                        ActionDialogUtils.openArtistPage(artist, dialog)
                    }
                }
            )
        }
        // Every dialog built here ends with a cancel footer that only dismisses.
        return builder.addFooterItem(object : ActionItem.ItemClickListener<CancelItem> {
            override fun onItemClick(actionItem: CancelItem, dialog: ActionDialogFragment) {
                dialog.dismiss()
            }
        }).build()
    }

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

        // Coloured social icons are used only when the remote config value "social_media_logo" is
        // "experiment" and the caller passes isAddExperiment. Otherwise the gray defaults above
        // stay. isAddExperiment defaults to false, so the album, artist and badge dialogs here
        // always get gray icons.
        if (KKApp.remoteConfigProvider().getRemoteConfig("social_media_logo") == "experiment" && isAddExperiment) {
            instagramIcon = com.brivalor.service.R.drawable.ic_ig_32
            faceBookIcon = com.brivalor.service.R.drawable.ic_fb_32
            lineIcon = com.brivalor.service.R.drawable.ic_line_32
        }
        val builder: ActionDialogBuilder = ActionDialogBuilder()
        // The title is left out when Instagram is restricted, even if showTitle is true.
        if (showTitle && !isInstagramRestricted) {
            builder.addTitle(context.getString(com.brivalor.service.R.string.share_share))
        }
        // 顯示 Instgram lyrics button
        if (instagramLyricsListener != null && isInstagramStoryShareable(context, isInstagramRestricted)) {
            builder.addHeaderItem(context.getString(com.brivalor.service.R.string.lyrics))
            builder.addIconItemWithBadge(
                instagramIcon,
                context.getString(com.brivalor.service.R.string.share_instagram_stories),
                listener = object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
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

        // The order of these checks sets the order of the items in the dialog: LINE, Facebook,
        // Instagram, QR, link, more, download. A callback that is null leaves its item out
        // entirely.
        if (lineListener != null && isLineAvailable(context)) {
            builder.addIconItemWithBadge(
                lineIcon, context.getString(com.brivalor.service.R.string.share_line),
                listener = object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        lineListener.onAction(dialog)
                    }
                }
            )
        }

        if (facebookListener != null && isFacebookStoryAvailable()) {
            builder.addIconItemWithBadge(
                faceBookIcon,
                context.getString(com.brivalor.service.R.string.share_facebook_stories_music_preview),
                listener = object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        facebookListener.onAction(dialog)
                    }
                }
            )
        }

        if (instagramListener != null && isAppInstalled(context)) {
            builder.addIconItemWithBadge(
                instagramIcon,
                context.getString(com.brivalor.service.R.string.share_instagram_stories),
                listener = object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        instagramListener.onAction(dialog)
                    }
                }, "song_ig_sharing"
            )
        }

        // QR, copy link, more and download have no availability check. Each one is shown whenever
        // its callback is given.
        if (qrListener != null) {
            builder.addIconItemWithBadge(
                com.brivalor.service.R.drawable.ic_scanner_32_gray,
                context.getString(com.brivalor.service.R.string.share_qr_code),
                listener = object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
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
                listener = object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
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
                listener = object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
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
                listener = object : ActionItem.ItemClickListener<ActionDialogSimpleItem> {
                    override fun onItemClick(
                        actionItem: ActionDialogSimpleItem,
                        dialog: ActionDialogFragment
                    ) {
                        downloadListener.onAction(dialog)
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
     * 顯示Album分享的功能列表。
     *
     * @param context  Context
     * @param fm       FragmentManager
     * @param album    要分享的專輯
     */
    @JvmStatic
    fun showAlbumShareDialog(context: Context, fm: FragmentManager?, album: Album) {
        // A null FragmentManager shows nothing and logs nothing.
        if (fm == null) {
            return
        }
        // Only LINE, Instagram, copy link and more are offered for an album. Each callback shares,
        // logs the platform and then dismisses the dialog.
        buildShareDialog(
            context, lineListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareToLine(
                        dialog.activity,
                        getModifiedShareMessage(
                            ShareTextUtil.buildAlbumShareText(
                                album.name,
                                album.artist.name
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
                    // One reference id goes into both the attribution link and the log event, so a
                    // shared story can be matched to its log entry. The LINE, link and more events
                    // log no reference id.
                    val referenceId = ActionDialogUtils.generateReferenceId()
                    shareStory(
                        context,
                        album.name,
                        album.artist.name,
                        "",
                        album.photo.getUrl(Album.Size.LARGE), AttributionLinkUtil.buildAttributionLink(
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
        if (fm == null) {
            return
        }
        // An artist has no Instagram or Facebook option, only LINE, copy link and more.
        buildShareDialog(
            context,
            lineListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    ActionDialogUtils.shareToLine(
                        dialog.activity,
                        getModifiedShareMessage(
                            "${ShareTextUtil.formatArtistHashtags(artist.name)} #Melodia #NowPlaying",
                            artist.introUrlShort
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
        if (fm == null) {
            return
        }
        // One controller is built per dialog, and both callbacks share it. The badge detail is set
        // before the dialog is shown, so it is already in place for any click.
        val badgeActionController = BadgeActionController(context)
        badgeActionController.setBadgeDetail(badgeDetail)
        // A badge offers only Instagram story and download.
        buildShareDialog(
            context,
            instagramListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    // The same reference id is passed to the Instagram share and to the log event.
                    // Neither badge callback dismisses the dialog here; it is handed to the
                    // controller.
                    val referenceId = ActionDialogUtils.generateReferenceId()
                    badgeActionController.shareFanBadgeToInstagramStory(
                        dialog,
                        referenceId,
                        lifecycleScope
                    )
                    BadgeLogger.logFansBadgeShare(
                        screenName,
                        badgeDetail.badgeId(),
                        badgeDetail.badgeName(),
                        "Instagram",
                        referenceId
                    )
                }
            },
            downloadListener = object : DialogCallback {
                override fun onAction(dialog: ActionDialogFragment) {
                    badgeActionController.downloadFanBadge(dialog, lifecycleScope)
                    BadgeLogger.logFansBadgeDownload(
                        screenName,
                        badgeDetail.badgeId(),
                        badgeDetail.badgeName()
                    )
                }
            }
        ).show(fm, "share")
    }

    enum class SharePlatform {
        INSTAGRAM,
        FACEBOOK
    }
}
