package com.brivalor.ui.util.protocol

import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import android.net.Uri
import android.util.Log
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.base.BRIVALORUrl
import com.brivalor.api.implementation.extra.ActionRedirectApi
import com.brivalor.general.model.onlineplaylist.OnlinePlaylist
import com.brivalor.library.utils.KKDebug
import com.brivalor.lanrivex.fragment.UpcomingProgramFragment
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.controller.AdvertisementManager
import com.brivalor.service.controller.CastController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.history.LocalPlaylistHistoryItem
import com.brivalor.service.util.ListSorter
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.SessionErrorHelper
import com.brivalor.sp.SpWelcomeLogger
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.WebViewFragment
import com.brivalor.ui.fragment.ThemeStoreFragment
import com.brivalor.ui.util.FragmentSwitcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.protocol.ProtocolV2Handler

/**
 * The playback controller and user info are resolved lazily through Koin on first access, so Koin
 * must be started before any action that reads them runs.
 */
class Protocol(manager: ProtocolManager) : ProtocolBase(manager), KoinComponent {
    /**
     * Both are lateinit and are set at the start of each executeWithTitle call, so they hold the
     * most recent input; the error handler in executeAction reads protocolData.
     */
    private lateinit var action: String
    private lateinit var protocolData: String

    /**
     * Starts at -1 and is written only from the actType of a redirect response; 2 and 3 are the
     * values createActionRunnable checks, and nothing here resets it afterwards.
     */
    private var mode = -1
    private val controller by inject<PlaybackService>()
    private val userInfo by inject<UserInfo>()

    companion object {
        private const val TAG = "KKProtocol"
    }

    /**
     * Listener installed by the "relogin" action; success is ignored and a failure builds and runs
     * the session error dialog runnable on the calling thread.
     */
    class ReloginCallback : PlaybackService.PlaybackListener {
        override fun onSuccess() {}

        override fun onFailure(error_code: Int, message: String) {
            SessionErrorHelper.createShowDialogRunnable().run()
        }
    }

    /**
     * Also called back from onActionResponse with the server's redirect target, so a target can
     * itself be another protocol string.
     */
    override fun executeWithTitle(protocolData: String, title: String) {
        this.protocolData = protocolData
        KKDebug.info(TAG, "protocolData = $protocolData")
        var action = protocolData.replace("brivalor://", "")
        // With limit 0 the split keeps every piece, and index 0 is the whole string when the
        // marker is absent.
        action = Regex("\\?target_url=").split(action, 0)[0]
        if (action.endsWith("/")) {
            action = action.dropLast(1)
        }
        this.action = action
        KKDebug.info(TAG, "Action = ${this.action}")

        // The scheme test uses the untouched protocolData, not the trimmed action. The action is
        // also split on "_", so "add_song_42" yields ["add", "song", "42"] as the data array.
        if (this.protocolData.startsWith("brivalor://")) {
            executeAction(this.action, this.action.split("_").toTypedArray(), title)
        } else if (this.protocolData.startsWith("kktv://")) {
            manager.openUrlExternal(this.protocolData)
        } else {
            // Redirect resolution does network work, so it runs off the main thread; the runnable
            // is posted to Main because it replaces fragments, and any exception it throws, such
            // as a bad number in a query, is logged here instead of escaping the coroutine.
            GlobalScope.launch {
                val actionUrl = followRedirects(protocolData)
                withContext(Dispatchers.Main) {
                    try {
                        createActionRunnable(actionUrl, title).run()
                    } catch (e: Exception) {
                        KKDebug.error(Log.getStackTraceString(e))
                    }
                }
            }
        }
    }

    /**
     * Shows the same URL in a web view fragment, used when the device is not registered; if there
     * is no current activity, nothing happens.
     */
    private fun showDialog(url: String) {
        KKApp.activity?.supportFragmentManager?.let {
            FragmentSwitcher.replaceFragment(
                it,
                WebViewFragment.Builder().setUrl(url).build()
            )
        }
    }

