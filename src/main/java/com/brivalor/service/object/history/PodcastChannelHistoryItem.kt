/*
 * Lets a podcast channel appear in history lists through HistoryItem, reading each field straight
 * from the wrapped PodcastChannelInfo. Missing image or author values become empty strings in the
 * getters, and toJson copies the channel's fields into a JSONObject.
 */
package com.brivalor.service.`object`.history

import app.card.PodcastChannelInfo

import org.json.JSONObject

class PodcastChannelHistoryItem(val podcastChannelInfo: PodcastChannelInfo) : HistoryItem() {
    /**
     * A null image becomes "", so callers never receive null here.
     */
    override fun getUrlTemplate() = podcastChannelInfo.image ?: ""

    override fun getType(): String = "podcast_channel"

    override fun getName(): String = podcastChannelInfo.title

    override fun getCreatorName(): String {
        return podcastChannelInfo.author?.name ?: ""
    }

    override fun getContentId(): String = podcastChannelInfo.id

    /**
     * With org.json, putting a null value removes the key, so a channel with no image or
     * description has no such key.
     */
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("id", podcastChannelInfo.id)
            put("title", podcastChannelInfo.title)
            // This stores the author object itself, not the name string that getCreatorName
            // returns.
            put("author", podcastChannelInfo.author)
            put("description", podcastChannelInfo.description)
            put("categories", podcastChannelInfo.categories)
            put("image", podcastChannelInfo.image)
            put("isFollowed", podcastChannelInfo.isFollowed)
            put("url", podcastChannelInfo.url)
        }
    }

    override fun isExplicit(): Boolean {
        return false
    }

    override fun getContent(): Any {
        return podcastChannelInfo
    }
}
