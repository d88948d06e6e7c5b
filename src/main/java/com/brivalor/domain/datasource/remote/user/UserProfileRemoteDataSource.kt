package com.brivalor.domain.datasource.remote.user

import app.music.info.UserProfileToggleSettingInfo
import com.brivalor.repository.remote.api.MoodApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserProfileRemoteDataSource(
    private val moodApi: MoodApi
) {
    fun getProfile(): Flow<UserProfileToggleSettingInfo> {
        return moodApi.getUserProfileToggleSetting().map { it.data?.toSettingModel() ?: UserProfileToggleSettingInfo.EMPTY }
    }

    fun getProfileFor(msno: String): Flow<UserProfileToggleSettingInfo> {
        return moodApi.getUserProfileToggleSettingById(msno).map { it.data?.toSettingModel() ?: UserProfileToggleSettingInfo.EMPTY }
    }

    fun setAutoPlay(param: Boolean): Flow<Boolean> {
        return moodApi.updateUserProfileToggleSetting(MoodApi.UserProfileToggleSettingBody(param)).map { true }
    }

    /**
     * Moves the favorite artist id in front of nextId.
     */
    fun isSubscribed(id: String, nextId: String): Flow<Boolean> {
        return moodApi.updateFavoriteArtistSequence(MoodApi.FavoriteArtistSequenceBody(id, nextId)).map { true }
    }
}