    // Follows redirects until the URL no longer changes.
    private fun followRedirects(url: String): String {
        var currentUrl = url
        if (currentUrl.startsWith("http")) {
            do {
                try {
                    val newUrl = BaseApi.resolveRedirect(currentUrl)
                    val oldUrl = currentUrl
                    currentUrl = newUrl
                    if (currentUrl == oldUrl) {
                        break
                    }
                } catch (e: Exception) {
                    KKDebug.error("checkRedirectAction exception " + Log.getStackTraceString(e))
                    break
                }
            } while (true)
        }
        return currentUrl
    }

    private fun createActionRunnable(actionUrl: String, title: String) = Runnable {
        val uri = Uri.parse(actionUrl)
        KKDebug.debug(TAG, "actionUrl = $actionUrl")

        // The substring test is a quick filter; the value is stored only when a query parameter is
        // actually named ktm_id and has a value, and it goes to both ApiRequest and BaseApi, as in
        // onActionResponse.
        if (actionUrl.contains("ktm_id")) {
            if (uri.queryParameterNames.contains("ktm_id")) {
                val ktmId = uri.getQueryParameter("ktm_id")
                if (ktmId != null) {
                    ApiRequest.setKtmId(ktmId)
                    BaseApi.ktmId = ktmId
                }
            }
        }

        // A mode set by an earlier redirect response overrides all path parsing: 2 treats
        // actionUrl as a path appended to the web service endpoint, and 3 opens it outside the
        // app.
        if (2 == mode) {
            manager.openActionUrl(
                BaseApi.apiInfo.endpoint.wsUrl + actionUrl, title, callback
            )
        } else if (3 == mode) {
            manager.openUrlExternal(actionUrl)
        } else if (actionUrl.contains("flm_relay")) {
            if (uri.queryParameterNames.contains("leader")) {
                val hostId = uri.getQueryParameter("leader")
                if (hostId != null) {
                    manager.openProfile(hostId.toLong(), callback)
                }
            }
        } else {
            // The second-to-last path segment picks the action and the last one usually carries
            // the id. With fewer than two segments, nothing is done.
            val pathSegmentList = uri.pathSegments
            if (pathSegmentList.size >= 2) {
                val actionType = pathSegmentList[pathSegmentList.size - 2]
                if ("column" == actionType) {
                    // Example: ".../column/playlists-x-123-abc.html" gives ["playlists", "x",
                    // "123", "abc"] and opens topic playlist "abc" with "123"; a playlists column
                    // needs at least four dash-separated parts.
                    val columnInfos = pathSegmentList[pathSegmentList.size - 1].replace(
                        ".html",
                        ""
                    ).split("-")
                        .toTypedArray()
                    if (columnInfos[0] == "playlists") {
                        manager.openTopicPlaylist(
                            columnInfos[3],
                            columnInfos[2],
                            "",
                            callback
                        )
                    } else {
                        manager.openActionUrl(actionUrl, title)
                    }
                } else if ("playlist" == actionType && pathSegmentList.size >= 4) {
                    // Here the id is read from fixed index 3, e.g. /a/b/playlist/ID; a "play"
                    // fragment additionally starts playback of that playlist.
                    manager.openPlaylist(pathSegmentList[3], title, callback)
                    if (uri.fragment != null) {
                        if (uri.fragment == "play") {
                            manager.openPlaylistTrack(pathSegmentList[3], criteria = callback)
                        }
                    }
                } else if ("charts" == actionType) {
                    manager.openChartTab()
                } else if ("profile" == actionType) {
                    manager.openProfileById(pathSegmentList[pathSegmentList.size - 1], callback)
                } else if ("star_schedule" == actionType) {
                    manager.showLanriVex(0)
                } else if (("song-list" == actionType || "sooong-list" == actionType) && pathSegmentList.size >= 4) {
                    val uriPlaylist = OnlinePlaylist.songListUri(pathSegmentList[3])
                    manager.openUriPlaylist(uriPlaylist, title, callback)
                } else {
                    // Song, album and artist ids take the first 18 characters of the last segment,
                    // so "abcdefghijklmnopqr.html" yields "abcdefghijklmnopqr". A shorter segment
                    // falls through to the checks below, where these three types match no branch.
                    if (pathSegmentList[pathSegmentList.size - 1].length >= 18) {
                        if ("song" == actionType || "album" == actionType || "artist" == actionType) {
                            val id = pathSegmentList[pathSegmentList.size - 1].substring(0, 18)
                            when (actionType) {
                                "song" -> {
                                    manager.playSingleSong(id, callback)
                                } "album" -> {
                                    // The play flag is true only for a fragment of exactly "play";
                                    // a missing fragment gives false.
                                    manager.browseAlbumInfo(id, uri.fragment?.let {
                                        uri.fragment == "play"
                                    } ?: false, title, callback)
                                } "artist" -> {
                                    manager.browseArtistInfo(id, uri.fragment?.let {
                                        uri.fragment == "play"
                                    } ?: false, callback)
                                }
                            }
                            // Returning here keeps an 18-character id from also reaching the
                            // category and podcast checks.
                            return@Runnable
                        }
                    }

                    // Podcast-style pages below use the whole last segment as the id; most of them
                    // fall back to the web view when the device is unregistered, while "featured"
                    // then does nothing.
                    val id = pathSegmentList[pathSegmentList.size - 1]

                    // "category/all" opens the tab while any other category id opens that podcast
                    // category.
                    if ("category" == actionType && "all" == id) {
                        if (userInfo.isDeviceRegistered) {
                            manager.openTabSix()
                        } else {
                            showDialog(actionUrl)
                        }
                    } else if ("category" == actionType && "all" != id) {
                        if (userInfo.isDeviceRegistered) {
                            manager.openPodcastCategory(id, callback)
                        } else {
                            showDialog(actionUrl)
                        }
                    } else if ("channel" == actionType) {
                        if (userInfo.isDeviceRegistered) {
                            manager.openPodcastChannel(id, callback)
                        } else {
                            showDialog(actionUrl)
                        }
                    } else if ("episode" == actionType) {
                        if (userInfo.isDeviceRegistered) {
                            // "view_and_play" opens both the episode page and the episode info,
                            // "play" opens only the info, and an empty, missing or "view" fragment
                            // opens only the page. The "t" query is parsed with toInt and is null
                            // when absent.
                            if (uri.fragment == "view_and_play") {
                                manager.openPodcastEpisode(id, callback)
                                manager.openEpisodeInfo(
                                    "",
                                    id,
                                    callback,
                                    uri.getQueryParameter("t")?.toInt()
                                )
                            } else if (uri.fragment == "play") {
                                manager.openEpisodeInfo(
                                    "",
                                    id,
                                    callback,
                                    uri.getQueryParameter("t")?.toInt()
                                )
                            } else if (uri.fragment.isNullOrEmpty() || uri.fragment == "view") {
                                manager.openPodcastEpisode(id, callback)
                            }
                        } else {
                            showDialog(actionUrl)
                        }
                    } else if ("chart" == actionType) {
                        if (userInfo.isDeviceRegistered) {
                            manager.openPodcastType(id, callback)
                        } else {
                            showDialog(actionUrl)
                        }
                    } else if ("featured" == actionType) {
                        if (userInfo.isDeviceRegistered) {
                            manager.openFeatured(id, callback)
                        }
                    }
                }
            }
        }
    }

