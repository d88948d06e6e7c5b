/*
 * Gson wrapper: the JSON "data" object becomes an EventBadgeShareDataEntity.
 */
package app.badge.model

import com.google.gson.annotations.SerializedName

data class EventBadgeShareApiEntity(
    @SerializedName("data")
    var eventBadgeshareData: EventBadgeShareDataEntity
)
