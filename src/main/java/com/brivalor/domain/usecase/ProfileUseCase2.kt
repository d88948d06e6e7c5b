package com.brivalor.domain.usecase

import app.media.Msno
import app.music.info.UserInfo
import model.UserBadge
import com.brivalor.service.`object`.UserPlaylist
import kotlinx.coroutines.flow.Flow
import profile.section.ProfileSection

interface ProfileUseCase2 {
    fun isFollowing(encryptId: String): Flow<Boolean>

    fun isFollowedByMe(encryptMsno: String): Flow<Boolean>

    fun isFollowingMe(encryptMsno: String): Flow<Boolean>

    fun getProfile(msno: Msno): Flow<UserInfo>

    fun getProfileSections(msno: Msno): Flow<List<ProfileSection>>

    fun getUserPlaylists(msno: Msno): Flow<List<UserPlaylist>>

    fun getPhotos(msno: Msno, albumId: String? = null): Flow<Pair<String, List<UserBadge>>>

    fun isBlocked(encryptId: String): Flow<Boolean>

    fun isMyself(msno: Msno): Boolean

    fun setPlaylistFollowed(playlistId: String, isFollowed: Boolean): Flow<Boolean>

    fun observeArtistFollowed(artistId: String): Flow<Boolean>

    fun observeArtistNotFollowed(artistId: String): Flow<Boolean>

    fun observeUserFollowed(encryptMsno: String): Flow<Boolean>

    fun observeUserNotFollowed(encryptMsno: String): Flow<Boolean>
}
