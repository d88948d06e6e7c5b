/*
 * Wraps a PodcastEpisode; mutable isCollected and isPlay still count in equals and hashCode.
 */
package app.home

import app.card.PodcastEpisode

data class LatestEpisodeItem(
    val title: String,
    val subtitle: String,
    val photo: String,
    val detail: String,
    val content: PodcastEpisode,
    var isCollected: Boolean,
    var isPlay: Boolean,
)
