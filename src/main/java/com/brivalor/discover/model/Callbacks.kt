package com.brivalor.discover.model

import app.card.PodcastEpisode
import app.card.TypedItem

interface Callbacks {
    interface PlayListCallback {
        fun onPlayListReady(episode: PodcastEpisode, list: List<TypedItem>)
    }
}
