/*
 * Describes one upcoming concert read from JSON, with the same cover, time, subscription and
 * nested fields as UpcomingCalendarEntity but an Int id, title and label.
 */
package com.brivalor.api.implementation.lanrivex.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

/**
 * Unlike the calendar entity, coverPhotoInfo here defaults to null, so Kotlin callers may leave it
 * out.
 */
data class UpcomingConcertEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("cover_photo_info")
    val coverPhotoInfo: PhotoInfo? = null,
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
