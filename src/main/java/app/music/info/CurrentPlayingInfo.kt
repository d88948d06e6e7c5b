/*
 * Mutable record of the current item: id, name, link, duration, explicit flag.
 */
package app.music.info

data class CurrentPlayingInfo(
    var id: String,
    var name: String,
    var url: String,
    var duration: Int,
    var isExplicit: Boolean
)
