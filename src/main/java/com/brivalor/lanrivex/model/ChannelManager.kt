/*
 * Runs channel requests for channel info, message lists and profiles one at a time through an
 * OrderedTaskRunner under one lock id; each request's success or error callback unlocks it so the
 * next queued task can run. Results go to a single Listener. joinChannel installs the internal
 * channelEvents listener, which stores the host id, channel detail, chat room and watcher count,
 * and relays events to any registered LiveChannelListeners. The watcher count request runs outside
 * the queue.
 */
package com.brivalor.lanrivex.model

import com.brivalor.api.base.ApiClient
import com.brivalor.api.implementation.lanrivex.ChannelMessagesApi
import com.brivalor.api.implementation.lanrivex.ChannelRequest
import com.brivalor.api.implementation.lanrivex.ChannelVisitorCountApi
import com.brivalor.api.implementation.profile.ProfileRequest
import com.brivalor.library.utils.OrderedTaskRunner
import com.brivalor.lanrivex.model.`object`.ChannelInfo
import com.brivalor.service.`object`.LanriVexSession
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.`object`.ChannelDetail
import listener.LiveChannelListener
import java.util.concurrent.CopyOnWriteArrayList

class ChannelManager(
    private val apiFacade: ApiClient
) {

    /**
     * Shared by every queued request; release clears it and drops its lock.
     */
    private val eventQueue = OrderedTaskRunner()
    /**
     * Three separate message request objects, so each query keeps its own parameters and
     * callbacks; starting a top-messages request does not replace the callbacks of a pending DJ
     * message request.
     */
    private val djMessageApi by lazy { ChannelMessagesApi() }
    private val messageApi by lazy { ChannelMessagesApi() }
    private val userMessageApi by lazy { ChannelMessagesApi() }
    private val profileApi by lazy { ProfileRequest() }
    private val channelApi by lazy { ChannelRequest() }
    private val statusApi by lazy { ChannelVisitorCountApi() }
    /**
     * Single receiver for results; joinChannel replaces it with channelEvents, so a listener set
     * earlier stops getting callbacks.
     */
    private var listener: Listener? = null

    // Lock id for queued requests; each request's callbacks unlock it so the next one can run.
    private var queueId: Int = 0

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Results arrive through onDjMessagesLoaded with every session marked active; a failure
     * arrives as onMessageSent with an empty session.
     */
    fun requestTopUsers(channelId: Long, topUsers: ArrayList<Long>) {
        eventQueue.enqueueLocked({ loadTopUsers(channelId, topUsers) }, queueId)
        eventQueue.start()
    }

    /**
     * Results arrive through onMessagesLoaded (limit 200) and failures through onMessagesError,
     * the path joinChannel relies on.
     */
    fun requestDjMessages(channelId: Long) {
        eventQueue.enqueueLocked({ loadDjMessages(channelId) }, queueId)
        eventQueue.start()
    }

    /**
     * Uses a limit of 1 with the given users and since value; results go to onTopMessagesLoaded,
     * failures to onTopMessageSent with an empty session.
     */
    fun requestTopMessages(channelId: Long, since: Long, topUsers: ArrayList<Long>) {
        eventQueue.enqueueLocked({ loadTopMessages(channelId, topUsers, since) }, queueId)
        eventQueue.start()
    }

    /**
     * The loaded info reaches onChannelLoaded, or null there on failure.
     */
    fun requestChannel(channelId: Long) {
        eventQueue.enqueueLocked({ loadChannel(channelId) }, queueId)
        eventQueue.start()
    }

    /**
     * Reads the network state once at call time and reports it; nothing here watches for later
     * changes.
     */
    fun notifyConnectivity() {
        if (DeviceInfo2.isNetworkAvailable()) {
            listener?.onConnected()
        } else {
            listener?.onDisconnected()
        }
    }

    /**
     * Drops queued tasks, frees the lock so later requests are not held behind one whose callback
     * will no longer come, and cancels requests that were started with this manager as their user.
     */
    fun release() {
        eventQueue.clearQueue()
        eventQueue.releaseLock()
        apiFacade.cancelAll(this)
    }

    /**
     * Not queued, so it runs beside the queued requests and never touches the lock. It is skipped
     * while a count request is running or when the id is 0 or negative. Only a success callback is
     * set, so a failure reports nothing.
     */
    fun fetchStatus(channelId: Long) {
        if (!statusApi.isRunning && channelId > 0) {
            observeStatus()
            statusApi
                    .setChannelId(channelId)
                    .startWithUser(this)
        }
    }

    /**
     * On failure the listener hears nothing, but the lock is still released.
     */
    fun requestProfile(userKey: Long) {
        eventQueue.enqueueLocked({ loadProfile(userKey) }, queueId)
        eventQueue.start()
    }

    private fun loadProfile(userKey: Long) {
        fetchProfile()
        profileApi
                .setMsno(userKey)
                .startWithUser(this)
    }

    private fun loadTopUsers(channelId: Long, topUsers: ArrayList<Long>) {
        // Wires userMessageApi, the same object started below; the fetch and load names differ,
        // but each pair uses one request object.
        fetchDjMessages()
        userMessageApi
                .setChannelId(channelId)
                .setUserIds(topUsers)
                .setLimit(99)
                .startWithUser(this)
    }

    private fun loadDjMessages(channelId: Long) {
        fetchMessages()
        djMessageApi
                .setChannelId(channelId)
                .setLimit(200)
                .startWithUser(this)
    }

    private fun loadTopMessages(channelId: Long, topUsers: ArrayList<Long>, since: Long) {
        fetchTopMessages()
        messageApi
                .setChannelId(channelId)
                .setUserIds(topUsers)
                .setLimit(1)
                .setSince(since)
                .startWithUser(this)
    }

    private fun loadChannel(channelId: Long) {
        fetchChannel()
        channelApi
                .setChannelId(channelId)
                .startWithUser(this)
    }

    private fun fetchDjMessages() {
        userMessageApi
                .setSuccessListener { sessions -> onDjMessages(sessions) }
                .setErrorListener { _, _ -> onDjMessagesError() }
    }

    /**
     * Marks each session active in place, then passes that same list on.
     */
    private fun onDjMessages(sessions: ArrayList<LanriVexSession>) {
        for (session in sessions) {
            session.active = true
        }
        listener?.onDjMessagesLoaded(sessions)
        eventQueue.unlockEvent(queueId)
    }

    /**
     * Failure reaches the listener as an empty LanriVexSession through onMessageSent.
     */
    private fun onDjMessagesError() {
        listener?.onMessageSent(LanriVexSession())
        eventQueue.unlockEvent(queueId)
    }

    private fun observeStatus() {
        statusApi
                .setSuccessListener { onStatus(it) }
    }

    private fun onStatus(status: Int) {
        listener?.onCountChanged(status)
    }

    private fun fetchMessages() {
        djMessageApi
                .setSuccessListener { sessions -> onMessages(sessions) }
                .setErrorListener { _, _ -> onMessagesError() }
    }

    private fun onMessages(sessions: ArrayList<LanriVexSession>) {
        listener?.onMessagesLoaded(sessions)
        eventQueue.unlockEvent(queueId)
    }

    private fun onMessagesError() {
        listener?.onMessagesError()
        eventQueue.unlockEvent(queueId)
    }

    private fun fetchProfile() {
        profileApi
            .setSuccessListener { userInfo -> onProfile(userInfo) }
            .setErrorListener { _, _ -> onProfileError() }
    }

    private fun onProfile(userInfo: UserHomeInfo) {
        listener?.onProfileLoaded(userInfo)
        eventQueue.unlockEvent(queueId)
    }

    private fun onProfileError() {
        eventQueue.unlockEvent(queueId)
    }

    private fun fetchTopMessages() {
        messageApi
                .setSuccessListener { sessions -> onTopMessages(sessions) }
                .setErrorListener { _, _ -> onTopMessagesError() }
    }

    private fun onTopMessages(sessions: ArrayList<LanriVexSession>) {
        listener?.onTopMessagesLoaded(sessions)
        eventQueue.unlockEvent(queueId)
    }

    private fun onTopMessagesError() {
        listener?.onTopMessageSent(LanriVexSession())
        eventQueue.unlockEvent(queueId)
    }

    private fun fetchChannel() {
        channelApi
                .setSuccessListener { info -> onChannel(info) }
                .setErrorListener { _, _ -> onChannelError() }
    }

    /**
     * The listener runs before the unlock, so state it sets, such as hostId in channelEvents, is
     * in place before the next queued request starts.
     */
    private fun onChannel(info: ChannelInfo?) {
        listener?.onChannelLoaded(info)
        eventQueue.unlockEvent(queueId)
    }

    private fun onChannelError() {
        listener?.onChannelLoaded(null)
        eventQueue.unlockEvent(queueId)
    }

    interface Listener {
        fun onDjMessagesLoaded(sessions: ArrayList<LanriVexSession>)
        fun onMessageSent(session: LanriVexSession)
        fun onCountChanged(status: Int)
        fun onDisconnected()
        fun onMessagesLoaded(sessions: ArrayList<LanriVexSession>)
        fun onTopMessagesLoaded(sessions: ArrayList<LanriVexSession>)
        fun onProfileLoaded(userInfo: UserHomeInfo)
        fun onStatusUpdate(status: Int)
        fun onTopMessageSent(session: LanriVexSession)
        fun onConnected()
        fun onChannelLoaded(info: ChannelInfo?)
        fun onMessagesError()
    }

    /**
     * State for the channel entered by joinChannel, filled in by channelEvents and read through
     * the getters below.
     */
    private val liveListeners = CopyOnWriteArrayList<LiveChannelListener>()
    private var channelId = 0L
    private var hostId = 0L
    private var watchingCount = 0
    private val chatRoom = ArrayList<LanriVexSession>()
    private var channelDetail = ChannelDetail()

    /**
     * Ignores duplicates; the copy-on-write list lets listeners add or remove themselves while a
     * callback loop iterates.
     */
    fun addListener(listener: LiveChannelListener) {
        if (!liveListeners.contains(listener)) {
            liveListeners.add(listener)
        }
    }

    fun removeListener(listener: LiveChannelListener) {
        liveListeners.remove(listener)
    }

    /**
     * Someone still listens to the channel, so it stays joined.
     */
    fun isInUse(): Boolean = liveListeners.isNotEmpty()

    fun getChannelId(): Long = channelId

    /**
     * The channel's messages as they were loaded when it was joined, oldest first.
     */
    fun getChatRoom(): List<LanriVexSession> = chatRoom

    fun getChannelDetail(): ChannelDetail = channelDetail

    fun getWatchingCount(): Int = watchingCount

    /**
     * Loads the channel, then its messages, and its watcher count. Listeners hear onJoined once
     * the channel is loaded (onLeft if it can't be), then onChannelInfoChanged with the messages.
     */
    fun joinChannel(channelId: Long) {
        // All per-channel state is reset first, so values from a previous channel do not show up
        // in the new one's callbacks.
        this.channelId = channelId
        hostId = 0L
        watchingCount = 0
        chatRoom.clear()
        channelDetail = ChannelDetail()
        setListener(channelEvents)
        // The channel is queued before the messages, so hostId is known when the messages arrive
        // and the DJ's message can be picked out. The count request starts at once outside the
        // queue.
        requestChannel(channelId)
        requestDjMessages(channelId)
        fetchStatus(channelId)
    }

    fun leaveChannel() {
        // Released first so no pending callback writes into the cleared state; leftId keeps the
        // old id because channelId is zeroed before listeners hear onLeft. hostId and
        // watchingCount are kept until the next join.
        release()
        val leftId = channelId
        channelId = 0L
        chatRoom.clear()
        channelDetail = ChannelDetail()
        for (listener in liveListeners) {
            listener.onLeft(leftId)
        }
    }

    private val channelEvents = object : Listener {
        override fun onChannelLoaded(info: ChannelInfo?) {
            // A failed load reports onLeft; hostId stays 0, and the messages request queued behind
            // it still runs.
            if (info == null) {
                for (listener in liveListeners) {
                    listener.onLeft(channelId)
                }
                return
            }
            hostId = info.hostId
            channelDetail.name = info.hostName
            // The host image is preferred; the channel image is used only when the host image is
            // null.
            channelDetail.avatarUrl = info.hostImageUrl ?: info.imageUrl
            for (listener in liveListeners) {
                listener.onJoined()
            }
        }

        /**
         * The DJ's newest message becomes the channel's pinned message.
         */
        override fun onMessagesLoaded(sessions: ArrayList<LanriVexSession>) {
            chatRoom.clear()
            chatRoom.addAll(sessions)
            // Picks the last session whose roomId equals hostId. With roomIds 5, 7, 5 and hostId
            // 5, the third session is used. With no match, message and messageTime keep their
            // current values.
            sessions.lastOrNull { it.roomId == hostId }?.let {
                channelDetail.message = it.statusText
                channelDetail.messageTime = it.elapsedMillis
            }
            for (listener in liveListeners) {
                // Listeners receive only the count and read the list through getChatRoom.
                listener.onChannelInfoChanged(sessions.size)
            }
        }

        override fun onCountChanged(status: Int) {
            watchingCount = status
            for (listener in liveListeners) {
                listener.onWatchingCountChanged(status)
            }
        }

        // A failed message load is reported to listeners as leaving the channel.
        override fun onMessagesError() {
            for (listener in liveListeners) {
                listener.onLeft(channelId)
            }
        }

        // The remaining callbacks play no part in joining and do nothing.
        override fun onDjMessagesLoaded(sessions: ArrayList<LanriVexSession>) {}
        override fun onMessageSent(session: LanriVexSession) {}
        override fun onDisconnected() {}
        override fun onTopMessagesLoaded(sessions: ArrayList<LanriVexSession>) {}
        override fun onProfileLoaded(userInfo: UserHomeInfo) {}
        override fun onStatusUpdate(status: Int) {}
        override fun onTopMessageSent(session: LanriVexSession) {}
        override fun onConnected() {}
    }
}
