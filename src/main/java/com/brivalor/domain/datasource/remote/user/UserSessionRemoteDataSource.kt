package com.brivalor.domain.datasource.remote.user

import app.music.info.UserPhotoInfo
import com.brivalor.repository.remote.api.UserPhotoApi
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserSessionRemoteDataSource(
    private val userPhotoApi: UserPhotoApi
) {
    /**
     * after is the next-page URL from the previous page.
     */
    fun fetchUserPhotoInfo(after: String): Flow<UserPhotoInfo> {
        return userPhotoApi.fetchUserPhotoByUrl(after, RequestHeaders.plainSessionHeaders()).map { it.toPhotoList() }
    }

    fun fetchUserPhotoInfo(msno: String, pageCount: Int): Flow<UserPhotoInfo> {
        return userPhotoApi.fetchUserPhotos(msno, pageCount, RequestHeaders.plainSessionHeaders()).map { it.toPhotoList() }
    }

    fun deleteUserPhoto(msno: String, photoId: String): Flow<Unit> {
        return userPhotoApi.deleteUserPhoto(msno, photoId, RequestHeaders.plainSessionHeaders())
    }
}
