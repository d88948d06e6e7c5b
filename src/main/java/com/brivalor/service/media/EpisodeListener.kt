package com.brivalor.service.media

import app.card.PodcastEpisode

/**
 * Hears which episode the podcast player moves to.
 */
interface EpisodeListener {
    fun onEpisodeChanged(episode: PodcastEpisode)
}
