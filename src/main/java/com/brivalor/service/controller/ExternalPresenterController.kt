/*
 * Implements the PlaybackService binder interface so that another process can start and control
 * playback, log in or out, and read player and account state. Playback calls either reach the
 * player through BRIVALORService.getPlayer() or run coroutine lookups through the injected use
 * cases and repository that end in playSequence. Login calls go to the injected LoginController.
 * State changes come back from the app, login, player and CPL listeners. Each one is turned into a
 * PostEvent and broadcast to every registered PlaybackServiceListener through the
 * RemoteCallbackList. The app and login listeners are attached in init, and the player and CPL
 * listeners are attached only after the running state reaches 2. release cancels the coroutine
 * scopes, kills the callback list and detaches all four listeners.
 */
package com.brivalor.service.controller

import android.os.Build
import android.os.RemoteCallbackList
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import app.api.ApiCallbacks.SuccessCallback as OnSuccess
import com.brivalor.PlaybackService
import com.brivalor.PlaybackServiceListener
import com.brivalor.api.implementation.track.DecryptEncryptedIdApi
import com.brivalor.api.implementation.track.DecryptEncryptedIdApiResult
import com.brivalor.api.implementation.track.SongApi
import com.brivalor.domain.repository.PlaylistRepository
import com.brivalor.domain.usecase.ArtistInfoUseCase
import com.brivalor.domain.usecase.PlaylistInfoUseCase
import com.brivalor.library.crypto.Crypto
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.media.PlayParams
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Track
import app.media.ArtistInfoResult
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import com.brivalor.library.media.MediaTrack as AbstractTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.playback.listener.LoginStateListener
import app.playback.listener.PlayerEventAdapter
import app.playback.listener.ListCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class ExternalPresenterController : PlaybackService.Stub(), CoroutineScope, KoinComponent {

    /**
     * Holds the most recently started id-conversion request so that fetchTracks can cancel it
     * before starting another. As a result, only the latest addTrack or enqueueTracks call leads
     * to playback.
     */
    private var trackRequest: DecryptEncryptedIdApi? = null
    /**
     * Backs coroutineContext, so every bare launch in this class (playAlbum, playArtist,
     * getTracksByOnlinePlaylist) runs in this scope. release cancels it.
     */
    private val scope = MainScope()
    @get:JvmName("loginControllerInjected") private val loginController: LoginController by inject()
    @get:JvmName("userInfoInjected") private val userInfo: UserInfo by inject()
    @get:JvmName("playlistUseCaseInjected") private val playlistUseCase: PlaylistInfoUseCase by inject()
    @get:JvmName("favoriteUseCaseInjected") private val favoriteUseCase: ArtistInfoUseCase by inject()
    @get:JvmName("playlistRepositoryInjected") private val playlistRepository: PlaylistRepository by inject()
    /**
     * Each of these three jobs is cancelled before it is replaced. A new playAlbum, playArtist or
     * online-playlist fetch therefore stops the previous one of the same kind. loginJob is the one
     * used for playArtist.
     */
    private var playlistJob: Job? = null
    private var loginJob: Job? = null
    private var playbackJob: Job? = null

    /**
     * Tracks remote clients; it is locked and broadcast only inside postEvent.
     */
    private val callbackList = RemoteCallbackList<PlaybackServiceListener>()
    /**
     * A second MainScope used for fire-and-forget player commands; release cancels it together
     * with scope.
     */
    private val ioScope = MainScope()
    /**
     * Shared by addTrack and enqueueTracks, so both paths end in requestTrackDetails.
     */
    private val trackResultCallback = OnSuccess<DecryptEncryptedIdApiResult> { onTrackResult(it) }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private fun getPlaylistUseCase(): PlaylistInfoUseCase = playlistUseCase

    private fun getFavoriteUseCase(): ArtistInfoUseCase = favoriteUseCase

    private fun getLoginController(): LoginController = loginController

    /**
     * A null id returns before any coroutine starts. Earlier connectServer launches are not
     * cancelled, unlike playAlbum.
     */
    override fun connectServer(playlistId: String?) {
        val safeId = playlistId ?: return
        ioScope.launch { connectServerTask(safeId) }
    }

    private suspend fun connectServerTask(playlistId: String) {
        fetchAlbum(playlistId)?.let { playSequence(it.encryptedId, it.name, it.songs) }
    }

    // The use cases take a numeric id or, with id -1, an encrypted id (as ProtocolManager calls
    // them). The first emission is used; a failed request gives null.
    private suspend fun fetchAlbum(id: String): Album? {
        // For example, "12345" calls observeInfo(12345, null), while a non-numeric id "xYz" calls
        // observeInfo(-1, "xYz"). The flow is not collected past its first value.
        val numericId = id.toLongOrNull()
        return try {
            getPlaylistUseCase()
                .observeInfo(numericId ?: -1L, if (numericId == null) id else null)
                .firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun fetchArtistStats(id: String): ArtistInfoResult? {
        // Uses the same id rule as fetchAlbum: "42" becomes observeStats(42, null), and anything
        // non-numeric becomes observeStats(-1, id). Any exception yields null.
        val numericId = id.toLongOrNull()
        return try {
            getFavoriteUseCase()
                .observeStats(numericId ?: -1L, if (numericId == null) id else null)
                .firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Every failure path reports through onPlaybackStopped with a LoginError code. A missing
     * runtime permission (API 23 and up) gives 4, an empty id or password gives 1, and a failed
     * decrypt or an existing login gives 2. Success is reported later by loginListener.
     */
    override fun login(id: String?, pass: String?) {
        //check self permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionController.hasRequiredPermissions(KKApp.getAppContext()))
            postEvent(PostEvent.POST_LOGIN_FAIL, LoginError.STATE_4)
        else {
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(pass))
                postEvent(PostEvent.POST_LOGIN_FAIL, LoginError.STATE_1)
            else {
                //decrypt rc 4
                pass?.run {
                    // The password must arrive as hex text. It is converted with hexToBytes, then
                    // deciphered with DEFAULT_RC4_KEY. A null result from decrypt is reported as
                    // error 2.
                    val password = decrypt(hexToBytes(this), DEFAULT_RC4_KEY)
                    password?.let {
                        // Credential login only starts while logged out. getLoginState can throw
                        // RemoteException if the service is not running, and that exception
                        // propagates to the caller.
                        if (getLoginState() == LoginState.STATE_0)
                            // id cannot be null here because TextUtils.isEmpty(id) returned false
                            // above.
                            getLoginController().loginWithCredentials(id!!, it)
                        else
                            postEvent(PostEvent.POST_LOGIN_FAIL, LoginError.STATE_2)
                    } ?: postEvent(PostEvent.POST_LOGIN_FAIL, LoginError.STATE_2)
                }
            }
        }
    }

    /**
     * Follows the same order as login: first the permission check (error 4), then a null or empty
     * token (error 1), then an existing login (error 2).
     */
    override fun setAccessToken(token: String?) {
        //check self permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionController.hasRequiredPermissions(KKApp.getAppContext()))
            postEvent(PostEvent.POST_LOGIN_FAIL, LoginError.STATE_4)
        else
            token?.takeIf { it.isNotEmpty() }?.let { it ->
                if (getLoginState() == LoginState.STATE_0)
                    getLoginController().loginWithToken(it)
                else
                    postEvent(PostEvent.POST_LOGIN_FAIL, LoginError.STATE_2)
            } ?: postEvent(PostEvent.POST_LOGIN_FAIL, LoginError.STATE_1)
    }

    /**
     * The checks run in order. An empty uid means not logged in and gives error 6. If the app
     * settings forbid logout, it gives error 5. Only after both checks pass does it call logout.
     */
    override fun logout() {
        if (userInfo.getUid().isEmpty()) // not login
            postEvent(PostEvent.POST_LOGIN_FAIL, LoginError.STATE_6)
        else if (!PreferenceManager2.appSettings.isLogoutAllowed())
            postEvent(PostEvent.POST_LOGIN_FAIL, LoginError.STATE_5)
        else
            getLoginController().logout()
    }

    override fun playTrack(songId: String?) {}

    override fun playEpisode(id: String?) {}

    /**
     * A single id is wrapped into a one-element list and sent through the same path as
     * enqueueTracks, with type "song".
     */
    override fun addTrack(ids: String?) {
        ids?.let {
            fetchSongTrack("song", it, trackResultCallback)
        }
    }

    override fun enqueueTracks(ids: List<String>?) {
        ids?.let { fetchTracks("song", it, trackResultCallback) }
    }

    /**
     * Calls one listener method per event. Only LOGIN_SUCCESS, LOGIN_FAIL and
     * PLAYBACK_STATUS_CHANGED forward info; every other event ignores it.
     */
    private fun postEvent(event: PostEvent, info: Int) {
        // RemoteCallbackList does not allow nested beginBroadcast calls. Synchronizing keeps
        // broadcasts from different threads from overlapping.
        synchronized(callbackList) {
            val n = callbackList.beginBroadcast()
            for (i in 0 until n) {
                try {
                    when (event) {
                        PostEvent.POST_INITIALIZED -> callbackList.getBroadcastItem(i).onInitialized()
                        PostEvent.POST_PLAYBACK_STARTED -> callbackList.getBroadcastItem(i).onPlaybackStarted()
                        PostEvent.POST_PLAYBACK_COMPLETED -> callbackList.getBroadcastItem(i).onTrackChanged()
                        PostEvent.POST_CPL_SYNCED -> callbackList.getBroadcastItem(i).onPlaybackPaused()
                        PostEvent.POST_LOGIN_SUCCESS -> callbackList.getBroadcastItem(i).onProgressChanged(info)
                        PostEvent.POST_LOGIN_FAIL -> callbackList.getBroadcastItem(i).onPlaybackStopped(info)
                        PostEvent.POST_PERMISSION_GRANTED -> callbackList.getBroadcastItem(i).onPlaybackResumed()
                        PostEvent.POST_PERMISSION_DENIED -> callbackList.getBroadcastItem(i).onPlaybackCompleted()
                        PostEvent.POST_PLAYBACK_STATUS_CHANGED -> callbackList.getBroadcastItem(i).onPlayStatusChanged(info)
                    }
                } catch (e: RemoteException) {
                    KKDebug.error(Log.getStackTraceString(e))
                }
            }
            // Must pair with beginBroadcast, or the next broadcast fails.
            callbackList.finishBroadcast()
        }
    }

    private fun fetchSongTrack(type: String, id: String, callback: OnSuccess<DecryptEncryptedIdApiResult>) {
        val list = mutableListOf<String>()
        list.add(id)
        fetchTracks(type, list, callback)
    }

    private fun fetchTracks(type: String, ids: List<String>, callback: OnSuccess<DecryptEncryptedIdApiResult>) {
        // Cancels the previous request first, so results from an older call are never delivered.
        trackRequest?.cancelRequest()
        trackRequest = DecryptEncryptedIdApi(type, ids).setSuccessListener(callback).start()
    }

    private fun onTrackResult(result: DecryptEncryptedIdApiResult) {
        requestTrackDetails(result.decryptedIds)
    }

    /**
     * Receives the converted numeric ids and loads their track details. On success, it replaces
     * the current queue.
     */
    private fun requestTrackDetails(ids: List<Long>) {
        SongApi(1).withTrackIds(ids).setSuccessListener {
            // Runs even when no tracks come back, so an empty result still stops a playing queue.
            stopPlaybackIfPlaying()
            if (it.tracks.isNotEmpty()) {
                // The queue is labelled with type 0 and the first track's id. For example, tracks
                // [77, 78] give PlayParams(0, "77", "").
                val extras = PlayParams(0, it.tracks[0].id.toString(), "").build()
                BRIVALORService.getPlayer()?.playTracks(it.tracks, extras, null)
            }
        }.start()
    }

    /**
     * Returns the account expire time only when the user is logged in and the command equals the
     * fixed command string. Otherwise it returns an empty string. getLoginState may throw first.
     */
    override fun getTrackInfo(command: String?): String {
        return if (getLoginState() != LoginState.STATE_0 && "DIAGNOSTIC_TOKEN_PLACEHOLDER" == command)
            userInfo.getExpireTime().toString()
        else
            ""
    }

    /**
     * Always returns the constant PAGE_SIZE (5), whatever the player state.
     */
    override fun getPlayState(): Int {
        return PAGE_SIZE
    }

    override fun getTrackId(): String {
        // Returns the current track's name. It returns "" when there is no player, no current
        // track or no name, and the getters below follow the same fallback.
        BRIVALORService.getPlayer()?.getCurrentTrack()?.name?.let {
            return it
        }
        return ""
    }

    override fun getArtistId(): String {
        // Returns the current track's album photo URL at size 500.
        BRIVALORService.getPlayer()?.getCurrentTrack()?.album?.photo?.getUrlForSize(500)?.let {
            return it
        }
        return ""
    }

    override fun getAlbumId(): String {
        // Returns the current track's audio file type as text.
        BRIVALORService.getPlayer()?.getCurrentTrack()?.getAudioFileType()?.let {
            return it.toString()
        }
        return ""
    }

    override fun getSongId(): String {
        // Returns the current track's album name.
        BRIVALORService.getPlayer()?.getCurrentTrack()?.album?.name?.let {
            return it
        }
        return ""
    }

    override fun getDuration(): Long {
        // Returns the player's playback position, or 0 without a player.
        BRIVALORService.getPlayer()?.let {
            return it.getPlaybackPosition()
        }
        return 0L
    }

    override fun getCurrentPosition(): Long {
        // Returns the player's duration, or 0 without a player.
        BRIVALORService.getPlayer()?.let {
            return it.getDuration()
        }
        return 0L
    }

    override fun getPlayerInfo(): Int {
        BRIVALORService.getPlayer()?.let {
            return it.playerType
        }
        return 0
    }

    /**
     * With no player, 0 is converted, so the result is LIST_CONTINUOUS.
     */
    override fun getRepeatMode(): Int {
        BRIVALORService.getPlayer()?.let {
            return toLocalRepeatMode(it.getRepeatMode())
        }
        return toLocalRepeatMode(0)
    }

    /**
     * Player mode 1 becomes SINGLE_TRACK (2), mode 2 becomes ONE_TRACK (1), and any other value
     * becomes LIST_CONTINUOUS (0).
     */
    private fun toLocalRepeatMode(brivalorRepeatMode: Int): Int {
        return when (brivalorRepeatMode) {
            1 -> LocalRepeatMode.SINGLE_TRACK
            2 -> LocalRepeatMode.ONE_TRACK
            else -> LocalRepeatMode.LIST_CONTINUOUS
        }
    }

    /**
     * This is the exact inverse of toLocalRepeatMode. For example, local 1 becomes player 2 and
     * maps back to local 1. Unknown local values fall back to 0.
     */
    private fun toPlayerRepeatMode(localRepeatMode: Int): Int {
        return when (localRepeatMode) {
            LocalRepeatMode.ONE_TRACK -> 2
            LocalRepeatMode.SINGLE_TRACK -> 1
            else -> 0
        }
    }

    override fun setRepeatMode(repeatMode: Int) {
        ioScope.launch {
            BRIVALORService.getPlayer()?.setRepeatMode(toPlayerRepeatMode(repeatMode))
        }
    }

    /**
     * Reports the player's isPrepared state; it is false when there is no player.
     */
    override fun getShuffleMode(): Boolean {
        BRIVALORService.getPlayer()?.let {
            return it.isPrepared()
        }
        return false
    }

    override fun setShuffleMode(isShuffle: Boolean) {
        ioScope.launch { setShuffleTask(isShuffle) }
    }

    private suspend fun setShuffleTask(isShuffle: Boolean) {
        BRIVALORService.getPlayer()?.setShuffleMode(isShuffle)
    }

    override fun checkUserPermission(uid: String?): Int {
        return if (getLoginState() == LoginState.STATE_0)
            PermissionCode.STATE_0 //return not login
        else
            uid?.let {
                if (getUserInfo().getUid().equals(uid, true))
                    PermissionCode.STATE_1
                else {
                    // A uid without "@1" returns 3 from the whole method. Otherwise the suffix is
                    // compared: for own uid "me@1abc" and uid "you@1ABC", dstUid is "@1abc", which
                    // the own uid contains, so the result is 2.
                    val dstUid = if (uid.indexOf("@1") < 0) return PermissionCode.STATE_3 else it.substring(uid.indexOf("@1")).lowercase(Locale.getDefault())
                    val srcUid = getUserInfo().getUid().lowercase(Locale.getDefault())
                    if (srcUid.contains(dstUid)) PermissionCode.STATE_2 else PermissionCode.STATE_3
                }
            } ?: PermissionCode.STATE_0
    }

    /**
     * Plays the filtered downloaded tracks as type 6, titled with the offline string. It returns
     * whether there were any, and returns false when there is no library manager.
     */
    override fun isLoading(): Boolean {
        KKApp.getLibraryManager()?.getDownloadedTracksFiltered()?.let {
            val entries = it.isNotEmpty()
            if (entries) {
                stopPlaybackIfPlaying()
                val extras = PlayParams(6, "", KKApp.getAppContext().getString(R.string.offline_tracks)).build()
                BRIVALORService.getPlayer()?.playTracks(it, extras, null)
            }
            return entries
        }
        return false
    }

    /**
     * Does the same with the collected tracks as type 4. An empty list returns false without
     * touching playback.
     */
    override fun isPlaying(): Boolean {
        KKApp.getLibraryManager()?.getCollectedTracks()?.let {
            val entries = it.isNotEmpty()
            if (entries) {
                stopPlaybackIfPlaying()
                val extras = PlayParams(4, "", KKApp.getAppContext().getString(R.string.collected_songs_title)).build()
                BRIVALORService.getPlayer()?.playTracks(it, extras, null)
            }
            return entries
        }
        return false
    }

    /**
     * Cancels the previous album load, so only the latest playlistId gets to play.
     */
    override fun playAlbum(playlistId: String?) {
        playlistId?.let {
            playlistJob?.cancel()
            playlistJob = launch { playAlbumTask(it) }
        }
    }

    /**
     * Uses loginJob to track artist playback, so a new artist request cancels the previous one.
     */
    override fun playArtist(artistId: String?) {
        artistId?.let {
            loginJob?.cancel()
            loginJob = launch { playArtistTask(it) }
        }
    }

    override fun playOnlinePlaylist(playlistId: String?) {
        playlistId?.let { id ->
            ioScope.launch {
                // The callback runs for every emission of the repository flow. Each non-empty
                // emission stops the current queue and plays the first playlist's songs again.
                getTracksByOnlinePlaylist(id) { playlists ->
                    if (playlists.isNotEmpty()) { //play
                        stopPlaybackIfPlaying()
                        val playlist = playlists[0]
                        val extras = PlayParams(13, playlist.playlistId, playlist.name).build()
                        BRIVALORService.getPlayer()?.playTracks(playlist.songs, extras, null)
                    }
                }
            }
        }
    }

    /**
     * On API 23 and up without the required permissions, this asks the current activity for them.
     * onListUpdated reports denied and onLoading reports granted. With no activity it reports
     * denied at once. Otherwise it reports granted immediately.
     */
    override fun next() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionController.hasRequiredPermissions(KKApp.getAppContext())) {
            KKApp.currentActivity()?.let {
                PermissionController.requestRequiredPermissions(it, object : ListCallback {

                    override fun onListUpdated(localTracks: ArrayList<String>?) {
                        postEvent(PostEvent.POST_PERMISSION_DENIED, LoginError.STATE_4)
                    }

                    override fun onLoading() {
                        postEvent(PostEvent.POST_PERMISSION_GRANTED, 0)
                    }

                })
            } ?: postEvent(PostEvent.POST_PERMISSION_DENIED, LoginError.STATE_4)
        } else {
            postEvent(PostEvent.POST_PERMISSION_GRANTED, 0)
        }
    }

    /**
     * Throws RemoteException to the caller when the service is not running. Otherwise an empty uid
     * gives 0, an active user gives 1, and any other user gives 2. Login, token and permission
     * checks all depend on this.
     */
    override fun getLoginState(): Int {
        return if (!BRIVALORService.isRunningState())
            throw RemoteException()
        else if (TextUtils.isEmpty(getUserInfo().getUid()))
            LoginState.STATE_0
        else if (getUserInfo().isActive())
            LoginState.STATE_1
        else
            LoginState.STATE_2
    }

    override fun stop() {
        // Runs on ioScope, and only stops when the player reports it is playing.
        ioScope.launch { stopTask() }
    }

    private suspend fun stopTask() {
        stopPlaybackIfPlaying()
    }

    override fun previous() {
        ioScope.launch { BRIVALORService.getPlayer()?.playPrevious() }
    }

    override fun pause() {
        ioScope.launch { BRIVALORService.getPlayer()?.pause() }
    }

    override fun play() {
        ioScope.launch { BRIVALORService.getPlayer()?.resume() }
    }

    /**
     * Maps each playlist's serverId to its name. Duplicate serverIds keep the last name. The map
     * stays empty when the service is not running or there is no user controller.
     */
    override fun getPlayerInfoMap(): MutableMap<Any?, Any?> {
        val map = mutableMapOf<Any?, Any?>()
        if (BRIVALORService.isRunningState())
            KKApp.getUserController()?.playlists?.forEach { playlist ->
                map.put(playlist.serverId, playlist.name)
            }
        return map
    }

    /**
     * Because postEvent broadcasts, the INITIALIZED event sent here reaches every registered
     * client, not only the new one.
     */
    override fun registerListener(listener: PlaybackServiceListener?) {
        listener?.let {
            callbackList.register(it)
            if (BRIVALORService.isRunningState())
                postEvent(PostEvent.POST_INITIALIZED, 0)
        }
    }

    override fun unregisterListener(listener: PlaybackServiceListener?) {
        listener?.let { callbackList.unregister(listener) }
    }

    /**
     * Call once, when the binder is discarded. After this, launches in either scope do nothing and
     * the callback list rejects registrations.
     */
    fun release() {
        ioScope.cancel()
        scope.cancel()
        killCallbackList()
        KKApp.removeListener(appListener)
        BRIVALORService.getPlayer()?.removeListener(playerListener)
        getLoginController().removeListener(loginListener)
        CPLController.removeListener(cplListener)
    }

    /**
     * playbackJob is cancelled first, so only the latest online-playlist request keeps collecting.
     * Errors are logged and end the flow without a callback.
     */
    private fun getTracksByOnlinePlaylist(playlistId: String, callback: OnSuccess<List<Playlist>>) {
        playbackJob?.cancel()
        playbackJob = launch {
            getPlaylistRepository().getPlaylistsByIds(playlistId)
                .catch { KKDebug.error(Log.getStackTraceString(it)) }
                .collect { callback.onSuccess(it) }
        }
    }

    private fun getUserInfo(): UserInfo {
        return userInfo
    }

    private fun getPlaylistRepository(): PlaylistRepository {
        return playlistRepository
    }

    // Value reported on login success: Int.MAX_VALUE when unlimited or unparsable, 0 when empty.
    private fun getLoginSuccessValue(): Int {
        // For example, a limited user with "12" gives 12, "abc" gives Int.MAX_VALUE, "" or "null"
        // gives 0, and an unlimited user always gets Int.MAX_VALUE.
        val value = getUserInfo().getRemainingCount()
        val unlimited = getUserInfo().isUnlimited()
        var result = Int.MAX_VALUE
        if (!unlimited) {
            if (!TextUtils.isEmpty(value) && "null" != value) {
                try {
                    result = Integer.parseInt(value)
                } catch (e: Exception) {
                    // keeps Int.MAX_VALUE
                }
            } else {
                result = 0
            }
        }
        return result
    }

    private suspend fun playAlbumTask(playlistId: String) {
        // A failed or empty lookup gives null and is only logged; clients get no event.
        val album = fetchAlbum(playlistId)
        album?.let { playSequence(it.encryptedId, it.name, it.songs) } ?: kotlin.run {
            KKDebug.error("Playlist is empty.")
        }
    }

    private suspend fun playArtistTask(artistId: String) {
        // Plays the artist's top20Tracks under the artist's encrypted id and name. A null result
        // is only logged.
        val stats = fetchArtistStats(artistId)
        stats?.let { playSequence(it.artist.encryptedId, it.artist.artistName, it.top20Tracks) } ?: kotlin.run {
            KKDebug.error("Playlist is empty.")
        }
    }

    /**
     * All album, artist and server-connect playback uses type 13 with the source id and name.
     */
    private suspend fun playSequence(id: String, name: String, tracks: ArrayList<Track>) {
        stopPlaybackIfPlaying()
        val extras = PlayParams(13, id, name).build()
        BRIVALORService.getPlayer()?.playTracks(tracks, extras, null)
    }

    private fun stopPlaybackIfPlaying() {
        // Leaves the queue untouched when the player is paused or idle.
        BRIVALORService.getPlayer()?.let { if (it.isPlaying()) it.stopAndClear() }
    }

    private fun killCallbackList() {
        callbackList.kill()
    }

    private val appListener = object : KKApp.AppStateListener {

        override fun onDestroy() {}

        override fun onFlagChanged(flags: Int) {}

        // Running state 2 is the only point where player and CPL listeners are attached. Before
        // that, no player events reach clients.
        override fun onRunningStateChanged(state: Int) {
            if (state == 2) {
                postEvent(PostEvent.POST_INITIALIZED, 0)
                registerPlayerListeners()
            }
        }

    }

    private fun registerPlayerListeners() {
        BRIVALORService.getPlayer()?.addListener(playerListener)
        CPLController.addListener(cplListener)
    }

    private val playerListener = object : PlaybackListenerAdapter() {

        // A removed track is reported to clients as onPlaybackStarted, and a track change as
        // onTrackChanged.
        override fun onTrackRemoved(track: AbstractTrack) {
            postEvent(PostEvent.POST_PLAYBACK_STARTED, 0)
        }

        override fun onTrackChanged(track: AbstractTrack, refRemovePos: Long, byError: Boolean) {
            postEvent(PostEvent.POST_PLAYBACK_COMPLETED, 0)
        }

        override fun onSpeedChanged(speed: Int) {
            // The speed value is passed to clients through onPlayStatusChanged.
            postEvent(PostEvent.POST_PLAYBACK_STATUS_CHANGED, speed)
        }

    }

    private val cplListener = object : PlayerEventAdapter() {

        // Any content update, added or not, becomes onPlaybackPaused for clients.
        override fun onContentUpdated(isAdded: Boolean) {
            postEvent(PostEvent.POST_CPL_SYNCED, 0)
        }

    }

    private val loginListener = object : LoginStateListener {

        override fun onLoginSuccess() {
            // The value passed to onProgressChanged comes from getLoginSuccessValue.
            postEvent(PostEvent.POST_LOGIN_SUCCESS, getLoginSuccessValue())
        }

        override fun onLoginFail(who: Int) {
            // A failure code of -101 maps to LoginError 3, -1 and -2 map to 1, and every other
            // code maps to 0.
            when (who) {
                -101 ->
                    postEvent(PostEvent.POST_LOGIN_FAIL, LoginError.STATE_3)

                -2, -1 ->
                    postEvent(PostEvent.POST_LOGIN_FAIL, LoginError.STATE_1)

                else ->
                    postEvent(PostEvent.POST_LOGIN_FAIL, LoginError.STATE_0)
            }
        }

    }

    /**
     * Kotlin runs property initializers and init blocks in source order. This block must stay
     * after appListener and loginListener, or it would register them before they are assigned.
     */
    init {
        KKApp.addListener(appListener)
        getLoginController().addListener(loginListener)
    }

    /**
     * These are the values returned by getLoginState.
     */
    object LoginState {
        const val STATE_0 = 0
        const val STATE_1 = 1
        const val STATE_2 = 2
    }

    /**
     * These are the values returned by checkUserPermission.
     */
    object PermissionCode {
        const val STATE_0 = 0
        const val STATE_1 = 1
        const val STATE_2 = 2
        const val STATE_3 = 3
    }

    /**
     * These codes are sent as the info argument of POST_LOGIN_FAIL and POST_PERMISSION_DENIED.
     */
    object LoginError {
        const val STATE_0 = 0
        const val STATE_1 = 1
        const val STATE_2 = 2
        const val STATE_3 = 3
        const val STATE_4 = 4
        const val STATE_5 = 5
        const val STATE_6 = 6
    }

    companion object {
        const val DEFAULT_RC4_KEY = "RC4_KEY_PLACEHOLDER"
        /**
         * Returned as-is by getPlayState.
         */
        private const val PAGE_SIZE = 5

        /**
         * Reads two hex digits per byte, without regard to case. For example, "0aFF" gives 0x0a,
         * then 15*16+15=255, stored as the byte -1. With an odd length, the last digit is dropped.
         */
        fun hexToBytes(hex: String): ByteArray {
            val chBases = "0123456789abcdef".toCharArray()
            val lowerCase = hex.lowercase(Locale.getDefault())
            val asciiBase = lowerCase.toCharArray()
            val bytes = ByteArray(hex.length / 2)
            for (i in bytes.indices) {
                // A character outside 0-9a-f counts as -1. For example, "zz" gives -1*16 + -1 =
                // -17, and masking with 0xff turns that into 239.
                bytes[i] = (chBases.indexOf(asciiBase[i shl 1]) * 16 + chBases.indexOf(asciiBase[(i shl 1) + 1])).and(0xff).toByte()
            }
            return bytes
        }

        // Decrypts RC4-encrypted bytes; returns null on failure.
        fun decrypt(input: ByteArray, key: String): String? {
            return try {
                // Any exception from the cipher is logged and turned into null, which login
                // reports as error 2.
                val cipher = Crypto.getCipher(key.toByteArray())
                val decryptedBytes = cipher.doFinal(input)
                String(decryptedBytes)
            } catch (e: Exception) {
                KKDebug.error(Log.getStackTraceString(e))
                null
            }
        }
    }

    /**
     * These are the repeat modes exposed to clients, converted by toLocalRepeatMode and
     * toPlayerRepeatMode.
     */
    object LocalRepeatMode {
        const val LIST_CONTINUOUS = 0
        const val ONE_TRACK = 1
        const val SINGLE_TRACK = 2
    }

    /**
     * postEvent maps each constant to one PlaybackServiceListener call.
     */
    enum class PostEvent {
        POST_INITIALIZED,
        POST_PLAYBACK_STARTED,
        POST_PLAYBACK_STATUS_CHANGED,
        POST_PLAYBACK_COMPLETED,
        POST_LOGIN_SUCCESS,
        POST_LOGIN_FAIL,
        POST_CPL_SYNCED,
        POST_PERMISSION_GRANTED,
        POST_PERMISSION_DENIED
    }
}
