/*
 * Gson model for the badge response, wrapping its "data" object.
 */
package app.badge.model

import com.google.gson.annotations.SerializedName

data class EventBadgesApiEntity (
    @SerializedName("data") var eventBadgesData: EventBadgesDataEntity
)
