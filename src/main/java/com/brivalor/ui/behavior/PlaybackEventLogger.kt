/*
 * Turns player-screen actions into event log records. Each public method starts an EventLogBuilder
 * or a SeekEventLogBuilder and fills action, object and source fields from its arguments and from
 * the screenName given at construction. It then stamps version "1.1", builds the record and hands
 * it to EventLogController.recordEvent. Methods that take PlayParams either pass them whole to
 * SeekEventLogBuilder or split them into a source category and display name through SourceLabels.
 * The class keeps no state besides screenName, so calls may come in any order. Three methods also
 * read the current playlist params from BRIVALORService.player to get a tracking value.
 */
package com.brivalor.ui.behavior

import app.card.EpisodeMusic
import app.card.EpisodeSpoken
import app.card.PodcastEpisode
import app.eventlog.builders.SeekEventLogBuilder
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.media.PlayParams
import com.brivalor.service.media.SourceLabels
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.EventLogBuilder

/**
 * screenName may be null and is fixed for the object's life; every record uses it except
 * logNowPlayingMenuView, which sets its own screen name.
 */
class PlaybackEventLogger(private val screenName: String?) {
    /**
     * Gives builders that need a Long id a value even with no track: trackId(null) is 0, otherwise
     * the track's id.
     */
    private fun trackId(track: Track?) = track?.id ?: 0L

    /**
     * The object id is the song item's own id, while the episode it came from goes in as the
     * source id.
     */
    fun logPlaySong(episodeId: String, item: EpisodeMusic) {
        EventLogBuilder("Play")
            .setScreenName(screenName)
            .setObjectType("song")
            .setObjectId(item.id)
            .setSourceType("episode with music")
            .setSourceId(episodeId)
            .setVersion("1.1")
            .build()
            .also { EventLogController.recordEvent(it) }
    }

    /**
     * Unlike logPlaySong, the object id here is the spoken item's title rather than an id; the
     * source type is still "episode with music".
     */
    fun logPlayEpisode(episodeId: String, item: EpisodeSpoken) {
        EventLogBuilder("Play")
            .setScreenName(screenName)
            .setObjectType("episode")
            .setObjectId(item.title)
            .setSourceType("episode with music")
            .setSourceId(episodeId)
            .setVersion("1.1")
            .build()
            .also { EventLogController.recordEvent(it) }
    }

    /**
     * Both arguments may be null: a missing track gives object id 0 through trackId, and a missing
     * episode passes a null source id.
     */
    fun logAddEpisodeWithMusic(episode: PodcastEpisode?, track: Track?) {
        EventLogBuilder("Add")
            .setScreenName(screenName)
            .setObjectType("song")
            .setObjectId(trackId(track))
            .setSourceId(episode?.id)
            .setSourceType("episode with music")
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    /**
     * The track reaches the record twice, as trackId(track) in the constructor (0 when null) and
     * as track?.id for the object id (null when null). The previous and current variants differ
     * from this one only in the setSwitchTo value.
     */
    fun logSwitchNextTrack(params: PlayParams, track: Track?, pos: Long) =
        SeekEventLogBuilder(screenName, params, "Switch", trackId(track))
            .setObjectType("song")
            .setObjectId(track?.id)
            .addSeekerPosition(pos)
            .setSwitchTo("next")
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }

