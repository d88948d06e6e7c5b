package app.collection.browse

/**
 * The PlaybackSourceState class holds the index range and selection state associated with a playback source.
 */
class PlaybackSourceState(sourceType: Int, sourceId: Int = -1, var startIndex: Int, var endIndex: Int = -1)
    : PlaybackSource(sourceType, sourceId) {

    /**
     * -1 means nothing is selected; hasSelection tests only this value.
     */
    var selectedIndex = -1
    var active = false

    fun hasSelection() = selectedIndex != -1
}
