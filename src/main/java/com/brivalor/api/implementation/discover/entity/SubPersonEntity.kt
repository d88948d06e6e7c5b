/*
 * Gson fills this data class for one person item from JSON. The following_count key lands in
 * followerCount, a Long that stays 0 when the key is absent.
 */
package com.brivalor.api.implementation.discover.entity

import com.google.gson.annotations.SerializedName

data class SubPersonEntity(
    @SerializedName("person")
    val person: Person? = null,
    @SerializedName("person_uri")
    val personUri: String = "",
    @SerializedName("followable")
    val isFollowable: Boolean = false,
    @SerializedName("followed")
    val isFollowed: Boolean = false,
    @SerializedName("show_following_count")
    val showFollowingCount: Boolean = false,
    @SerializedName("following_count")
    val followerCount: Long = 0
) : BaseContentEntity()
