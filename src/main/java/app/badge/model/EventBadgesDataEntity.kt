/*
 * Gson model for the badges payload: the badge list and an info URL.
 */
package app.badge.model

import com.google.gson.annotations.SerializedName

data class EventBadgesDataEntity(
    @SerializedName("badges") var eventBadges: List<EventBadgeEntity>,
    @SerializedName("info_url") var infoUrl: String
)
