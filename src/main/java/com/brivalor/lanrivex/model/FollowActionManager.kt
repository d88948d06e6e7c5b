/*
 * Starts two kinds of channel requests, a blacklist request for a channel user and a delete
 * request for a channel message. Each kind keeps only its latest request: a new call cancels the
 * previous one of the same kind first. Only deletion reports back, through onDeleted with the
 * message id. Subclasses can override the two factory methods to supply other request objects.
 */
package com.brivalor.lanrivex.model

import com.brivalor.api.implementation.follow.ChannelMessageApi
import com.brivalor.api.implementation.lanrivex.ChannelBlacklistApi

open class FollowActionManager {

    private var messageApi: ChannelBlacklistApi? = null
    private var followApi: ChannelMessageApi? = null
    var listener: Listener? = null

    /**
     * onDeleted fires for any value the success callback delivers, including false or null; there
     * is no error callback.
     */
    private fun onDeleteResult(messageId: Long, success: Boolean?) {
        listener?.onDeleted(messageId)
    }

    protected open fun createDeleteApi(messageId: Long): ChannelMessageApi {
        return ChannelMessageApi()
                .setSuccessListener { onDeleteResult(messageId, it) }
    }

    protected open fun createMessageApi(): ChannelBlacklistApi {
        return ChannelBlacklistApi()
    }

    fun deleteMessage(channelId: Long, messageId: Long) {
        followApi?.cancelRequest()
        val api = createDeleteApi(messageId)
        api.withChannelMessage(channelId, messageId).start()
        // Stored after starting so the next delete call can cancel it.
        followApi = api
    }

    fun sendMessage(channelId: Long, userId: Long) {
        messageApi?.cancelRequest()
        messageApi = createMessageApi()
            .setChannelAndUserIds(channelId, userId)
            .start()
    }

    interface Listener {
        fun onDeleted(messageId: Long)
    }

}
