/*
 * Gson reads one playlist item with the same JSON keys as the album item. Here, though, the string
 * fields are declared nullable, so callers must handle an explicit JSON null; absent keys still
 * get the empty-string defaults. The source_info key maps to VideoContentEntity.SourceInfo instead
 * of AlbumSourceEntity.
 */
package com.brivalor.api.implementation.discover.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

/**
 * As a data class it gains equals, hashCode and copy over all fourteen properties.
 */
data class SubPlaylistEntity(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("cover_uri")
    val coverUri: String? = "",
    @SerializedName("play_uri")
    val playUri: String? = "",
    @SerializedName("person_uri")
    val personUri: String? = "",
    @SerializedName("share_url")
    val shareUrl: String? = "",
    @SerializedName("collectable")
    val isCollectable: Boolean = false,
    @SerializedName("collected")
    val isCollected: Boolean = false,
    @SerializedName(value = "show_collected_count")
    val showCollectedCount: Boolean = false,
    @SerializedName(value = "collected_count")
    val collectedCount: Int = 0,
    @SerializedName(value = "person")
    val person: Person? = null,
    @SerializedName(value = "no_person_more")
    val noPersonMore: Boolean = false,
    @SerializedName(value = "cover_photo_infos")
    val coverPhotos: ArrayList<PhotoInfo>? = null,
    @SerializedName(value = "more_actions")
    val actions: ArrayList<MoreAction>? = null,
    @SerializedName("source_info")
    val sourceDataEntity: VideoContentEntity.SourceInfo? = null,
) : BaseContentEntity()
