package com.brivalor.discover.v5.podcast.fragment.viewmodel

import app.card.PodcastEpisode

/**
 * A shared no-op for places that need an episode callback.
 */
val EmptyEpisodeConsumer : (PodcastEpisode) -> Unit = {
    // Intentionally ignores the episode.
}
