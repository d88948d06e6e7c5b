/*
 * Adds an EpisodeSpoken part to a PlayableEpisode built from episode and position; clone returns
 * the superclass clone.
 */
package com.brivalor.service.`object`

import app.card.EpisodeSpoken
import app.card.PodcastEpisode

class MediaPart(val part: EpisodeSpoken, episode: PodcastEpisode?, position: Long) : PlayableEpisode(episode, position)
{
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
