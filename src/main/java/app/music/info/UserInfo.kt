/*
 * Holds a user's profile fields in a mutable data class, with an optional ChannelInfo that
 * defaults to null.
 */
package app.music.info

import app.mode.ChannelInfo

data class UserInfo(
    var msno: String,
    var channelId: String,
    var nickname: String,
    var avatarUrl: String,
    var territoryId: Int,
    var territoryName: String,
    var intro: String,
    var isVerified: Boolean,
    var followers: Int,
    var following: Int,
    var shareUrl: String,
    var themeColor: Int,
    var relationship: String,
    var channel: ChannelInfo? = null
) {

    companion object {
        /**
         * One shared placeholder with empty strings, -1 numbers, unverified and no channel; its
         * fields are var, so edits show everywhere EMPTY is used.
         */
        val EMPTY = UserInfo(
            msno = "",
            channelId = "",
            nickname = "",
            avatarUrl = "",
            territoryId = -1,
            territoryName = "",
            intro = "",
            isVerified = false,
            followers = -1,
            following = -1,
            shareUrl = "",
            themeColor = -1,
            relationship = ""
        )
    }

    /**
     * True only when relationship is exactly "following", case-sensitive.
     */
    val isFollowing: Boolean
        get() = relationship == "following"
}