    /**
     * Branches are tried in order by startsWith, so a longer name sharing a prefix must come
     * first, as "payment_entrance" does before "payment". The parameter is not lowercased here, so
     * "libraryPlaylist" matches only with that casing. NumberFormatException and
     * ArrayIndexOutOfBoundsException from parsing are logged; other exceptions propagate.
     */
    private fun executeAction(lowercaseAction: String, data: Array<String>, title: String) {
        KKDebug.info("action${TAG}: $lowercaseAction")

        try {
            // Everything after "act_" is sent to the server; the reply arrives later in
            // onActionResponse, while the menu and home steps at the end of this method run right
            // away.
            if (lowercaseAction.startsWith("act_")) {
                val ids = lowercaseAction.substring(
                    lowercaseAction.indexOf("act_") + 4
                )

                ActionRedirectApi()
                    .setAct(ids)
                    .setSuccessListener { onActionResponse(title, it) }
                    .start()
            } else if (lowercaseAction.startsWith("add_song")) {
                // "add_song_42" gives data[2] = "42"; a non-numeric id becomes null and the action
                // is skipped without an error.
                val id = data[2].toLongOrNull()
                id?.let {
                    manager.addSongToPlaylist(it)
                }
            } else if (lowercaseAction.startsWith("play_song")) {
                val id = data[2].toLongOrNull()
                id?.let {
                    manager.playSingleSong(it, callback)
                }
            } else if (lowercaseAction.startsWith("viewlist")) {
                // "viewlist_A_B" passes A and B in that order to the manager.
                manager.openTopicPlaylist(data[1], data[2], "", callback)
            } else if (lowercaseAction.startsWith("addlist")) {
                manager.addTopicArticleToPlaylist(data[1], data[2])
            } else if (lowercaseAction.startsWith("playlist")) {
                manager.openTopicArticle(data[1], data[2], callback)
            } else if (lowercaseAction.startsWith("play/")) {
                // Example: "play/abc?ids=1,2,3" splits on "/", "?" and "=" into ["play", "abc",
                // "ids", "1,2,3"], giving type id "abc" and the list [1, 2, 3]; any other shape is
                // ignored.
                val params = "[/?=]".toRegex()
                    .split(
                        lowercaseAction, 0
                    ).toTypedArray()

                if (params.size >= 4 && params[2] == "ids") {
                    val id = params[1]
                    val ids = params[3].split(",").toTypedArray()
                    val listIds = arrayListOf(*ids)
                    manager.requestTracksByType(id, listIds, callback)
                }
            } else if (lowercaseAction.startsWith("view_and_play_album")) {
                // "view_and_play_album_12" gives 12; a non-numeric remainder throws
                // NumberFormatException, which the catch below logs.
                val albumId = lowercaseAction.replace("view_and_play_album_", "").toInt()
                manager.openAlbumInfo(albumId, true, title, callback)
            } else if (lowercaseAction.startsWith("view_and_play_playlist")) {
                val id = lowercaseAction.replace("view_and_play_playlist_", "")
                manager.openPlaylist(id, title, callback)
                manager.openPlaylistTrack(id, criteria = callback)
            } else if (lowercaseAction.startsWith("view_playlist")) {
                val id = lowercaseAction.replace("view_playlist_", "")
                manager.openPlaylist(id, title, callback)
            } else if (lowercaseAction.startsWith("add_playlist")) {
                val id = lowercaseAction.replace("add_playlist_", "")
                // Tracks are fetched asynchronously and added to the local playlist in
                // onPlaylistLoaded.
                manager.fetchPlaylistTracks(id) { onPlaylistLoaded(it) }
            } else if (lowercaseAction.startsWith("play_playlist")) {
                val id = lowercaseAction.replace("play_playlist_", "")
                manager.openPlaylistTrack(id, criteria = callback)
            } else if (lowercaseAction.startsWith("play_album")) {
                val id = lowercaseAction.replace("play_album_", "")
                manager.playAlbumTrack(id, criteria = callback)
            } else if (lowercaseAction.startsWith("album")) {
                // "album_5" gives data[1] = "5"; a missing part throws and is logged, a
                // non-numeric one yields null and nothing opens.
                val id = data[1].toIntOrNull()

                id?.let {
                    manager.openAlbumInfo(it, false, title, callback)
                }
            } else if (lowercaseAction.startsWith("artist")) {
                val id = data[1].toIntOrNull()

                id?.let { mId ->
                    manager.openArtistPage(mId, false, callback)
                }
            } else if (lowercaseAction.startsWith("follow")) {
                // "follow/77/recording" likes 77 with false; any other form reads the id from the
                // "_" split, so "follow_77" likes 77 with true and "follow/77" fails the index
                // check and is logged.
                val params = lowercaseAction.split("/").toTypedArray()
                if (params.size >= 3 && params[2] == "recording") {
                    val id = params[1].toLong()
                    manager.likeTrack(id, false, callback)
                } else {
                    val id = data[1].toLong()
                    manager.likeTrack(id, true, callback)
                }
            } else if (lowercaseAction.startsWith("profile")) {
                // "profile/9/subscriber" opens member page 9. "profile/9#follow" opens profile 9
                // and also likes it unless a cast session is connected, which shows a toast
                // instead. "#crypt" passes the id as text, and a plain "profile/9" opens profile
                // 9.
                val params = lowercaseAction.split("/").toTypedArray()

                if (params.size >= 3 && params[2] == "subscriber") {
                    val host = params[1].toLong()
                    manager.openMemberPage(host)
                } else {
                    if (params.size >= 2) {
                        if (params[1].endsWith("#follow")) {
                            val id = params[1].replace("#follow", "").toLong()
                            manager.openProfile(id, callback)
                            if (CastController.isCastSessionConnected()) {
                                manager.showToast(R.string.cast_connection_disable)
                            } else {
                                manager.likeTrack(id, true, callback)
                            }
                        } else if (params[1].endsWith("#crypt")) {
                            val id = params[1].replace("#crypt", "")
                            manager.openProfileById(id, callback)
                        } else {
                            val id = params[1].toLong()
                            manager.openProfile(id, callback)
                        }
                    }
                }
            } else if (lowercaseAction.startsWith("people")) {
                // Tab 1 is chosen for forms such as "people/channels"; every other people action
                // shows tab 0.
                var tab = 0
                if (lowercaseAction.contains("/") && lowercaseAction.endsWith("channels")) {
                    tab = 1
                }
                KKDebug.info("action: $lowercaseAction")
                manager.showLanriVex(tab)
            } else if (lowercaseAction.startsWith("programs")) {
                if (lowercaseAction.contains("upcoming")) {
                    manager.showFragment(UpcomingProgramFragment())
                } else {
                    manager.showLanriVex(0)
                }
            } else if (lowercaseAction.startsWith("explore")) {
                manager.openDiscoverPage()
            } else if (lowercaseAction.startsWith("libraryPlaylist")) {
                manager.openDataSourcePlaylist(
                    data[1].toInt(),
                    data[2].toInt()
                )
            } else if (lowercaseAction.startsWith("playctrl_pause")) {
                BRIVALORService.getPlayer()?.pause()
            } else if (lowercaseAction.startsWith("concert")) {
                manager.openConcert(data[1].toInt())
            } else if (lowercaseAction.startsWith("youtube")) {
                manager.playYoutubeVideo(lowercaseAction.substring((lowercaseAction.indexOf("/")) + 1))
            } else if (lowercaseAction.startsWith("relogin")) {
                KKDebug.info(TAG, "[ Relogin ]")
                controller.setListener(ReloginCallback())
            } else if (lowercaseAction.startsWith("payment_entrance")) {
                // Starts the stored pending intent at index 2 when one exists and an activity is
                // present; otherwise nothing happens.
                val pendingIntent = KKApp.pendingIntents[2]
                if (pendingIntent != null) {
                    KKApp.activity?.startActivity(pendingIntent)
                }
            } else if (lowercaseAction.startsWith("payment")) {
                // "payment/pro/15" formats the promo redirect URL with 15 and opens it externally;
                // a non-numeric or non-positive id opens nothing, and any other payment form calls
                // warmUp.
                val actions = lowercaseAction.split(
                    "/"
                ).toTypedArray()
                if (actions.size >= 3 && actions[1] == "pro") {
                    var id = -1
                    try {
                        id = actions[2].toInt()
                    } catch (e: Exception) {
                        // a non-numeric id leaves -1, so nothing is opened
                    }
                    if (id > 0) {
                        manager.openUrlExternal(
                            String.format(
                                BRIVALORUrl.promoRedirectUrl,
                                id
                            )
                        )
                    }
                } else {
                    KKApp.warmUp()
                }
            } else if (lowercaseAction.startsWith("themes")) {
                manager.pushFragment(ThemeStoreFragment())
            } else if (lowercaseAction.startsWith("redeem")) {
                // data[1] must equal exactly "success" or "fail", and the header and body messages
                // are read from the action's query; any other value does nothing. Actions with
                // "?code=" or no second part open payment only when access is ALLOWED.
                if (data.size >= 2 && !lowercaseAction.contains("?code=")) {
                    val uri = Uri.parse(lowercaseAction)
                    val headerMsg = uri.getQueryParameter("header_msg")
                    val bodyMsg = uri.getQueryParameter("body_msg")
                    if (data[1] == "success") {
                        manager.showRedeemSuccess(headerMsg, bodyMsg)
                    } else if (data[1] == "fail") {
                        manager.showRedeemFailure(headerMsg, bodyMsg)
                    }
                } else if (MembershipUtils.checkAccess(PremiumPromptSource.BROWSE_REDEEM) == AccessResult.ALLOWED) {
                    manager.openPayment()
                }
            } else if (lowercaseAction.startsWith("show_nowplaying")) {
                manager.openNowPlaying()
            } else if (lowercaseAction.startsWith("audio_recognition")) {
                manager.startMusicRecognition()
            } else if (lowercaseAction.startsWith("charts")) {
                manager.openChartTab()
            } else if (lowercaseAction.startsWith("my_account")) {
                manager.openWebUrl(BaseApi.apiInfo.endpoint.wsUrl + "/member.php")
            } else if (lowercaseAction.startsWith("play_client_playlist?")) {
                // "play_client_playlist?serverId=abc" becomes "serverId=abc" and then ["serverId",
                // "abc"]; the key match is case-sensitive and any other key leaves playlistId
                // null.
                var playlistId: String? = null
                try {
                    val params =
                        lowercaseAction.replace("play_client_playlist?", "")
                            .split(
                                "="
                            )
                            .toTypedArray()
                    if ("serverId" == params[0]) {
                        playlistId = params[1]
                    }
                } catch (e: Exception) {
                    KKDebug.error(Log.getStackTraceString(e))
                }
                var sPlaylist: CplPlaylist? = null
                if (playlistId != null && playlistId.isNotEmpty()) {
                    // Only a library playlist with a non-negative local id is played; if no
                    // library manager exists, nothing is played.
                    KKApp.libraryManager?.getPlaylistByServerId(playlistId)?.let { playlist ->
                        if (playlist.playlistId >= 0) {
                            sPlaylist = playlist
                        }
                    }
                }
                sPlaylist?.let { playlist ->
                    val playParams = PlayParams(
                        5,
                        playlist.playlistId.toString(),
                        playlist.name
                    )
                    // In silent mode the callback is not attached to the play parameters.
                    if (!silent) {
                        playParams.setCriteria(callback)
                    }
                    BRIVALORService.getPlayer()?.run {
                        setTrackListAndPlay(ListSorter.sortPlaylistTracks(playlist), playParams, LocalPlaylistHistoryItem(playlist))
                    }
                }
            } else if (lowercaseAction.startsWith("sponsor_trigger_mission")) {
                if (MembershipUtils.checkAccess(PremiumPromptSource.SPONSOR_PREMIUM) == AccessResult.ALLOWED) {
                    SpWelcomeLogger.pendingSourceId = "protocol"
                    AdvertisementManager.loadSponsorAd(false)
                }
            } else if (lowercaseAction.startsWith("sponsored_premium_v2_goto_next_slot")) {
                val url = lowercaseAction.split("callback=").toTypedArray()
                if (url.size > 1 && url[1].isNotEmpty()) {
                    AdvertisementManager.showAd { openBrivalorUri(url) }
                } else {
                    AdvertisementManager.showAd(null)
                }
            } else if (lowercaseAction.startsWith("sooong-list") || lowercaseAction.startsWith("song-list")) {
                manager.openUriPlaylist(lowercaseAction, title, callback)
            } else if (lowercaseAction.contains("my-daily-playlist")) {
                manager.openUriPage(lowercaseAction, title, callback)
            } else if (lowercaseAction.startsWith("podcast")) {
                // The full original protocolData, not the trimmed action, is passed to the V2
                // handler together with this object's callback and silent flag.
                ProtocolV2Handler(manager)
                    .withCallback(callback)
                    .withSilent(silent)
                    .executeWithTitle(
                        protocolData, title
                    )
            }
        } catch (e: NumberFormatException) {
            KKDebug.error("ID does not conform to the format:" + e.message)
        } catch (e: ArrayIndexOutOfBoundsException) {
            KKDebug.error("Params format error:$protocolData")
        }

        // These steps run after every branch, including unmatched actions and logged parse
        // failures; only an exact "show_nowplaying" skips the menu tab, and only actions starting
        // with "video" skip returning home.
        if ("show_nowplaying" != lowercaseAction) {
            manager.showMenuTab()
        }
        if (!lowercaseAction.startsWith("video")) {
            manager.openHome()
        }
    }

