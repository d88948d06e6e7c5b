/*
 * Holds one mutable artist flag; the shared EMPTY instance starts false.
 */
package app.music.info

data class VisibleInfo(
    var artist: Boolean
) {

    companion object {
        val EMPTY = VisibleInfo(false)
    }
}
