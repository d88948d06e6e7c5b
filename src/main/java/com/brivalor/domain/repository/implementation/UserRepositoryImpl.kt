/*
 * Forwards follow, following and block queries for users and artists to a remote data source, each
 * method returning that source's flow. Most calls shift upstream work onto dispatcherIO with
 * flowOn. The two follow-status calls instead wrap their source in catch, which turns an error
 * into a single Boolean and ends the flow. isStale is the only member that reads the stored
 * UserInfo.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.domain.datasource.remote.user.UserInfoRemoteDataSource
import com.brivalor.domain.repository.FollowRepository
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.UserInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import app.music.info.ArtistInfo
import app.music.info.FollowingTargetsInfo as FollowingInfo
import app.music.info.UserInfo as UserProfile

/**
 * dispatcherIO defaults to Dispatchers.IO. Passing another dispatcher moves every flowOn call in
 * this class onto it.
 */
class UserRepositoryImpl(private val kkUser: UserInfo, private val userRemoteDataSource: UserInfoRemoteDataSource, private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO): FollowRepository {

    /**
     * Returns true only when the given msno equals the current user's msno. For example, 42
     * against a stored 42 gives true.
     */
    override fun isStale(msno: Long): Boolean = msno == kkUser.msno

    /**
     * flowOn affects only the upstream data source flow. Collectors keep their own context.
     */
    override fun observeFollowStatus(msno: String): Flow<UserProfile> = userRemoteDataSource.followStatus(msno).flowOn(dispatcherIO)

    /**
     * This method adds no flowOn, so any dispatcher change is left to the data source. catch sees
     * only upstream errors, not errors thrown by the collector.
     */
    override fun observeFollowing(msno: String): Flow<Boolean> {
        // A NullPointerException counts as success; other errors are logged and reported as failure.
        return userRemoteDataSource.unfollowUser(msno).catch { cause ->
            if (cause is NullPointerException) emit(true)
            else {
                // The full stack trace is logged before false is emitted, and the flow then
                // completes.
                KKDebug.error(cause.stackTraceToString())
                emit(false)
            }
        }
    }

    /**
     * limit and offset may be null and are passed through unchanged for the data source to
     * interpret.
     */
    override fun fetchFollowingArtists(msno: String, limit: Int?, offset: Int?): Flow<FollowingInfo> {
        return userRemoteDataSource.getFollowingArtists(msno, limit, offset).flowOn(dispatcherIO)
    }

    /**
     * This has the same error mapping and dispatcher behaviour as observeFollowing, applied to
     * userFollowStatus.
     */
    override fun observeUserFollowed(msno: String): Flow<Boolean> {
        // A NullPointerException counts as success; other errors are logged and reported as failure.
        return userRemoteDataSource.userFollowStatus(msno).catch { cause ->
            if (cause is NullPointerException) emit(true)
            else {
                KKDebug.error(cause.stackTraceToString())
                emit(false)
            }
        }
    }

    override fun observeArtistFollowed(id: String): Flow<Boolean> {
        return userRemoteDataSource.artistFollowStatus(id).flowOn(dispatcherIO)
    }

    override fun observeFollowSummary(): Flow<UserProfile> {
        return userRemoteDataSource.followSummary().flowOn(dispatcherIO)
    }

    /**
     * This call also has no flowOn, unlike the paged fetchFollowingArtists.
     */
    override fun observeFollowingList(msno: String): Flow<List<ArtistInfo>> {
        return userRemoteDataSource.getFollowingArtistList(msno)
    }

    override fun fetchFollowingTargets(msno: String, limit: Int?, offset: Int?): Flow<FollowingInfo> {
        return userRemoteDataSource.getFollowingTargets(msno, limit, offset).flowOn(dispatcherIO)
    }

    override fun observeBlocked(msno: String): Flow<Boolean> {
        return userRemoteDataSource.blockedStatus(msno).flowOn(dispatcherIO)
    }

}
