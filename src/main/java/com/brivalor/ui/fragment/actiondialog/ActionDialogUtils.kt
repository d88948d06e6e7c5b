/*
 * Action handlers for an action dialog fragment, gathered in one Koin-backed singleton: playing a
 * playlist, copying and sharing links, sharing to the system chooser, Facebook, Instagram and
 * LINE, opening profile, artist, album, podcast and editor screens, downloading, and toggling a
 * track's collected state. Gated actions share one pattern: MembershipUtils.checkAccess decides;
 * ALLOWED acts and usually dismisses the dialog, DENIED may show a membership or popup prompt, and
 * DENIED_BY_OFFLINE queues the same call on the playback service's complete listener so the check
 * runs again then. Navigation handlers swap in a fragment through a fragment manager taken from
 * the dialog, then dismiss it. The host page is told to update by a Bundle whose "ui_message" int
 * goes to BaseActivity.onArgumentsReady.
 */
package com.brivalor.ui.fragment.actiondialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import app.behavior.BehaviorCriteria
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.widget.ShareDialog
import com.brivalor.api.implementation.collections.PlaylistCheckApi
import com.brivalor.discover.v5.podcast.fragment.PodcastChannelFragment
import com.brivalor.discover.v5.podcast.fragment.PodcastEpisodeFragment
import com.brivalor.library.app.AppHelper
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.mylibrary.view.MyCollectionFragment
import com.brivalor.profile2.ProfileFragment
import com.brivalor.scanner.view.InAppScannerActivity
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.history.LocalPlaylistHistoryItem
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.ListSorter
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.PopupManager
import com.brivalor.service.util.SessionErrorHelper
import com.brivalor.service.util.ShareTextUtil
import com.brivalor.service.util.ShareTextUtil.buildAlbumShareText
import com.brivalor.service.util.ShareTextUtil.buildTrackShareText
import com.brivalor.service.util.ShareTextUtil.formatArtistHashtags
import com.brivalor.three.more.album.view.AlbumInfoFragment
import com.brivalor.three.more.artist.view.ArtistInfoFragment
import com.brivalor.ui.KKApp
import com.brivalor.profile.view.EditProfileFragment
import com.brivalor.ui.activity.ShareLyricsActivity
import com.brivalor.ui.fragment.EditTrackListFragment
import com.brivalor.ui.fragment.IntroFragment
import com.brivalor.ui.fragment.OnlineTrackListFragment
import com.brivalor.ui.fragment.PublishPlaylistFragment
import com.brivalor.ui.fragment.dialog.ToastDialog2
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ShareUtils.shareText
import com.brivalor.ui.util.ShareUtils.shareTextWithFlag
import com.brivalor.ui.util.ShareUtils.shareToActivity
import com.nispok.snackbar.Snackbar
import com.brivalor.ui.customUI.BaseActivity
import com.nispok.snackbar.SnackbarManager
import story.AddToStoryContent as StoryContent
import java.net.URLEncoder
import java.util.ArrayList
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A KoinComponent so the two services below can be resolved with inject() from a singleton that
 * has no constructor injection.
 */
object ActionDialogUtils : KoinComponent {
    /**
     * Resolved on first read through the playbackService getter, not when the object is created,
     * so Koin must have a PlaybackService binding before any handler touches it.
     */
    private val playbackServiceLazy: Lazy<PlaybackService> = inject()
    /**
     * Read on each access through the getter; its isActive flag decides whether playPlaylist and
     * openEditProfile act at once or defer.
     */
    private val userInfoLazy: Lazy<UserInfo> = inject()

    private val playbackService: PlaybackService
        get() = playbackServiceLazy.value

    private val userInfo: UserInfo
        get() = userInfoLazy.value

    /**
     * Dialog ids for which toggleCollection sends ui_message 13 to the current activity. Id 4 is
     * absent on purpose of the code's logic: it gets ui_message 4 instead, so a toggle sends at
     * most one of the two messages.
     */
    private val needsRefreshDialogIds = listOf(1, 5, 8, 7, 6, 13, 14, 17, 23, 26, 15, 16, 0, 2, 3)

