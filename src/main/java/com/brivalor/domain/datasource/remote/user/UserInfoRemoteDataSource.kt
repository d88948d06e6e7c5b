package com.brivalor.domain.datasource.remote.user

import app.music.info.ArtistInfo
import app.music.info.FollowingTargetsInfo
import app.music.info.UserInfo
import com.brivalor.repository.remote.api.SocialApi
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserInfoRemoteDataSource(
    private val socialApi: SocialApi
) {
    fun followStatus(msno: String): Flow<UserInfo> {
        return socialApi.fetchUserInfo(msno, RequestHeaders.plainSessionHeaders()).map { it.toInfoModel() }
    }

    fun followSummary(): Flow<UserInfo> {
        return socialApi.fetchUserMeInfo(RequestHeaders.plainSessionHeaders()).map { it.toInfoModel() }
    }

    fun userFollowStatus(msno: String): Flow<Boolean> {
        return socialApi.followUser(msno, RequestHeaders.plainSessionHeaders())
    }

    fun unfollowUser(msno: String): Flow<Boolean> {
        return socialApi.unFollowUser(msno, RequestHeaders.plainSessionHeaders())
    }

    fun artistFollowStatus(id: String): Flow<Boolean> {
        return socialApi.followArtist(id, RequestHeaders.plainSessionHeaders()).map { true }
    }

    fun blockedStatus(id: String): Flow<Boolean> {
        return socialApi.cancelFollowArtist(id, RequestHeaders.plainSessionHeaders()).map { true }
    }

    fun getFollowingArtistList(msno: String): Flow<List<ArtistInfo>> {
        return socialApi.fetchUserArtistInfo(msno, RequestHeaders.plainSessionHeaders()).map { it.toArtistEntities() }
    }

    fun getFollowingArtists(msno: String, limit: Int?, offset: Int?): Flow<FollowingTargetsInfo> {
        return socialApi.fetchFollowingArtists(msno, limit, offset, RequestHeaders.plainSessionHeaders()).map { it.toArtistPage() }
    }

    fun getFollowingTargets(msno: String, limit: Int?, offset: Int?): Flow<FollowingTargetsInfo> {
        return socialApi.fetchFollowingTargets(msno, limit, offset, RequestHeaders.plainSessionHeaders()).map { it.toPageEntity() }
    }
}
