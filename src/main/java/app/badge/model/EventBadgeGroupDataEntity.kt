/*
 * Holds a badge group's id, title, description and background image URL, plus its badges, which
 * Gson fills from the "badges" array.
 */
package app.badge.model

import com.google.gson.annotations.SerializedName

data class EventBadgeGroupDataEntity(
    @SerializedName("group_id")
    var groupId: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("background_url")
    var backgroundUrl: String,
    @SerializedName("badges")
    var eventBadgeGroupBadges: List<EventBadgeEntity>)
