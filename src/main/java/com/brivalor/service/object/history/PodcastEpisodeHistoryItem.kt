/*
 * Lets a podcast episode appear in history lists through HistoryItem. The creator shown is the
 * parent channel's title, the explicit flag comes from the episode, and toJson copies the
 * episode's fields, including playback state such as position and time left, into a JSONObject.
 */
package com.brivalor.service.`object`.history

import app.card.PodcastEpisode

import org.json.JSONObject

class PodcastEpisodeHistoryItem(val podcastEpisodeInfo: PodcastEpisode) : HistoryItem() {
    override fun getUrlTemplate() = podcastEpisodeInfo.image ?: ""

    override fun getType(): String = "podcast_episode"

    override fun getName(): String = podcastEpisodeInfo.title

    override fun getCreatorName(): String {
        // Reads the channel's title directly with no null fallback, unlike the channel item, which
        // falls back to an empty string when the author is missing.
        return podcastEpisodeInfo.channel.title
    }

    override fun getContentId(): String {
        return podcastEpisodeInfo.id
    }

    /**
     * With org.json, a null value removes its key, so the keys present depend on which episode
     * fields are set.
     */
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("id", podcastEpisodeInfo.id)
            put("title", podcastEpisodeInfo.title)
            put("description", podcastEpisodeInfo.description)
            put("image", podcastEpisodeInfo.image)
            put("url", podcastEpisodeInfo.url)
            put("audio", podcastEpisodeInfo.audio)
            // This stores the whole channel object, while channelId is stored next to it as its
            // own key.
            put("channel", podcastEpisodeInfo.channel)
            put("channelId", podcastEpisodeInfo.channelId)
            put("duration", podcastEpisodeInfo.duration)
            put("explicit", podcastEpisodeInfo.explicit)
            put("isPlaying", podcastEpisodeInfo.isPlaying)
            put("publishedAt", podcastEpisodeInfo.publishedAt)
            put("timeLeft", podcastEpisodeInfo.timeLeft)
            put("position", podcastEpisodeInfo.position)
        }
    }

    override fun isExplicit(): Boolean {
        return podcastEpisodeInfo.explicit
    }

    override fun getContent(): Any {
        return podcastEpisodeInfo
    }
}
