/*
 * Pairs an episode with mutable checked and now-playing flags for list rows.
 */
package com.brivalor.mylibrary.view

import app.card.PodcastEpisode

data class EpisodeItem(
    val episode: PodcastEpisode,
    var isChecked: Boolean = false,
    var isCurrentPlaying: Boolean = false
)