    @JvmStatic
    fun playPlaylist(playlist: CplPlaylist) {
        // Tracks come in the order ListSorter gives; allTracks[0] is read next, so the sorted list
        // must hold at least one track.
        val allTracks = ListSorter.sortPlaylistTracks(playlist)
        // Play parameters carry type 5 with the playlist id as a string and the playlist name, and
        // travel with the tracks into the player.
        val newParams = PlayParams(5, playlist.playlistId.toString(), playlist.name).build()
        // When the first track's status is not 3 and the user is not active, the current player
        // list is cleared now and the new list is only set once the playback service's complete
        // listener fires; otherwise the list is set and played at once.
        if (allTracks[0].status != 3 && !userInfo.isActive) {
            BRIVALORService.getPlayer()?.clearPlaylist()
            // The runnable captures the already sorted tracks and params, so the list played later
            // is the one sorted at call time.
            playbackService.addOnCompleteListener(Runnable {
                BRIVALORService.getPlayer()?.setTrackListAndPlay(allTracks, newParams, LocalPlaylistHistoryItem(playlist))
            })
        } else {
            // A null player skips playback silently on both branches.
            BRIVALORService.getPlayer()?.setTrackListAndPlay(allTracks, newParams, LocalPlaylistHistoryItem(playlist))
        }
    }

    @JvmStatic
    fun copyLink(context: Context, text: String) {
        // The label is shown by the system clipboard UI only; the copied text is the link itself.
        val clipData = ClipData.newPlainText("BRIVALOR share link", text)
        (context.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clipData)
        // The copied toast needs a current activity; with none, the clip is still set and no
        // feedback is shown.
        KKApp.getActivity()?.let { activity ->
            ToastDialog2(activity, R.string.share_copied)
                .setIcon(R.drawable.ic_copy_32_white)
                .show()
        }
    }

    @JvmStatic
    fun shareLink(context: Context, shareUrl: String, title: String) {
        // The title gets the " - #BRIVALOR" suffix before being handed to the chooser with the
        // URL.
        shareText(context, "$title - #BRIVALOR", shareUrl)
    }

