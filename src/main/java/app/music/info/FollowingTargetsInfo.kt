/*
 * Holds follow targets with an optional offset; defaults are empty and null.
 */
package app.music.info

data class FollowingTargetsInfo(
    var followingTargetList: List<FollowingTarget> = listOf(),
    var offset: String? = null
)
