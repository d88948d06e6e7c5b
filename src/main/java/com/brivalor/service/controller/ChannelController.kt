package com.brivalor.service.controller

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Bundle
import app.behavior.BehaviorCriteria
import app.playback.listener.AppEventAdapter
import app.playback.listener.LoginStateListener
import app.analytics3.ChannelRef
import app.analytics3.ChatMessage
import app.analytics3.LanriVexResponse
import app.analytics3.Packet
import app.analytics3.ProgramRef
import app.analytics3.ProgressRecord
import app.analytics3.RemoteEventListener
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.implementation.lanrivex.ChannelRequest
import com.brivalor.api.implementation.lanrivex.ChannelMessageSendApi
import com.brivalor.api.implementation.login.model.EnvironmentConfig
import com.brivalor.library.utils.KKDebug
import com.brivalor.lanrivex.fragment.ChatRoomFragment
import com.brivalor.lanrivex.fragment.ProfileFragment
import com.brivalor.service.BRIVALORService
import com.brivalor.service.`object`.LanriVexSession
import com.brivalor.service.`object`.KKUser
import com.brivalor.service.`object`.MyBoxMessage
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserProfile
import com.brivalor.service.lanrivex.LanriVexSocketManager
import com.brivalor.service.media.PlaybackType
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.MainActivity
import com.tortenia.brivalor.android.AppResources
import io.socket.engineio.client.transports.WebSocket
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * State of the listen-with channel the user is in: following a DJ (follow mode) or broadcasting
 * as one (broadcast mode). Listeners of any kind are kept; those of the app's events hear a
 * channel session start as the user joins a channel and end as the user leaves it.
 */
class ChannelController {

    private val listeners = CopyOnWriteArrayList<Any>()

    var isFollowMode = false

    var isBroadcastMode = false

    var djName = ""

    @get:JvmName("currentUserMsnoValue")
    var currentUserMsno = 0L

    @get:JvmName("currentSongValue")
    var currentSong: Track? = null

    var latestMessage = MyBoxMessage()

    @get:JvmName("encryptedChannelIdValue")
    var encryptedChannelId = ""

    private var onAir = false

    fun getCurrentUserMsno(): Long = currentUserMsno

    fun getCurrentSong(): Track? = currentSong

    fun getCurrentTrack(): Track? = currentSong

    fun getEncryptedChannelId(): String = encryptedChannelId

    fun getMsno(): Long = currentUserMsno

    fun getCurrentUserId(): Long = currentUserMsno

    fun getNickname(): String = djName

    fun isOnAir(): Boolean = onAir

    fun isFollowing(): Boolean = isFollowMode

    fun isFollower(): Boolean = isFollowMode

    fun isListening(): Boolean = isFollowMode

    fun isListeningWith(): Boolean = isFollowMode

    fun isBroadcasting(): Boolean = isBroadcastMode

    fun isBroadcaster(): Boolean = isBroadcastMode

    fun isChannelPlaying(): Boolean = isFollowMode || isBroadcastMode

    fun isLanriVexPlaying(): Boolean = isChannelPlaying()

    fun isPlaying(): Boolean = isChannelPlaying()

    fun isActive(): Boolean = isChannelPlaying()

    fun isLoggedIn(): Boolean = isChannelPlaying()

    fun isIdle(): Boolean = !isChannelPlaying()

    /**
     * The user's own channel is on air, so what it shows of its host follows the user's profile.
     */
    fun isReady(): Boolean = isBroadcastMode

    /**
     * Casting is refused while following a DJ, whose playback drives the player.
     */
    fun isCastAllowed(): Boolean = !isFollowMode

    /**
     * A play that needs an account must wait for a login while no account is signed in.
     */
    fun isLoginRequired(): Boolean = !KKUser.hasAccount()

    /**
     * Runs the action once an account is signed in, asking for a login first when none is.
     */
    fun requestLogin(onLoggedIn: () -> Unit) = LoginController.loginWithCallback(Runnable { onLoggedIn() })

    fun addListener(listener: Any?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Any?) {
        listeners.remove(listener)
    }

    /**
     * A channel session starts when the user joins a channel and ends when the user leaves it.
     */
    private fun notifySession(started: Boolean) {
        listeners.filterIsInstance<AppEventAdapter>().forEach { if (started) it.onSessionStart() else it.onSessionEnd() }
    }

