/*
 * Gson reads one album item from JSON into this class, mapping each snake_case key to a camelCase
 * property, and the class extends BaseContentEntity. Every constructor parameter has a default, so
 * Kotlin gives the class a no-argument constructor. Keys missing from the JSON then keep these
 * defaults: empty strings, false, zero and null lists.
 */
package com.brivalor.api.implementation.discover.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

/**
 * sourceInfo nests the album's audio quality list from AlbumSourceEntity.
 */
class SubAlbumEntity(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("cover_uri")
    val coverUri: String = "",
    @SerializedName("play_uri")
    val playUri: String = "",
    @SerializedName("person_uri")
    val personUri: String = "",
    @SerializedName("share_url")
    val shareUrl: String = "",
    @SerializedName("collectable")
    val collectable: Boolean = false,
    @SerializedName("collected")
    val collected: Boolean = false,
    @SerializedName(value = "show_collected_count")
    val showCollectedCount: Boolean = false,
    @SerializedName(value = "collected_count")
    val collectedCount: Int = 0,
    @SerializedName(value = "person")
    val person: Person? = null,
    @SerializedName(value = "no_person_more")
    val noPersonMore: Boolean = false,
    @SerializedName(value = "cover_photo_infos")
    val coverPhotoInfos: ArrayList<PhotoInfo>? = null,
    @SerializedName(value = "more_actions")
    val moreActions: ArrayList<MoreAction>? = null,
    @SerializedName(value = "source_info")
    val sourceInfo: AlbumSourceEntity? = null
) : BaseContentEntity()
