/*
 * Collects key/value pairs that describe where and how playback started, and turns them into maps
 * for "played" and song-metering events. Each `with...` call writes one or more entries into the
 * shared `params` map and returns the same object, so calls can be chained. `applyData` fills the
 * common source fields from a `UserBehaviorData` and `PlayParams`. The two `build...Map` methods
 * copy `params` into a new map and add the per-event fields on top. `params` is therefore
 * unchanged and can be reused for the next event.
 */
package app.behavior

import app.audio2.AudioQuality
import app.card.PodcastEpisode
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.TrackProgress
import com.brivalor.ui.KKApp

class TrackingParams {
    /**
     * Mutable store that every `with...` method writes into. Later writes to the same key replace
     * earlier ones, and nothing here removes a key.
     */
    var params = HashMap<String, Any>()
        get() = field
    /**
     * Read only by `trackSourceId`. `withAutoPlay` writes the "auto play" map entry and leaves
     * this property unchanged.
     */
    var autoPlay = false

    val screenName: String
        get() {
            val value = params["screen name"]
            // A missing entry gives "". A stored value that is not a String fails the cast.
            return (value ?: "") as String
        }

    val sourceId: String
        get() {
            // Uses `toString`, so the numeric or other ids accepted by `withSourceId` read back as
            // text. A missing entry gives "".
            return params["source id"]?.toString() ?: ""
        }

    val sourceType: String
        get() {
            return (params["source type"] ?: "") as String
        }

    /**
     * The new object gets its own map holding the same entries, so later puts on either object do
     * not show up in the other. `autoPlay` is not carried over and starts as false.
     */
    fun copy(): TrackingParams {
        return TrackingParams().also {
            it.params.putAll(this.params)
        }
    }

    /**
     * A null episode leaves the params untouched.
     */
    fun withSourceEpisode(episode: PodcastEpisode?): TrackingParams {
        if (episode != null) {
            this.params["source type"] = "episode-with-music"
            this.params["source id"] = episode.id
        }
        return this
    }

    fun applyData(
        data: UserBehaviorData,
        playParams: PlayParams
    ): TrackingParams {
        // A null criteria still goes through `withCriteria`, using the tracking map of a freshly
        // built `BehaviorCriteria`.
        val criteria = data.criteria
        if (criteria == null) {
            this.withCriteria(BehaviorCriteria())
        } else {
            this.withCriteria(criteria)
        }
        this.withSystemTab(data.tabName)
        // A non-empty pending deep link takes precedence over the screen name from the behavior
        // data.
        if (KKApp.pendingDeepLink.isEmpty()) {
            this.withScreenName(data.screenName)
        } else {
            this.withScreenName(KKApp.pendingDeepLink)
        }


        // Types 1 to 8 and 16 map to fixed source types. For example, type 4 gives
        // "local-library-collected-songs", while type 9 falls through to `data.sourceType`.
        when (playParams.type) {
            1 -> // all songs - song
                this.withSourceType("local-library-all-songs-song")

            2 -> this.withSourceType("local-library-all-songs-album")

            3 -> this.withSourceType("local-library-all-songs-artist")

            4 -> this.withSourceType("local-library-collected-songs")

            5 -> this.withSourceType("local-library-local-playlist")

            6 -> this.withSourceType("local-library-offline-songs")

            7 -> this.withSourceType("local-library-offline-songs-downloading")

            8 -> this.withSourceType("local-library-play-history")

            16 -> this.withSourceType("song-highlight")
            else -> this.withSourceType(data.sourceType)
        }
        this.withSourceId(data.sourceId)
        // Always resets the "auto play" entry to false, whatever it held before.
        this.withAutoPlay(false)
        return this
    }

    /**
     * Changes the source id only while the `autoPlay` property is true. Otherwise the call does
     * nothing.
     */
    fun trackSourceId(sourceId: String) {
        if (autoPlay) {
            withSourceId(sourceId)
        }
    }

    fun withAutoPlay(autoPlay: Boolean): TrackingParams {
        params["auto play"] = autoPlay
        return this
    }

    fun withRepeatMode(mode: Int, isDisabled: Boolean = false): TrackingParams {
        // A disabled mode is stored as "". For example, (2, false) gives "all", (2, true) gives
        // "", and (0, false) gives "off".
        val value = if (isDisabled) "" else when (mode) {
            1 -> "one"
            2 -> "all"
            else -> "off"
        }
        params["repeat mode"] = value
        return this
    }

    fun withShuffleMode(isShuffled: Boolean, isDisabled: Boolean = false): TrackingParams {
        val value = if (isDisabled) "" else if (isShuffled) "random" else "sequential"
        params["shuffle mode"] = value
        return this
    }

    fun withCriteria(criteria: BehaviorCriteria): TrackingParams {
        // Merges the criteria's entries into `params`. Keys that are already present are
        // overwritten, and keys the criteria lack are kept.
        params.putAll(criteria.getTrackingMap())
        return this
    }

    fun withScreenName(screenName: String): TrackingParams {
        params["screen name"] = screenName
        return this
    }

    fun withSystemTab(systemTab: String): TrackingParams {
        params["system tab"] = systemTab
        return this
    }

    fun withAudioQuality(audioQuality: AudioQuality): TrackingParams {
        params["audio quality"] = audioQuality.label
        return this
    }

    fun withEpisode(episode: PodcastEpisode?): TrackingParams {
        if (episode != null) {
            // A null episode leaves the params untouched. Otherwise the object type depends on
            // whether the episode has a playlist.
            params["object type"] = if (episode.hasPlaylist) "episode with music" else "episode"
            params["object id"] = episode.id
            params["song length"] = episode.duration
            params["version"] = 1.1
        }
        return this
    }

    fun withSourceId(sourceId: Any): TrackingParams {
        params["source id"] = sourceId
        return this
    }

    fun withSourceType(sourceType: String): TrackingParams {
        params["source type"] = sourceType
        return this
    }

    fun withPlayDatetime(playDatetime: Long): TrackingParams {
        params["play datetime"] = playDatetime
        return this
    }

    /**
     * Starts from a copy of `params` and then sets play status, played time and version. These
     * overwrite any same-named keys copied in.
     */
    fun buildPlayedMap(playedTime: Long, playStatus: Int): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            putAll(params)
            this["play status"] = playStatus
            this["played time"] = playedTime
            this["version"] = 1.1
        }
    }

    /**
     * Object and timing fields come from the `TrackProgress` and override any same-named keys in
     * `params`. When `tracking` is null, an existing "tracking" entry from `params` passes through
     * unchanged.
     */
    fun buildSongMeteringMap(meteringData: TrackProgress, tracking: String?): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            putAll(params)
            this["object type"] = "song"
            this["object id"] = meteringData.trackId
            this["play datetime"] = meteringData.timeMillis
            this["play status"] = meteringData.playStatus
            this["played time"] = meteringData.playedTime
            this["song length"] = meteringData.trackLength
            if (tracking != null) {
                this["tracking"] = tracking
            }
            this["version"] = 1.1
        }
    }
}