    fun isInChannel(): Boolean = isChannelPlaying()

    /**
     * The channel's own page, its chat room, is the page in front.
     */
    fun isChannelPageShowing(): Boolean =
        KKApp.currentActivity?.supportFragmentManager?.findFragmentById(AppResources.Id.sub_fragment) is ChatRoomFragment

    /**
     * The Listen With bubble was dismissed; screens shown next leave it hidden until a channel
     * session starts again.
     */
    private var floatingViewHidden = false

    fun onBubbleDismissed() {
        floatingViewHidden = true
    }

    fun isFloatingViewHidden(): Boolean = floatingViewHidden

    fun addEventListener(listener: AppEventAdapter?) = addListener(listener)

    fun removeEventListener(listener: AppEventAdapter?) = removeListener(listener)

    /**
     * Hands the login's completed sign-in and logout on to the event listeners (onLoginSuccess,
     * onLogout); the app registers it with LoginController as it starts.
     */
    val loginListener = object : LoginStateListener {
        override fun onLoginCompleted() {
            listeners.filterIsInstance<AppEventAdapter>().forEach { it.onLoginSuccess() }
        }

        override fun onLogout(bundle: Bundle) {
            listeners.filterIsInstance<AppEventAdapter>().forEach { it.onLogout() }
        }
    }

    fun stopFollowing() {
        KKDebug.info(TAG, "stopFollowing")
        val wasFollowing = isFollowMode
        val dj = currentUserMsno
        isFollowMode = false
        currentSong = null
        djName = ""
        lanriVexSession.hostUser.avatarUrl = ""
        currentUserMsno = 0L
        // Leaving the followed channel takes the player back to its own play list.
        if (wasFollowing) {
            BRIVALORService.getPlayer()?.setPlaybackMode(PlaybackType.NORMAL)
            socket.onSessionReady()
            notifySession(false)
            // The followed DJ is left, and his channel's chat with him: the bubble goes, the chat
            // room closes, the DJ's profile reloads, the unread count starts again from none.
            messages.clear()
            listeners.filterIsInstance<AppEventAdapter>().forEach { it.onUnreadCountChanged(0) }
            listeners.filterIsInstance<AppEventAdapter>().forEach { it.onMemberLoaded(dj) }
        }
    }

    fun stopFollow() = stopFollowing()

    fun stopListening() = stopFollowing()

    fun stopFollowingAsync() = stopFollowing()

    fun disconnectLanriVex() {
        val wasBroadcasting = isBroadcastMode
        stopFollowing()
        isBroadcastMode = false
        onAir = false
        if (wasBroadcasting) {
            socket.onSessionReady()
            notifySession(false)
        }
    }

    /**
     * Puts the user's own channel (its msno and encrypted id) on air, as the topic editor's
     * broadcast returns: a channel followed is left, the DJ's bubble shows, the channel's chat
     * comes in, and the bubble and the chat room hear whether the DJ's microphone may be used.
     */
    fun startBroadcast(msno: Long, encryptedId: String) {
        stopFollowing()
        currentUserMsno = msno
        encryptedChannelId = encryptedId
        isBroadcastMode = true
        onAir = true
        floatingViewHidden = false
        connectSocket(msno)
        notifySession(true)
        val microphone = PermissionController.hasPermission(KKApp.appContext, Manifest.permission.RECORD_AUDIO)
        listeners.filterIsInstance<AppEventAdapter>().forEach { it.onPermissionChanged(microphone) }
    }

    /**
     * Confirms leaving the channel, as asked before a play that would replace the channel's.
     */
    fun confirm() = disconnectLanriVex()

    fun refresh() {}

    /**
     * Hands the followed channel's song, once known, to the event listeners; while its DJ plays
     * none, the song given is an empty Track (id -1), as the listeners take "no song".
     */
    fun refreshChannelInfo(song: Track? = currentSong) = song?.let { listeners.filterIsInstance<AppEventAdapter>().forEach { it.onTrackPlayed(song) } }

    /**
     * The followed channel plays this track, as its DJ's page tells: it is handed on at once. An
     * empty Track (id -1, no song) is handed on but leaves the channel's song none (null).
     */
    fun updateTrack(track: Track) {
        currentSong = track.takeIf { it.id > 0 }
        refreshChannelInfo(track)
    }

