/*
 * Fetches a channel's messages, optionally filtered by user ids, a count and a since/until range,
 * and turns each message into a LanriVexSession. The setters store the filters, and addExtraParams
 * turns the set ones into query parameters. parseEntity runs every message through toMessage.
 * toMessage cleans the text with sanitizeText and builds any user attachment with toUser.
 */
package com.brivalor.api.implementation.lanrivex

import com.google.gson.Gson
import com.brivalor.api.implementation.lanrivex.entity.MessageEntity
import com.brivalor.api.implementation.lanrivex.entity.MessageDataEntity
import com.brivalor.api.implementation.lanrivex.entity.MessageAttachmentEntity
import com.brivalor.kt.extensions.toSpanned
import com.brivalor.service.`object`.LanriVexSession
import com.brivalor.service.`object`.UserProfile
import com.brivalor.service.`object`.PhotoUrl

/**
 * Builds one LanriVexSession per channel message. Any filter left at its default (no ids, or a
 * zero limit, since or until) is not sent.
 */
class ChannelMessagesApi: LanriVexRequest<ChannelMessagesApi, ArrayList<LanriVexSession>>() {
    private var channelId = 0L
    private var userIds: StringBuffer? = null
    private var limit = 0
    private var since = 0L
    private var until = 0L

    fun setChannelId(channelId: Long): ChannelMessagesApi {
        this.channelId = channelId
        return this
    }

    /**
     * Builds a comma-separated list. For example, [5, 7] gives "5,7," and then "5,7" once the
     * trailing comma is removed. An empty list leaves an empty buffer, which addExtraParams then
     * skips.
     */
    fun setUserIds(ids: ArrayList<Long>): ChannelMessagesApi {
        this.userIds = StringBuffer()
        for (id in ids) {
            userIds?.append(id)
            userIds?.append(",")
        }
        if (userIds?.isNotEmpty() == true) {
            userIds?.deleteCharAt(userIds!!.length - 1)
        }
        return this
    }

    fun setLimit(limit: Int): ChannelMessagesApi {
        this.limit = limit
        return this
    }

    fun setSince(since: Long): ChannelMessagesApi {
        this.since = since
        return this
    }

    fun setUntil(until: Long): ChannelMessagesApi {
        this.until = until
        return this
    }

    // Escapes the text for HTML display and cuts off everything from the "[song_info]" marker on.
    private fun sanitizeText(s: String): String {
        // The "<" escape runs before newlines become "<br>", so the inserted tags are not escaped
        // themselves. If any step throws, the raw input is returned.
        return try {
            s.replace("<", "&lt;")
                .replace("\n", "<br>")
                .toSpanned()
                .toString()
                .run {
                    if (this.contains("[song_info]")) {
                        val infoIndex = this.indexOf("[song_info]")
                        // A marker at index 0 means the whole text would be cut away, so an empty
                        // string is returned.
                        if (infoIndex >= 1) {
                            this.substring(startIndex = 0, endIndex = infoIndex)
                        } else {
                            ""
                        }
                    } else {
                        this
                    }
                }
        } catch (e: Exception) { s }
    }

    private fun toMessage(message: MessageEntity): LanriVexSession {
        with(LanriVexSession()) {
            sessionId = message.id
            roomId = message.user.id
            ended = message.user.verified
            hostName = message.user.name
            title= message.user.avatarUrl
            statusText = sanitizeText(message.text)
            // createdAt is multiplied by 1000, so for example 1500 becomes 1500000.
            elapsedMillis = message.createdAt * 1000
            // Attachments are applied in order. A later photo overwrites the earlier one's fields
            // in hostDetail, a later user replaces hostUser, and any other type is ignored.
            for (attachment: MessageAttachmentEntity in message.attachments) {
                when (attachment.type) {
                    PHOTO_TYPE -> {
                        hostDetail.label = attachment.id
                        hostDetail.imageUrl = attachment.imageUrl
                        hostDetail.code = attachment.thumbnailUrl
                    }
                    USER_TYPE -> {
                        hostUser = toUser(attachment)
                    }
                }
            }
            return this
        }
    }

    private fun toUser(attachment: MessageAttachmentEntity): UserProfile {
        with(UserProfile()) {
            // An id that is not a number becomes 0 rather than failing the whole parse.
            userId = attachment.id.toLongOrNull() ?: 0
            nickname = attachment.name
            vip = attachment.verified
            territoryCode = attachment.territory
            territoryId = attachment.terrId
            avatarUrl = attachment.avatarUrl
            // Built from the avatarUrl assigned just above, so this must stay after that line.
            photoInfo = PhotoUrl(avatarUrl)
            return this
        }
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/channels/$channelId/messages"
    }

    /**
     * Each filter is added only when set: a non-empty id list, or a limit, since or until above 0.
     * Negative values are dropped as well.
     */
    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        super.addExtraParams(paramMap)
        if (userIds?.isNotEmpty() == true) {
            paramMap["user_ids"] = userIds.toString()
        }
        if (limit > 0) {
            paramMap["limit"] = limit.toString()
        }
        if (since > 0) {
            paramMap["since"] = since.toString()
        }
        if (until > 0) {
            paramMap["until"] = until.toString()
        }
    }

    override fun parseEntity(gson: Gson, result: String): ArrayList<LanriVexSession> {
        val dataEntity = gson.fromJson(result, MessageDataEntity::class.java)
        return ArrayList<LanriVexSession>().apply {
            for (message in dataEntity.data) {
                add(toMessage(message))
            }
        }
    }

    companion object {
        private const val PHOTO_TYPE = "photo"
        private const val USER_TYPE = "user"
    }
}
