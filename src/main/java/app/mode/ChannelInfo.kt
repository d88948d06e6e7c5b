/*
 * Carries one channel's details as a mutable data class extending LanriVexItem, so it can be
 * handled alongside other such items and report a fixed view type.
 */
package app.mode

import app.music.info.AlbumInfo
import app.music.info.ArtistInfo
import app.music.info.CurrentPlayingInfo
import app.music.info.OwnerCreatorInfo
import com.brivalor.lanrivex.model.`object`.LanriVexItem

/**
 * All properties have defaults, so a bare ChannelInfo() is valid; visitors starts at -1 and nested
 * details start as null.
 */
data class ChannelInfo(
    var channelId: String = "",
    var djId: String = "",
    var ownerId: String = "",
    var djName: String = "",
    var ownerName: String = "",
    var avatarUrl: String = "",
    var topic: String = "",
    var isOfficial: Boolean = false,
    var visitors: Int = -1,
    var songName: String = "",
    var artistName: String = "",
    var albumCoverUrl: String = "",
    var isVerified: Boolean = false,
    var audioStreamAvailable: Boolean = false,
    var topUsers: List<String> = arrayListOf(),
    var currentProgram: ProgramInfo? = null,
    var currentPlaying: CurrentPlayingInfo? = null,
    var nextProgram: ProgramInfo? = null,
    var owner: OwnerCreatorInfo? = null,
    var creator: OwnerCreatorInfo? = null,
    var albumInfo: AlbumInfo? = null,
    var artistInfo: ArtistInfo? = null
) : LanriVexItem() {
    /**
     * Returns 3 for every instance, whatever its fields hold.
     */
    override fun getViewType(): Int {
        return 3
    }
}
