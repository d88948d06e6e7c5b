/*
 * Reads a paged photo list from JSON and turns it into a UserPhotoInfo through toPhotoList.
 */
package com.brivalor.api.implementation.lanrivex.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.service.`object`.PhotoUrl
import app.music.info.UserPhotoInfo

data class UserPhotoEntity(
    @SerializedName("data")
    var data: List<Image2>?,
    @SerializedName("paging")
    var paging: Paging? = null,
) {

    /**
     * Copies each item's id, imageUrl and thumbnailUrl into a PhotoUrl; a null data list gives an
     * empty list, and a missing paging or next becomes empty.
     */
    fun toPhotoList(): UserPhotoInfo {
        return UserPhotoInfo(
            data?.map {
                PhotoUrl().apply {
                    identifier = it.id
                    url = it.imageUrl
                    fallbackUrl = it.thumbnailUrl
                }
            } ?: listOf(),
            paging?.next
                .orEmpty()
        )
    }

}
