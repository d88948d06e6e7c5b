/*
 * Holds one event badge as Gson reads it from JSON: its text and image, its group id and level,
 * join, achieved and notified flags, and time fields stored as Long.
 */
package app.badge.model

import com.google.gson.annotations.SerializedName

data class EventBadgeEntity(
    @SerializedName("id")
    var id: String,
    @SerializedName("image_url")
    var imageUrl: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("group_id")
    var groupId: String,
    @SerializedName("level")
    var level: Int,
    @SerializedName("is_join")
    var isJoin: Boolean,
    @SerializedName("is_achieved")
    var isAchieved: Boolean,
    @SerializedName("is_notified")
    var isNotified: Boolean,
    @SerializedName("achieved_at")
    var achievedAt: Long,
    @SerializedName("started_at")
    var startedAt: Long,
    @SerializedName("ended_at")
    var endedAt: Long,
    @SerializedName("counters_expired_at")
    var countersExpiredAt: Long,
    @SerializedName("event_url")
    var eventUrl: String)
