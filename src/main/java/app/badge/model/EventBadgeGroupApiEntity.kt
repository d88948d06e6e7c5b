/*
 * Gson wrapper: the JSON "data" object becomes an EventBadgeGroupDataEntity.
 */
package app.badge.model

import com.google.gson.annotations.SerializedName

data class EventBadgeGroupApiEntity (
    @SerializedName("data")
    var eventBadgeGroupData: EventBadgeGroupDataEntity)
