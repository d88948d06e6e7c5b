/*
 * Gson wrapper that maps the top-level "data" object to badge counter data.
 */
package app.badge.model

import com.google.gson.annotations.SerializedName

data class BadgeCounterApiEntity(
    @SerializedName("data")
    var badgeCountersData: BadgeCounterDataEntity
)
