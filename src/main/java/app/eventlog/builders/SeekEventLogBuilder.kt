/*
 * Builds seek event logs. The constructor fills screen, song, action and source fields from the
 * PlayParams through SourceLabels, so every seek entry records where playback came from. The add
 * methods then append positions under separate keys.
 */
package app.eventlog.builders

import com.brivalor.service.media.PlayParams
import com.brivalor.service.media.SourceLabels
import com.brivalor.service.`object`.eventlog.KKEventLogBuilder

class SeekEventLogBuilder(
    screenName: String?,
    params: PlayParams,
    action: String?,
    songId: Long) : KKEventLogBuilder<SeekEventLogBuilder>() {
    init {
        setScreenName(screenName)
        setSongId(songId)
        setAction(action)
        setSourceType(SourceLabels.getCategoryLabel(params))
        setSourceId(SourceLabels.getDisplayName(params))
        // A source playlist type is set only when SourceLabels returns a non-null key for these
        // params.
        SourceLabels.getOptionalKey(params)?.let {
            setSourcePlaylistType(it)
        }
    }

    fun addSeekFrom(position: Long): SeekEventLogBuilder {
        eventLog.putString("seek from", position)
        return this
    }

    fun addSeekerPosition(position: Long): SeekEventLogBuilder {
        eventLog.putString("seeker position", position)
        return this
    }

    fun addSeekTo(position: Long): SeekEventLogBuilder {
        eventLog.putString("seek to", position)
        return this
    }
}
