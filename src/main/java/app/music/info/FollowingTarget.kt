/*
 * A followable entry of some ArtistType; followers and following stay mutable.
 */
package app.music.info

data class FollowingTarget(
    val type: ArtistType,
    val id: String,
    val name: String,
    val coverUrl: String,
    var followers: Int,
    val available: Boolean = true,
    var following: Boolean = false
) {
    companion object {
        /**
         * Single shared placeholder, unavailable and unfollowed, returned by every getDefault
         * call.
         */
        private val DEFAULT = FollowingTarget(ArtistType.ARTIST, "", "", "", 0, false, false)

        fun getDefault(): FollowingTarget = DEFAULT
    }
}