    /**
     * Reads the shown session anew from the channel, as after a change of its host's profile.
     */
    fun reload() = syncLanriVex()

    fun refreshCurrentDj() {}

    /**
     * Follows the DJ with this msno, leaving any channel followed before; isLive false follows
     * the DJ's recording rather than the show on air. The event listeners hear the session start
     * and the sync of the followed channel start (onSyncStart: the DJ's page redraws its buttons),
     * and again once the channel's info brings the DJ's name and picture (the following page);
     * then they hear the song, if known, or none where the info has no current playing.
     */
    @JvmOverloads
    fun switchChannel(msno: Long, isLive: Boolean = true) {
        stopFollowing()
        currentUserMsno = msno
        isFollowMode = true
        onAir = isLive
        // While following, the player plays the channel.
        BRIVALORService.getPlayer()?.setPlaybackMode(PlaybackType.LISTEN_WITH)
        floatingViewHidden = false
        connectSocket(msno)
        notifySession(true)
        listeners.filterIsInstance<AppEventAdapter>().forEach { it.onSyncStart() }
        ChannelRequest().setChannelId(msno).setSuccessListener { info ->
            if (!isFollowMode || currentUserMsno != msno) return@setSuccessListener
            djName = info.hostName
            lanriVexSession.hostUser.avatarUrl = info.hostImageUrl ?: ""
            listeners.filterIsInstance<AppEventAdapter>().forEach { it.onSyncStart() }
            // Without a current playing, the info tells that the DJ plays no song: the listeners hear
            // an empty Track, while the channel's song stays none (null), as the following page reads it.
            refreshChannelInfo(currentSong ?: Track().takeIf { info.ownerName.isNullOrEmpty() })
        }.startWithUser(this)
    }

    /**
     * The channel's socket brings its chat while the user is in it.
     */
    private fun connectSocket(msno: Long) {
        socket.connect(EnvironmentConfig.localUrl(ApiRequest.getDomain(ApiRequest.DomainType.DOMAIN_TYPE_LANRIVEX) ?: ""), "?id=$msno", arrayOf(WebSocket.NAME))
        socket.attachPlaybackCallback(remoteEvents)
    }

    private val socket = LanriVexSocketManager.getInstance()

    /**
     * The channel's socket events: a chat message joins the chat as it comes in.
     */
    private val remoteEvents = object : RemoteEventListener {
        override fun onChatMessage(session: ChatMessage) {
            messages.add(LanriVexSession().apply {
                sessionId = session.id
                roomId = session.user.userId.toLongOrNull() ?: -1
                hostName = session.user.userName
                hostUser.avatarUrl = session.user.avatarUrl
                statusText = session.text
            })
            listeners.filterIsInstance<AppEventAdapter>().forEach { it.onUnreadCountChanged(messages.size) }
        }

        override fun onItem(type: Int, sr: ProgressRecord?) {}
        override fun onFinish() {}
        override fun onStart() {}
        override fun onConnect() {}
        override fun onEventReceived(data: Packet) {}
        override fun onClose() {}
        override fun onDismiss() {}
        override fun onError() {}
        override fun onRetry() {}
        override fun onTimeout() {}
        override fun onNotify(message: String?) {}
        override fun onMessageText(value: String) {}
        override fun onPayload(payload: JSONObject?) {}
        override fun onStatusPayload(payload: JSONObject?) {}
        override fun onProgramInfo(programRef: ProgramRef) {}
        override fun onChannelInfo(channelRef: ChannelRef) {}
        override fun onLanriVexResponse(lanriVexResponse: LanriVexResponse) {}
        override fun onDisconnect() {}
    }

    /**
     * Shows the page of the channel in progress, the followed DJ's listen-with profile, on the
     * main screen in front.
     */
    fun openCurrentChannel() {
        (KKApp.currentActivity as? MainActivity)?.showFragment(ProfileFragment.newInstance(currentUserMsno, djName))
    }

    fun joinChannel(msno: Long, criteria: BehaviorCriteria?, isLive: Boolean) {
        KKDebug.info(TAG, "joinChannel $msno from ${criteria?.tabName}")
        switchChannel(msno, isLive)
    }