    /**
     * The flag becomes the object id "on" or "off", and the track is required here, so its id is
     * always present as the source id.
     */
    fun logCollectionSwitch(track: Track, collection: Boolean) =
        EventLogBuilder("Switch")
            .setScreenName(screenName)
            .setObjectType("collection")
            .setObjectId(if (collection) "on" else "off")
            .setSourceType("song")
            .setSourceId(track.id)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }

    /**
     * Same on/off shape as logCollectionSwitch, but the episode is the source.
     */
    fun logCollectPodcast(episode: PodcastEpisode, collect: Boolean) =
        EventLogBuilder("Switch")
            .setScreenName(screenName)
            .setObjectType("collect podcast")
            .setObjectId(if (collect) "on" else "off")
            .setSourceType("episode")
            .setSourceId(episode.id)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }

    fun logSwitchPreviousTrack(params: PlayParams, track: Track?, pos: Long) =
        SeekEventLogBuilder(screenName, params, "Switch", trackId(track))
            .setObjectType("song")
            .setObjectId(track?.id)
            .addSeekerPosition(pos)
            .setSwitchTo("previous")
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }

    /**
     * Maps the mode number to the object id, for example mode 1 gives "one" and 2 gives "all"; any
     * value other than 0, 1 or 2 leaves the object id as an empty string.
     */
    fun logRepeatMode(params: PlayParams, track: Track?, pos: Long, mode: Int) {
        val target = when (mode) {
            2 -> "all"
            1 -> "one"
            0 -> "off"
            else -> ""
        }

        SeekEventLogBuilder(screenName, params, "Switch", trackId(track))
            .setObjectType("repeat")
            .setObjectId(target)
            .addSeekerPosition(pos)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    /**
     * true is logged as "random" and false as "sequential".
     */
    fun logShuffleMode(params: PlayParams, track: Track?, pos: Long, isShuffle: Boolean) {
        SeekEventLogBuilder(screenName, params, "Switch", trackId(track))
            .setObjectType("shuffle")
            .setObjectId(if (isShuffle) "random" else "sequential")
            .addSeekerPosition(pos)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    fun logSwitchCurrentTrack(params: PlayParams, track: Track?, pos: Long) =
        SeekEventLogBuilder(screenName, params, "Switch", trackId(track))
            .setObjectType("song")
            .setObjectId(track?.id)
            .addSeekerPosition(pos)
            .setSwitchTo("current")
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }

    /**
     * Unlike the SeekEventLogBuilder methods, this one breaks PlayParams into a category label and
     * a display name, and passes the position through setSeekerPosition.
     */
    fun logAddSong(params: PlayParams, track: Track?, pos: Long) =
        EventLogBuilder("Add")
            .setScreenName(screenName)
            .setObjectType("song")
            .setObjectId(trackId(track))
            .setSourceType(SourceLabels.getCategoryLabel(params))
            .setSourceId(SourceLabels.getDisplayName(params))
            .setSeekerPosition(pos)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }

    fun logLyricsSelectorClick(track: Track?) {
        EventLogBuilder("Click")
            .setScreenName(screenName)
            .setObjectType("lyrics selector")
            .setObjectId(trackId(track))
            .apply {
                // With no player, or no playlist params, the safe calls yield null and setTracking
                // gets null; a missing track looks up key 0.
                val tracking = BRIVALORService.player?.getPlaylistParams()?.getSourceKey(trackId(track))
                setTracking(tracking)
            }
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    fun logLyricsEditorClick(track: Track?) {
        // The object id is left empty here, and the song id goes in as the source id instead.
        EventLogBuilder("Click")
            .setScreenName(screenName)
            .setObjectType("lyrics editor")
            .setObjectId("")
            .setSourceType("song")
            .setSourceId(trackId(track))
            .apply {
                val tracking = BRIVALORService.player?.getPlaylistParams()?.getSourceKey(trackId(track))
                setTracking(tracking)
            }
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    /**
     * The seeker position comes from the caller, and the source fields come from the given
     * PlayParams rather than the live player.
     */
    fun logLyricsToggle(params: PlayParams, lyricsOn: Boolean, seekerPosition: Long) {
        EventLogBuilder("Switch")
            .setScreenName(screenName)
            .setObjectType("lyrics")
            .setObjectId(if (lyricsOn) "on" else "off")
            .setSourceType(SourceLabels.getCategoryLabel(params))
            .setSourceId(SourceLabels.getDisplayName(params))
            .setSeekerPosition(seekerPosition)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    /**
     * Sets no object id, only the episode as source.
     */
    fun logEpisodeCaptionClick(episodeId: String?) {
        EventLogBuilder("Click")
            .setScreenName(screenName)
            .setObjectType("caption")
            .setSourceType("episode")
            .setSourceId(episodeId)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    /**
     * Seek records carry a from and to position pair instead of a single seeker position, and set
     * no object type.
     */
    fun logSeek(params: PlayParams, track: Track?, from: Long, to: Long) =
        SeekEventLogBuilder(screenName, params, "Seek", trackId(track))
            .addSeekFrom(from)
            .addSeekTo(to)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }

    /**
     * The caller supplies the source type and id directly, while logShare derives a tracking value
     * from the player instead.
     */
    fun logShareTrack(shareTarget: String?, track: Track, shareId: String?, sourceType: String, sourceId: String) =
        EventLogBuilder("Share")
            .setScreenName(screenName)
            .setObjectType("song")
            .setObjectId(track.id)
            .setSourceType(sourceType)
            .setSourceId(sourceId)
            .setShareType(shareTarget)
            .setShareId(shareId)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }

    fun logShare(shareTarget: String?, track: Track?, shareId: String?) =
        EventLogBuilder("Share")
            .setScreenName(screenName)
            .setObjectType("song")
            .setObjectId(trackId(track))
            .setShareType(shareTarget)
            .setShareId(shareId)
            .apply {
                // Here a missing track looks up key -1, while the object id above falls back to 0
                // through trackId.
                val tracking = BRIVALORService.player?.getPlaylistParams()?.getSourceKey(track?.id ?: -1L)
                setTracking(tracking)
            }
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }

    /**
     * Resume and pause records differ only in their action name.
     */
    fun logResume(params: PlayParams, track: Track?, pos: Long) =
        SeekEventLogBuilder(screenName, params, "Resume", trackId(track))
            .setObjectType("song")
            .setObjectId(track?.id)
            .addSeekerPosition(pos)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }

    fun logPause(params: PlayParams, track: Track?, pos: Long) =
        SeekEventLogBuilder(screenName, params, "Pause", trackId(track))
            .setObjectType("song")
            .setObjectId(track?.id)
            .addSeekerPosition(pos)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }

    fun logAbShare(objectType: String, songId: String, testGroup: String, shareType: String) {
        EventLogBuilder("AB Share")
            .setScreenName(screenName)
            .setObjectType(objectType)
            .setObjectId(songId)
            .setAbtestGroup(testGroup)
            .setShareType(shareType)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    /**
     * Carries the AB test group on a share object but sets no object id or seeker position.
     */
    fun logAbClick(testGroup: String, params: PlayParams, track: Track?) =
        SeekEventLogBuilder(screenName, params, "AB Click", trackId(track))
            .setObjectType("share")
            .setAbtestGroup(testGroup)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }

    /**
     * Records only the action, screen and test group.
     */
    fun logAbView(testGroup: String) {
        EventLogBuilder("AB View")
            .setScreenName(screenName)
            .setAbtestGroup(testGroup)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    fun logCaptionModeSwitch(episodeId: String?, captionOn: Boolean) {
        EventLogBuilder("Switch")
            .setScreenName(screenName)
            .setObjectType("caption mode")
            .setObjectId(if (captionOn) "on" else "off")
            .setSourceType("episode")
            .setSourceId(episodeId)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    /**
     * Ignores the constructor's screenName and always uses "General now playing menu".
     */
    fun logNowPlayingMenuView(sourceType: String) {
        EventLogBuilder("View")
            .setScreenName("General now playing menu")
            .setSourceType(sourceType)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    /**
     * The track id goes through setSongId, because the object id already holds the on/off state.
     */
    fun logCollectSwitch(params: PlayParams, track: Track?, collect: Boolean, position: Long) {
        EventLogBuilder("Switch")
            .setScreenName(screenName)
            .setObjectType("collect")
            .setObjectId(if (collect) "on" else "off")
            .setSourceType(SourceLabels.getCategoryLabel(params))
            .setSourceId(SourceLabels.getDisplayName(params))
            .setSongId(trackId(track))
            .setSeekerPosition(position)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    /**
     * Sets no object id; the list click is located only by its source and seeker position.
     */
    fun logNowPlayingListClick(params: PlayParams, position: Long) {
        EventLogBuilder("Click")
            .setScreenName(screenName)
            .setObjectType("nowplaying list")
            .setSourceType(SourceLabels.getCategoryLabel(params))
            .setSourceId(SourceLabels.getDisplayName(params))
            .setSeekerPosition(position)
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }
}