    fun openEditProfile(dialog: ActionDialogFragment) {
        // Built once so the same steps run either at once or after login; it reads
        // dialog.fragmentManager when it runs, so a detached dialog by then skips the screen
        // change but still dismisses.
        val pendingOpenEditProfile = Runnable {
            dialog.fragmentManager?.let { FragmentSwitcher.replaceFragment(it, EditProfileFragment()) }
            dialog.dismiss()
        }

        if (userInfo.isActive) {
            pendingOpenEditProfile.run()
        } else {
            // For an inactive user a need-login dialog is queued; the edit screen opens only if
            // its click callback fires.
            val dialogClickCallback = object : DialogManager.ClickCallback() {
                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                    // The ready listener is registered before playback is stopped and resumed, so
                    // the pending screen change is in place before the service can report ready.
                    playbackService.addOnReadyListener(pendingOpenEditProfile)
                    playbackService.stopPlayback()
                    playbackService.resumePlayback()
                }
            }
            KKApp.dialogQueue.addDialog(DialogFactory.createNeedLoginDialog(dialogClickCallback, null, null))
        }
    }

    @JvmStatic
    fun generateId(): String {
        // A fresh random UUID is hashed each call, so two calls differ and no input is needed.
        return CryptoUtils.md5Hash(UUID.randomUUID().toString())
    }

    @JvmStatic
    fun shareToFacebook(shareContent: StoryContent, runnable: Runnable? = null) {
        // Only the non-null parts of the story content are copied into the Facebook share model.
        val shareStoryContent = buildStoryContent(shareContent)
        val activity = KKApp.getActivity()
        // With no current activity nothing is shown.
        if (activity != null) {
            val shareDialog = ShareDialog(activity)
            shareDialog.show(shareStoryContent)
        }

        // The callback runs in every case, even when no dialog was shown for lack of an activity.
        runnable?.run()
    }

    @JvmStatic
    fun shareToFacebookStory(context: Context, contentUri: Uri, attributionLinkUrl: String, topGradientColor: Int, bottomGradientColor: Int, runnable: Runnable) {
        val storyStr = "com.facebook.stories.ADD_TO_STORY"
        val intent = Intent(storyStr)
        intent.type = "image/jpeg"
        intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", context.resources.getString(R.string.facebook_application_id))
        intent.putExtra("interactive_asset_uri", contentUri)
        // The mask keeps only the RGB bits, so an ARGB Int prints as six hex digits: 0xFF3366CC
        // becomes 0x3366CC and the extra reads "#3366CC"; a negative Int also loses its sign bits
        // this way.
        intent.putExtra("top_background_color", "#%06X".format(0xFFFFFF and topGradientColor))
        intent.putExtra("bottom_background_color", "#%06X".format(0xFFFFFF and bottomGradientColor))
        // content_url carries the attribution link shown with the story.
        intent.putExtra("content_url", attributionLinkUrl)
        val activity = KKApp.getActivity()
        if (activity != null) {
            // Read access to the image URI is granted to the Facebook app package before launch,
            // since the intent itself carries no grant flag here.
            activity.grantUriPermission("com.facebook.katana", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // The intent starts only if some activity resolves it; then the callback runs right
            // after launch, not after the share completes. If nothing resolves, the callback never
            // runs.
            if (activity.packageManager.resolveActivity(intent, 0) != null) {
                activity.startActivityForResult(intent, 0)
                runnable.run()
            }
        }
    }

    @JvmStatic
    fun shareToInstagramStory(context: Context, contentUri: Uri, attributionLinkUrl: String,
                              topGradientColor: Int, bottomGradientColor: Int, runnable: Runnable) {
        val storyStr = "com.instagram.share.ADD_TO_STORY"
        val intent = Intent(storyStr)
        intent.type = "image/jpeg"
        // Assigning flags replaces any earlier flags with just the read-URI grant.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // The Facebook application id from resources is sent as source_application, as in
        // buildInstagramIntent.
        intent.putExtra("source_application", context.resources.getString(R.string.facebook_application_id))
        intent.putExtra("interactive_asset_uri", contentUri)
        intent.putExtra("top_background_color", "#%06X".format(0xFFFFFF and topGradientColor))
        intent.putExtra("bottom_background_color", "#%06X".format(0xFFFFFF and bottomGradientColor))
        intent.putExtra("content_url", attributionLinkUrl)
        val activity = KKApp.getActivity()
        if (activity != null) {
            // The explicit grant to the Instagram package is given on top of the intent's grant
            // flag.
            activity.grantUriPermission("com.instagram.android", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // As in the Facebook story path, the callback runs only when an activity resolves and
            // is started.
            if (activity.packageManager.resolveActivity(intent, 0) != null) {
                activity.startActivityForResult(intent, 0)
                runnable.run()
            }
        }
    }

    @JvmStatic
    fun shareToInstagram(context: Context, shareContent: StoryContent, runnable: Runnable? = null) {
        // The intent is built before the activity is known, so colors and links come from
        // shareContent as given; see buildInstagramIntent for how missing fields are left out.
        val intent = buildInstagramIntent(shareContent, context, "image/jpeg", Intent.FLAG_GRANT_READ_URI_PERMISSION)

        KKApp.getActivity()?.let {
            // Only the sticker URI gets an explicit grant; a background image is passed through
            // the intent data instead.
            shareContent.stickerImage?.let { uri ->
                it.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // Without a resolving activity nothing starts and the optional callback is skipped.
            if (it.packageManager.resolveActivity(intent, 0) != null) {
                it.startActivityForResult(intent, 0)
                runnable?.run()
            }
        }
    }

    @JvmStatic
    fun shareToLine(activity: Activity?, text: String) {
        val encodedUrl = Uri.parse("line://msg/text/" + URLEncoder.encode(text))
        val intent = Intent(Intent.ACTION_VIEW, encodedUrl)
        // A null activity or no app handling the URI leaves the call doing nothing.
        val lineResolve = activity?.packageManager?.resolveActivity(intent, 0)
        if (lineResolve != null) {
            activity?.startActivityForResult(intent, 0)
        }
    }

    @JvmStatic
    fun publishPlaylist(tracks: ArrayList<Track?>, name: String, playlistId: Int, dialog: ActionDialogFragment) {
        // An empty track list closes the dialog without any access check or request.
        if (tracks.isEmpty()) {
            dialog.dismiss()
            return
        }

        when (MembershipUtils.checkAccess(PremiumPromptSource.PUBLISH_PLAYLIST)) {
            AccessResult.ALLOWED -> {
                // Requests already tied to this dialog are cancelled first, so an earlier check's
                // listeners do not also fire.
                KKApp.getApiFacade().cancelAll(dialog)
                PlaylistCheckApi()
                        .setSuccessListener { data ->
                            if (dialog.isAdded) {
                                dialog.fragmentManager?.let {
                                    val transaction = it.beginTransaction()
                                    // The animation type is set before replace so the transaction
                                    // uses it.
                                    AppHelper.setAnimationType(1)
                                    transaction.replace(com.tortenia.brivalor.android.R.id.sub_fragment, PublishPlaylistFragment.newInstance(tracks, name))
                                    transaction.addToBackStack(null)
                                    transaction.commit()

                                    // A menu event is logged with the playlist name and an empty
                                    // second value, then the dialog is closed.
                                    ShareActionDialogBehavior().logLocalPlaylistMenu(name, "")
                                    dialog.dismiss()
                                }
                            }
                        }
                        .setErrorListener { code, reason ->
                            if (code == -101) {
                                SessionErrorHelper.createShowDialogRunnable().run()
                            } else if (!TextUtils.isEmpty(reason)) {
                                SnackbarManager.show(Snackbar.with(dialog.requireContext()).text(reason).margin(25))
                                dialog.dismiss()
                            }
                        }
                        .startWithUser(dialog)
            }
            AccessResult.DENIED -> {
                // A denied user is only prompted when MembershipUtils says the membership dialog
                // should be shown; the action dialog stays open.
                if (MembershipUtils.shouldShowMembershipDialog()) {
                    KKApp.showMembershipDialog()
                }
            }
            AccessResult.DENIED_BY_OFFLINE -> {
                // The same arguments are replayed later, so the empty-list and access checks run
                // again on retry.
                playbackService.addOnCompleteListener(Runnable {
                    publishPlaylist(tracks, name, playlistId, dialog)
                })
            }
            else -> {}
        }
    }

    @JvmStatic
    fun sharePlaylist(context: Context, userPlaylist: UserPlaylist) {
        // The playlist's default tag and name become the share text and its url the link.
        shareText(context, ShareTextUtil.buildPlaylistShareText(userPlaylist.defaultTag, userPlaylist.name), userPlaylist.url)
    }

    @JvmStatic
    fun sharePodcastEpisode(context: Context, episodeDuration: Long, timeStr: String, podcastEpisodeInfo: PodcastEpisode) {
        // The duration and time string are passed into the episode text builder along with episode
        // and channel titles; the false flag is forwarded to shareTextWithFlag unchanged.
        shareTextWithFlag(
            context,
            ShareTextUtil.buildPodcastEpisodeShareText(context, episodeDuration, timeStr, podcastEpisodeInfo.title, podcastEpisodeInfo.channel.title),
            podcastEpisodeInfo.url,
            false
        )
    }

    @JvmStatic
    fun sharePodcastChannel(context: Context, podcastChannelInfo: PodcastChannelInfo) {
        // Same as the episode path, with only the channel title in the text.
        shareTextWithFlag(context, ShareTextUtil.buildPodcastChannelShareText(context, podcastChannelInfo.title), podcastChannelInfo.url, false)
    }

    @JvmStatic
    fun sendUiMessage13(dialog: ActionDialogFragment) {
        // Sends ui_message 13 to the dialog's host activity; the dialog itself is left open.
        val bundle = Bundle()
        bundle.putInt("ui_message", 13)
        dialog.baseActivity.onArgumentsReady(bundle)
    }

    /**
     * After the clear-songs confirmation removed tracks: the list refreshes and the action dialog
     * that was kept open for it closes.
     */
    @JvmStatic
    fun onSongsCleared(dialog: ActionDialogFragment) {
        sendUiMessage13(dialog)
        dialog.dismiss()
    }

    /** The page that opened the dialog lists its tracks again (ui_message 15). */
    @JvmStatic
    fun refreshDialog(dialog: ActionDialogFragment) {
        val bundle = Bundle()
        bundle.putInt("ui_message", 15)
        dialog.baseActivity.onArgumentsReady(bundle)
    }

    @JvmStatic
    fun sendUiMessage4(dialog: ActionDialogFragment) {
        // Sends ui_message 4 to the host activity without dismissing.
        val bundle = Bundle()
        bundle.putInt("ui_message", 4)
        dialog.baseActivity.onArgumentsReady(bundle)
    }

    @JvmStatic
    fun downloadTrack(track: Track, dialog: ActionDialogFragment) {
        when (MembershipUtils.checkAccess(PremiumPromptSource.DOWNLOAD_TRACK)) {
            AccessResult.ALLOWED -> {
                // A null cache directory queues the no-SD-card dialog instead of downloading.
                if (CacheUtils.getCacheDir() == null) {
                    KKApp.dialogQueue.addDialog(DialogFactory.createNoSdCardDialog())
                } else {
                    // The download is queued and started only once CacheUtils.ensureStorageThen
                    // runs the runnable; the host is told with ui_message 13 and the dialog closes
                    // only then.
                    CacheUtils.ensureStorageThen(Runnable {
                        KKApp.getDownloader().add(track)
                        KKApp.getDownloader().start()
                        sendUiMessage13(dialog)
                        dialog.dismiss()
                    })
                }
            }
            AccessResult.DENIED -> {
                // Visitors get the unauthorized-function popup; other denied users get the
                // free-trial download popup only when the membership dialog should be shown.
                if (MembershipUtils.isVisitor()) {
                    PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
                } else {
                    if (MembershipUtils.shouldShowMembershipDialog()) {
                        PopupManager.showPopup(PopupManager.PopupMoment.FREE_TRIAL_DOWNLOAD)
                    }
                }
            }
            AccessResult.DENIED_BY_OFFLINE -> {
                // Replays the same track and dialog, repeating the whole access check.
                playbackService.addOnCompleteListener(Runnable {
                    downloadTrack(track, dialog)
                })
            }
            else -> {}
        }
    }

    @JvmStatic
    fun openUserProfile(profile: UserHomeInfo, dialog: ActionDialogFragment) {
        // The profile opens with the user id and nickname from the home info; the dialog is
        // dismissed even if no fragment manager was available.
        dialog.fragmentManager?.let { FragmentSwitcher.replaceFragment(it, ProfileFragment.newInstance(profile.userInfo.userId, profile.userInfo.nickname)) }

        dialog.dismiss()
    }

    @JvmStatic
    fun openScanner(dialog: ActionDialogFragment) {
        // The scanner starts only while the dialog has an activity; the dialog is not dismissed
        // here.
        dialog.activity?.let { it.startActivity(Intent(it, InAppScannerActivity::class.java)) }
    }

    @JvmStatic
    fun openPlaylistCreator(userPlaylist: UserPlaylist, dialog: ActionDialogFragment) {
        // Opens the profile of the playlist's owner, not of the current user.
        dialog.fragmentManager?.let { FragmentSwitcher.replaceFragment(it, ProfileFragment.newInstance(userPlaylist.user.userId, userPlaylist.user.nickname)) }

        dialog.dismiss()
    }

    @JvmStatic
    fun openPlaylistEditor(playlist: CplPlaylist, tab: Int, scrollId: Int, dialog: ActionDialogFragment) {
        // An empty playlist closes the dialog; a dialog that is no longer added returns without
        // dismissing, since there is nothing to navigate from.
        if (playlist.isEmpty()) {
            dialog.dismiss()
            return
        }

        if (!dialog.isAdded) {
            return
        }
        // The transaction is built inline rather than through FragmentSwitcher so the animation
        // type can be set before replace; the edited screen is added to the back stack.
        dialog.fragmentManager?.run {
            beginTransaction().run {
                AppHelper.setAnimationType(1)
                replace(com.tortenia.brivalor.android.R.id.sub_fragment, EditTrackListFragment.newPlaylistInstance(playlist, tab, scrollId))
                addToBackStack(null)
                commit()
            }

            dialog.dismiss()
        }
    }

    /**
     * Like openPlaylistEditor, an empty list dismisses and a detached dialog returns untouched;
     * navigation goes through FragmentSwitcher.replaceFragment.
     */
    @JvmStatic
    fun openTrackEditor(tracks: ArrayList<Track>, tab: Int, playlistType: Int, scrollId: Int, dialog: ActionDialogFragment) {
        if (tracks.isEmpty()) {
            dialog.dismiss()
            return
        }

        if (!dialog.isAdded) {
            return
        }

        dialog.fragmentManager?.run {
            FragmentSwitcher.replaceFragment(this, EditTrackListFragment.newTracksInstance(tracks, playlistType, scrollId))
            dialog.dismiss()
        }
    }

    @JvmStatic
    fun openPlaylistIntro(userPlaylist: UserPlaylist, dialog: ActionDialogFragment) {
        // Uses the activity's supportFragmentManager rather than the dialog's fragment manager.
        dialog.activity?.let { FragmentSwitcher.replaceFragment(it.supportFragmentManager, IntroFragment.newInstanceForPlaylist(userPlaylist)) }

        dialog.dismiss()
    }

    @JvmStatic
    fun openArtistIntro(artist: Artist, dialog: ActionDialogFragment) {
        dialog.fragmentManager?.let { FragmentSwitcher.replaceFragment(it, IntroFragment.newInstanceForArtist(artist)) }

        dialog.dismiss()
    }

    @JvmStatic
    fun openAlbumIntro(album: Album, dialog: ActionDialogFragment) {
        dialog.fragmentManager?.let { FragmentSwitcher.replaceFragment(it, IntroFragment.newInstanceForAlbum(album)) }

        dialog.dismiss()
    }

    @JvmStatic
    fun openPodcastEpisode(episodeId: String, dialog: ActionDialogFragment) {
        // parentFragmentManager throws if the dialog is not attached to a fragment manager, so
        // this must be called while the dialog is added.
        FragmentSwitcher.replaceFragment(dialog.parentFragmentManager, PodcastEpisodeFragment.newInstance(episodeId))

        dialog.dismiss()
    }

    @JvmStatic
    fun openPodcastChannel(channelId: String, dialog: ActionDialogFragment) {
        dialog.fragmentManager?.let { FragmentSwitcher.replaceFragment(it, PodcastChannelFragment.newInstance(channelId)) }

        dialog.dismiss()
    }

    @JvmStatic
    fun openArtistInfo(artist: Artist, dialog: ActionDialogFragment) {
        val info = ArtistInfoFragment()
        val artistArgument = Bundle()
        // An artist without a numeric id is opened by its encrypted id string; otherwise the int
        // id is used. Only one of the two keys is set.
        if (artist.artistId == Artist.INVALID_ID) {
            artistArgument.putString("artist_id_encrypted", artist.encryptedId)
        } else {
            artistArgument.putInt("artist_id", artist.artistId)
        }
        // Auto-play is turned off for an artist page opened from this dialog.
        artistArgument.putBoolean("protocol_auto_play", false)
        // As with the podcast episode, parentFragmentManager requires an attached dialog.
        FragmentSwitcher.replaceFragmentWithArgs(dialog.parentFragmentManager, info, artistArgument)
        dialog.dismiss()
    }

    @JvmStatic
    fun openAlbumArtist(album: Album, dialog: ActionDialogFragment) {
        val info = ArtistInfoFragment()
        val artistArgument = Bundle()
        // The album's artist id and name are passed; no encrypted-id fallback is made here.
        artistArgument.putInt("artist_id", album.artist.artistId)
        artistArgument.putString("title", album.artist.artistName)
        FragmentSwitcher.replaceFragmentWithArgs(dialog.parentFragmentManager, info, artistArgument)
        dialog.dismiss()
    }

    @JvmStatic
    fun openTrackArtistInfo(track: Track, dialog: ActionDialogFragment) {
        // Access is checked before the artist page opens; the id and title come from the track's
        // album artist.
        when (MembershipUtils.checkAccess(PremiumPromptSource.BROWSE_ARTIST_INFO)) {
            AccessResult.ALLOWED -> {
                val info = ArtistInfoFragment()
                val artistArgument = Bundle()
                artistArgument.putInt("artist_id", track.album.artist.artistId)
                artistArgument.putString("title", track.album.artist.artistName)
                FragmentSwitcher.replaceFragmentWithArgs(dialog.parentFragmentManager, info, artistArgument)
                dialog.dismiss()
            }
            AccessResult.DENIED -> {
                if (MembershipUtils.shouldShowMembershipDialog()) {
                    KKApp.showMembershipDialog()
                }
            }
            AccessResult.DENIED_BY_OFFLINE -> {
                playbackService.addOnCompleteListener(Runnable {
                    // The retry repeats the access check with the same track and dialog.
                    openTrackArtistInfo(track, dialog)
                })
            }
            else -> {}
        }
    }

    @JvmStatic
    fun openAlbumInfo(track: Track, dialog: ActionDialogFragment) {
        // Everything, including the access check and prompts, runs only while the dialog has an
        // activity; with none, the call does nothing.
        dialog.activity?.let {
            when (MembershipUtils.checkAccess(PremiumPromptSource.BROWSE_ALBUM_INFO)) {
                AccessResult.ALLOWED -> {
                    // The album page is built from the track's album id.
                    FragmentSwitcher.replaceFragment(it.supportFragmentManager, AlbumInfoFragment.Builder().setAlbumId(track.album.id).build())
                    dialog.dismiss()
                }
                AccessResult.DENIED -> {
                    if (MembershipUtils.shouldShowMembershipDialog()) {
                        KKApp.showMembershipDialog()
                    }
                }
                AccessResult.DENIED_BY_OFFLINE -> {
                    // The retry goes through openAlbumInfo again, so the activity check is
                    // repeated too.
                    playbackService.addOnCompleteListener(Runnable {
                        openAlbumInfo(track, dialog)
                    })
                }
                else -> {}
            }
        }
    }

    @JvmStatic
    fun openSimilarPlaylists(track: Track, behaviorCriteria: BehaviorCriteria?, dialog: ActionDialogFragment) {
        // The fragment manager is captured now, but the screen change always waits for the
        // playback service's complete listener; with no manager at call time nothing is queued.
        dialog.fragmentManager?.let { fragmentManager ->
            playbackService.addOnCompleteListener(Runnable {
                // Opens an online track list keyed by the track id with the two fixed source
                // labels and the optional behavior criteria.
                FragmentSwitcher.replaceFragment(
                    fragmentManager,
                    OnlineTrackListFragment.newInstanceByPlaylistId(track.id, "song-also-listened-playlist", "song-more-also-listened", behaviorCriteria)
                )

                dialog.dismiss()
            })
        }
    }

    @JvmStatic
    fun toggleCollection(track: Track, dialogId: Int, dialog: ActionDialogFragment?) {
        // The favorite flag is flipped on the local track object, and the toast depends on the new
        // state: removal shows a plain toast, adding shows one that can open the collection page.
        if (track.isFavorite) {
            track.isFavorite = false
            KKApp.getActivity()?.let { activity ->
                ToastDialog2(activity, R.string.collection_removed)
                    .setIcon(R.drawable.ic_collect_32_white)
                    .show()
            }
        } else {
            track.isFavorite = true
            val toastBundle = Bundle()
            // collection_type 0 is handed with the collection fragment the toast can open.
            toastBundle.putInt("collection_type", 0)
            KKApp.getActivity()?.let { activity ->
                ToastDialog2(activity, R.string.already_add_to)
                    .setIcon(R.drawable.ic_collected_32_white)
                    .setTextResId(R.string.collected_songs_toast)
                    .setFragment(MyCollectionFragment(), toastBundle)
                    .show()
            }
        }

        // Id 4 sends ui_message 4; ids in needsRefreshDialogIds send ui_message 13; any other id
        // sends neither. Both messages go to the current activity only if it is a BaseActivity.
        if (dialogId == 4) {
            val arguments = Bundle()
            arguments.putInt("ui_message", 4)
            (KKApp.getActivity() as? BaseActivity)?.onArgumentsReady(arguments)
        }

        if (needsRefreshDialogIds.contains(dialogId)) {
            val arguments = Bundle()
            arguments.putInt("ui_message", 13)
            (KKApp.getActivity() as? BaseActivity)?.onArgumentsReady(arguments)
        }

        // A library sync is requested and the optional dialog dismissed on both add and remove
        // paths.
        CPLController.refresh()
        dialog?.dismiss()
    }

    @JvmStatic
    fun shareTrack(track: Track, dialog: ActionDialogFragment) {
        when (MembershipUtils.checkAccess(PremiumPromptSource.SNS_SHARE)) {
            AccessResult.ALLOWED -> {
                // A detached dialog returns before sharing and without dismissing, so the later
                // retry path has a chance only if it is re-added.
                if (!dialog.isAdded) {
                    return
                }
                // Share text is built from track and artist names, with the track's intro URL as
                // the link.
                shareToActivity(dialog.activity, buildTrackShareText(track.name, track.artistName), track.introUrl)
                dialog.dismiss()
            }
            AccessResult.DENIED -> {
                if (MembershipUtils.shouldShowMembershipDialog()) {
                    KKApp.showMembershipDialog()
                }
            }
            AccessResult.DENIED_BY_OFFLINE -> {
                playbackService.addOnCompleteListener(Runnable {
                    // Replays the same call so the access and isAdded checks run again.
                    shareTrack(track, dialog)
                })
            }
            else -> {}
        }
    }

    @JvmStatic
    fun shareArtist(context: Context, artist: Artist) {
        // The artist name is turned into hashtags by formatArtistHashtags and followed by fixed
        // tags; the short intro URL is the link.
        shareText(context, "${formatArtistHashtags(artist.artistName)} #BRIVALOR #NowPlaying", artist.shortIntroUrl)
    }

    @JvmStatic
    fun shareAlbum(context: Context, album: Album) {
        // Album and artist names go to buildAlbumShareText; the short intro URL is the link.
        shareText(context, buildAlbumShareText(album.name, album.artist.artistName), album.introUrlShort)
    }

    @JvmStatic
    fun shareLyrics(activity: Activity, track: Track, lyrics: Lyrics) {
        // Lyric lines and the track are handed over through static setters before the intent is
        // built, because the intent carries no extras.
        ShareLyricsActivity.setLyricLines(lyrics.lines)
        ShareLyricsActivity.setTrack(track)
        val intent = Intent(activity, ShareLyricsActivity::class.java)
        if (activity.packageManager.resolveActivity(intent, 0) != null) {
            // Request code 2 identifies this launch in the caller's result handling; the 0, 0
            // transition removes the open animation.
            activity.startActivityForResult(intent, 2)
            activity.overridePendingTransition(0, 0)
        }
    }

    private fun buildStoryContent(shareContent: StoryContent): ShareStoryContent {
        val shareContentBuilder = ShareStoryContent.Builder()
        // Each part of the story is set only when present, so a null sticker, background, color
        // list or link leaves that builder field unset.
        shareContent.stickerImage?.let {
            val sharePhoto = SharePhoto.Builder().setImageUrl(it).build()
            shareContentBuilder.setStickerAsset(sharePhoto)
        }

        shareContent.backgroundImage?.let {
            val sharePhoto = SharePhoto.Builder().setImageUrl(it).build()
            shareContentBuilder.setBackgroundAsset(sharePhoto)
        }

        shareContent.colors?.let {
            shareContentBuilder.setBackgroundColorList(it)
        }

        shareContent.attributionLinkUrl?.let {
            shareContentBuilder.setAttributionLink(it)
        }
        return shareContentBuilder.build()
    }

    /**
     * The type is set before setDataAndType, because Intent.setType clears data; the later call
     * sets both, so a background image URI and the type survive together.
     */
    private fun buildInstagramIntent(shareContent: StoryContent, context: Context, type: String, flag: Int): Intent {
        val intent = Intent("com.instagram.share.ADD_TO_STORY")
        intent.type = type
        // Assigning flags replaces all earlier flags with the passed flag.
        intent.flags = flag
        intent.putExtra("source_application", context.getResources().getString(R.string.facebook_application_id))

        shareContent.stickerImage?.let {
            intent.putExtra("interactive_asset_uri", it)
        }

        shareContent.colors?.let {
            // getOrNull keeps short lists from throwing: a one-color list gives a null bottom
            // color, an empty list leaves both null.
            intent.putExtra("top_background_color", it.getOrNull(0))
            intent.putExtra("bottom_background_color", it.getOrNull(1))
        }

        shareContent.attributionLinkUrl?.let {
            intent.putExtra("content_url", it)
        }

        // The background image goes in as the intent data with the same MIME type, not as an
        // extra.
        shareContent.backgroundImage?.let {
            intent.setDataAndType(it, type)
        }
        return intent
    }
}
