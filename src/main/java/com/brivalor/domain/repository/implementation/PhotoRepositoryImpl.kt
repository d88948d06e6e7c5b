/*
 * Exposes the remote user-session source as flows that fetch and delete user photos. Both fetch
 * flows turn any upstream error into a logged, empty UserPhotoInfo, so collectors get one empty
 * result and normal completion instead of an exception.
 */
package com.brivalor.domain.repository.implementation

import app.music.info.UserPhotoInfo
import com.brivalor.domain.datasource.remote.user.UserSessionRemoteDataSource
import com.brivalor.domain.repository.RecommendRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import okhttplogging.Logger2

class PhotoRepositoryImpl(
    private val photoRemoteDataSource: UserSessionRemoteDataSource,
    private val logger: Logger2,
) : RecommendRepository {

    /**
     * Flow.catch handles only upstream failures; an exception thrown by the collector still
     * propagates.
     */
    override fun observeRecommended(after: String): Flow<UserPhotoInfo> =
        photoRemoteDataSource.fetchUserPhotoInfo(after)
            .catch {
                logger.error(it.message)
                emit(UserPhotoInfo(emptyList(), null))
            }

    override fun refreshFeed(msno: String, photoId: String): Flow<Unit> =
        photoRemoteDataSource.deleteUserPhoto(msno, photoId)
            .catch { throwable ->
                // Only a NullPointerException is treated as a completed delete
                if (throwable !is NullPointerException) {
                    throw throwable
                }
                // Emitting here gives the collector one Unit, just as a successful delete does.
                emit(Unit)
            }

    override fun observePage(msno: String, pageCount: Int): Flow<UserPhotoInfo> =
        photoRemoteDataSource.fetchUserPhotoInfo(msno, pageCount)
            .catch {
                logger.error(it.message)
                emit(UserPhotoInfo(emptyList(), null))
            }
}
