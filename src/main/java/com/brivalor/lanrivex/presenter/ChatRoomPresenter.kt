/*
 * Backs a chat room screen. It reads playback and broadcast state from ChannelController, sends
 * message actions through FollowActionManager, and pushes state to an attached PlaybackListener.
 * Whether the user is broadcasting decides which id and title are used: the user's own or the
 * current channel's. The presenter sets itself as the manager's listener at construction.
 */
package com.brivalor.lanrivex.presenter

import app.playback.events.PlaybackListener
import com.brivalor.lanrivex.model.FollowActionManager
import com.brivalor.service.controller.ChannelController
import com.brivalor.service.controller.LanriVexLiveController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.controller.UploadPhotoController
import com.brivalor.service.`object`.UserInfo

class ChatRoomPresenter(
    private val chatRoomManager: FollowActionManager,
    private val loginController: PlaybackService,
    private val channelController: ChannelController,
    private val user: UserInfo
) : FollowActionManager.Listener {

    private var view: PlaybackListener? = null
    private var chatVisible = false

    init {
        chatRoomManager.listener = this
    }

    private fun notifyViewState(presenter: ChatRoomPresenter) {
        presenter.view?.onStateChanged(presenter.isListening(), presenter.isLiveEnabled())
    }

    fun setView(view: PlaybackListener?) {
        this.view = view
    }

    fun hasPlayback(): Boolean {
        // A missing song, or a song id of 0 or less, counts as no playback.
        return (channelController.currentSong?.id ?: 0) > 0
    }

    /**
     * Until the channel has a song playing, the room counts as still loading.
     */
    fun isLoading(): Boolean = !hasPlayback()

    private fun getCurrentId(): Long {
        // When broadcasting, the id is the user's own expireTime; otherwise it is the channel's
        // currentUserMsno.
        return if (isListening()) user.expireTime else channelController.currentUserMsno
    }

    fun runWhenLoggedIn() {
        // When the listener fires, it pushes the current broadcast and live flags to whichever
        // view is attached at that moment.
        loginController.addOnCompleteListener { notifyViewState(this) }
    }

    private fun isLiveEnabled(): Boolean {
        return LanriVexLiveController.isLiveEnabled()
    }

    fun resolveLimit(count: Int): Int {
        // Counts above 2 are capped at 2, so 5 gives 2. A count of 2 or fewer gives Int.MAX_VALUE,
        // meaning no limit.
        return if (count > 2) 2 else Int.MAX_VALUE
    }

    override fun onDeleted(messageId: Long) {
        // If the deleted message is the latest one, the current DJ is refreshed before the delete
        // is sent.
        if (channelController.latestMessage.msgId == messageId) {
            channelController.refreshCurrentDj()
        }
        channelController.sendDeleteMessage(messageId)
    }

    fun refreshLive() {
        if (isListening()) channelController.refreshChannelInfo()
    }

    fun setChatVisible(visible: Boolean) {
        chatVisible = visible
    }

    val isChatVisible: Boolean
        get() = chatVisible

    fun isAllowed(): Boolean {
        return !UploadPhotoController.uploading
    }

    fun getCurrentTitle(): String? {
        return if (isListening()) user.sessionId else channelController.djName
    }

    fun updateView() {
        // onRefresh needs both broadcasting and a verified email; any other case clears the view.
        if (isListening() && user.isEmailVerified) {
            view?.onRefresh()
        } else view?.onCleared()
    }

    fun isListening(): Boolean {
        return channelController.isBroadcastMode
    }

    fun loadMessages(messageId: Long) {
        chatRoomManager.deleteMessage(getCurrentId(), messageId)
    }

    fun detachView() {
        view = null
    }

    fun loadRecentMessages(messageId: Long) {
        if (isListening()) {
            chatRoomManager.sendMessage(user.expireTime, messageId)
        }
    }
}
