/*
 * Exposes the subscription check, profile reads and the autoplay setting from the remote data
 * source. Each upstream flow is moved onto the injected dispatcher, IO by default. Nothing is
 * caught here, so remote errors reach collectors unchanged.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.domain.datasource.remote.user.UserProfileRemoteDataSource
import com.brivalor.domain.repository.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import app.music.info.UserProfileToggleSettingInfo

class UserProfileRepositoryImpl(
    private val userProfileRemoteDataSource: UserProfileRemoteDataSource,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) : SettingsRepository {
    override fun isSubscribed(id: String, nextId: String): Flow<Boolean> {
        return userProfileRemoteDataSource.isSubscribed(id, nextId).flowOn(dispatcherIO)
    }

    /**
     * Takes no member argument, unlike observeProfileFor, which asks for the profile of the given
     * msno.
     */
    override fun observeProfile(): Flow<UserProfileToggleSettingInfo> {
        return userProfileRemoteDataSource.getProfile().flowOn(dispatcherIO)
    }

    override fun observeProfileFor(msno: String): Flow<UserProfileToggleSettingInfo> {
        return userProfileRemoteDataSource.getProfileFor(msno).flowOn(dispatcherIO)
    }

    /**
     * The returned Boolean comes unchanged from the remote call.
     */
    override fun setAutoPlay(param: Boolean): Flow<Boolean> {
        return userProfileRemoteDataSource.setAutoPlay(param).flowOn(dispatcherIO)
    }
}