    /**
     * The channel's chat as it came in; the DJ's own messages are those sent from the DJ's msno.
     */
    val messages = CopyOnWriteArrayList<LanriVexSession>()

    fun getDjMessages(): List<LanriVexSession> = messages.filter { it.roomId == currentUserMsno }

    fun clearMessages() {
        messages.clear()
    }

    /**
     * A new app starts in no channel: nothing followed or broadcast, no chat, and no listener of
     * an app that ran before in the same process.
     */
    fun reset() {
        socket.onSessionReady()
        listeners.clear()
        messages.clear()
        isFollowMode = false
        isBroadcastMode = false
        onAir = false
        floatingViewHidden = false
        currentUserMsno = 0L
        djName = ""
        lanriVexSession.hostUser.avatarUrl = ""
        currentSong = null
    }

    /**
     * Posts a chat message (its statusText) to the channel the user is in.
     */
    fun sendMessage(message: LanriVexSession) {
        postChannelMessage(message.statusText, "")
    }

    /**
     * Posts a photo message: hostDetail.label carries the uploaded photo's id, as
     * PhotoUploadRequest fills it.
     */
    fun sendMyBoxMessage(photoMessage: LanriVexSession) {
        postChannelMessage(photoMessage.statusText, photoMessage.hostDetail.label)
    }

    private fun postChannelMessage(text: String, photoId: String) {
        ChannelMessageSendApi()
            .setChannelId(currentUserMsno)
            .setMessage(text)
            .setPhotoId(photoId)
            .startWithUser(this)
    }

    fun sendDeleteMessage(messageId: Long) {
        if (latestMessage.msgId == messageId) {
            latestMessage = MyBoxMessage()
        }
    }

    /**
     * The session the chat room shows: its host, status text and elapsed time.
     */
    var lanriVexSession = LanriVexSession()

    /**
     * Listeners in the channel, as last reported for it.
     */
    var listenerCount = 0

    /**
     * The broadcast is held: the channel stays open while its music is stopped.
     */
    var isPaused = false

    /**
     * The picture of the channel's host, the large avatar for sizes above 160 px when there is one.
     */
    fun getChannelImageUrl(size: Int): String = lanriVexSession.hostUser.let {
        if (size > 160 && it.largeAvatarUrl.isNotEmpty()) it.largeAvatarUrl else it.avatarUrl
    }

    fun getAvatarUrl(): String = lanriVexSession.hostUser.avatarUrl

    /**
     * Set when the followed channel is an official one; it then shows the channel badge.
     */
    var channelBadge = false

    fun hasChannelBadge(): Boolean = channelBadge

    /**
     * A VIP host shows the user badge.
     */
    fun hasUserBadge(): Boolean = lanriVexSession.hostUser.vip

    /**
     * Whether this user's channel is the one followed or broadcast now.
     */
    fun isChannelAlive(user: UserProfile): Boolean = isChannelPlaying() && user.userId == currentUserMsno

    /**
     * Whether this user's channel is the current one, whether or not it is playing now.
     */
    fun isCurrentLanriVex(user: UserProfile): Boolean = user.userId == currentUserMsno

    /**
     * Brings the shown session in line with the channel: its room, host, track and whether it is
     * active.
     */
    fun syncLanriVex() {
        lanriVexSession.roomId = currentUserMsno
        lanriVexSession.hostName = djName
        lanriVexSession.currentTrack = currentSong
        lanriVexSession.active = isChannelPlaying()
        lanriVexSession.ended = !isChannelPlaying()
    }

    private val heartbeatHandler = Handler(Looper.getMainLooper())

    private val heartbeat = object : Runnable {
        override fun run() {
            syncLanriVex()
            heartbeatHandler.postDelayed(this, HEARTBEAT_INTERVAL_MS)
        }
    }

    /**
     * While a channel screen is shown, the session is synced every HEARTBEAT_INTERVAL_MS; a
     * second start replaces the first.
     */
    fun startHeartbeat() {
        heartbeatHandler.removeCallbacks(heartbeat)
        heartbeatHandler.postDelayed(heartbeat, HEARTBEAT_INTERVAL_MS)
    }

    fun stopHeartbeat() {
        heartbeatHandler.removeCallbacks(heartbeat)
    }

    companion object {
        private const val TAG = "ChannelController"
        private const val HEARTBEAT_INTERVAL_MS = 30_000L
    }
}