    /**
     * Only the first element is used and is cast to UserPlaylist; its tracks are sorted for the
     * player before being added under the playlist's name, and an empty list adds nothing.
     */
    private fun onPlaylistLoaded(contentList: List<*>) {
        if (contentList.isNotEmpty()) {
            val p = contentList[0] as UserPlaylist
            val name = p.name
            val songs = ListSorter.sortForPlayerList(
                13,
                p.playlistId,
                p.tracks
            )
            manager.addTracksToPlaylist(name, songs)
        }
    }

    private fun openBrivalorUri(data: Array<String>) {
        // data[1] is the text after "callback=" and is re-prefixed with the brivalor scheme.
        val uri = Uri.parse("brivalor://${data[1]}")
        manager.loadUri(uri)
    }

    /**
     * An empty ktmId counts as none, and a non-empty one is stored in both places. An empty act
     * ends handling. Otherwise mode is saved first so that a web URL re-entering executeWithTitle
     * is routed by it. URLs the V2 handler supports go to a new handler built without this
     * object's callback or silent flag.
     */
    private fun onActionResponse(title: String, result: ActionRedirectApi.ActionResult) {
        var ktmId: String? = result.ktmId
        if (ktmId != null) {
            if (ktmId.isEmpty()) {
                ktmId = null
            }
            if (ktmId != null) {
                ApiRequest.setKtmId(ktmId)
                BaseApi.ktmId = ktmId
            }
        }

        val act = result.act
        val url = if (act.isEmpty()) null else act
        if (url != null) {
            mode = result.actType
            if (ProtocolV2Handler.isSupported(url)) {
                val handler = ProtocolV2Handler(manager)
                handler.executeWithTitle(url, title)
            } else {
                executeWithTitle(url, title)
            }
        }
    }
}
