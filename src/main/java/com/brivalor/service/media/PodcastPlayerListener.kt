package com.brivalor.service.media

import app.card.TranscriptInfo
import app.card.TypedItem
import com.brivalor.library.media.PlaybackCallback
import com.brivalor.service.`object`.PlayableEpisode

/**
 * The events PodcastPlayer adds to PlaybackCallback: the parts and segments of the playing
 * episode, the part that plays, more episodes in the queue and a changed episode. Every callback
 * defaults to a no-op.
 */
abstract class PodcastPlayerListener : PlaybackCallback() {
    open fun onPartsUpdated(parts: MutableList<TranscriptInfo>?) = Unit

    open fun onSegmentsUpdated(segments: MutableList<TypedItem>?) = Unit

    open fun onPartChanged(partIndex: Int) = Unit

    open fun onMoreEpisodesLoaded() = Unit

    open fun onEpisodeInfoUpdated(episode: PlayableEpisode) = Unit
}
