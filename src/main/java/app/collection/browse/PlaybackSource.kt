package app.collection.browse

import com.brivalor.service.BRIVALORService

/**
 * The PlaybackSource class describes the source of playback content by type, id and key.
 */
open class PlaybackSource(var sourceType: Int, var sourceId: Int = -1) {

    var sourceKey = ""

    object SourceTypes {
        const val ALBUM = 1
        const val ARTIST = 2
        const val PLAYLIST = 3
        const val TRACK = 4
        const val RADIO = 5
        const val CHART = 6
        const val SEARCH = 9
        const val HISTORY = 10
        const val DOWNLOAD = 11
    }

    /**
     * False when there is no player or its playerType is 0; otherwise playFromIndex decides, using
     * sourceId and sourceKey.
     */
    fun isCurrentSource(): Boolean {
        val player = BRIVALORService.player ?: return false
        return  player.playerType != 0 &&
                player.playFromIndex(sourceId, sourceKey)
    }
}
