/*
 * Lists the kinds of section a user profile can hold as a sealed hierarchy, so a `when` over
 * ProfileSection can cover every case without an else branch. Broadcast is a second sealed level
 * whose five variants are alternative broadcast states, and one Broadcast value holds exactly one
 * of them. Every variant is a value-compared data class except NoBroadcast, which is a singleton
 * object.
 */
package profile.section

import model.UserBadge
import app.mode.ChannelInfo
import app.mode.ProgramInfo
import app.mode.UpcomingScheduleInfo
import app.music.info.ArtistInfo
import app.music.info.FollowingTarget
import app.music.info.UserInfo
import app.music.info.UserPhotoInfo
import com.brivalor.service.`object`.UserPlaylist

sealed class ProfileSection {
    data class ProfileHeader(
        val userInfo: UserInfo,
        val isSelfProfile: Boolean,
        val userArtistInfo: List<ArtistInfo>
    ) : ProfileSection()

    sealed class Broadcast : ProfileSection() {
        data class IsBroadcasting(
            val action: BroadcastAction,
            val channelInfo: ChannelInfo,
            val shareUrl: String,
            val isFollowing: Boolean
        ) : Broadcast() {

            /**
             * Each live state carries exactly one action, and NONE means no action rather than
             * null.
             */
            enum class BroadcastAction {
                START_FOLLOW, STOP_FOLLOW, STOP_BROADCAST, NONE
            }
        }

        data class UpcomingChannel(
            val programInfoList: List<ProgramInfo>,
            val channelId: Long,
            val channelName: String
        ) : Broadcast()

        data class UpcomingUser(val scheduleInfo: UpcomingScheduleInfo) : Broadcast()

        data class HasBroadcast(
            val time: Long,
            val coverUrl: String,
            val isMyProfile: Boolean
        ) : Broadcast()

        object NoBroadcast : Broadcast()
    }

    data class FavoriteArtists(
        val isMe: Boolean,
        val followingArtistInfoList: List<FollowingTarget>
    ) : ProfileSection()

    /**
     * This is declared var, so the badge pair can be reassigned after construction, and that
     * changes this instance's equals and hashCode.
     */
    data class FanBadge(
        var badgeData: Pair<String, List<UserBadge>>
    ) : ProfileSection()

    data class Gallery(val userPhotoInfo: UserPhotoInfo) : ProfileSection()

    data class SharedPlaylist(val isMe: Boolean, val playlist: List<UserPlaylist>) : ProfileSection()

    /**
     * showMoreButton defaults to false, so TitleBar(TitleType.GALLERY) has no more button unless
     * one is asked for.
     */
    data class TitleBar(val type: TitleType, val showMoreButton: Boolean = false) :
        ProfileSection() {

        enum class TitleType {
            LISTEN_WITH, SHARED_PLAYLIST, FAVORITE_ARTIST, GALLERY
        }
    }
}
