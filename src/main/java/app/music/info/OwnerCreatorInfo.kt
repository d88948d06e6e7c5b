/*
 * Mutable owner or creator profile: ids, name, avatar, terrId, terrName, verified and hidden
 * flags.
 */
package app.music.info

data class OwnerCreatorInfo(
    var id: String,
    var channelId: String,
    var name: String,
    var avatarUrl: String,
    var terrId: Int,
    var terrName: String,
    var isVerified: Boolean,
    var isHidden: Boolean
)
