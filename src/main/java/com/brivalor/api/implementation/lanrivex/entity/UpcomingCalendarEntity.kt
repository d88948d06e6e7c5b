/*
 * Describes one upcoming calendar item read from JSON, with a name, verified flag, topic, cover,
 * start and end times, subscribed flag and two optional nested objects.
 */
package com.brivalor.api.implementation.lanrivex.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

/**
 * The null defaults on calInfo and subscribeParams apply only when the object is built from
 * Kotlin, and coverPhotoInfo has no default, so it must always be passed.
 */
data class UpcomingCalendarEntity(
    @SerializedName("msno")
    val msno: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("verified")
    val verified: Boolean,
    @SerializedName("topic")
    val topic: String,
    @SerializedName("cover_photo_info")
    val coverPhotoInfo: PhotoInfo?,
    @SerializedName("cover_shape")
    val coverShape: String,
    @SerializedName("start_time")
    val startTime: Long,
    @SerializedName("end_time")
    val endTime: Long,
    @SerializedName("is_subscribed")
    val isSubscribed: Boolean,
    @SerializedName("cal_info")
    val calInfo: Event? = null,
    @SerializedName("subscribe_params")
    val subscribeParams: SubscribeParamsEntity? = null,
)
