/*
 * Gson model holding the list of badge counters together with the time they were calculated.
 */
package app.badge.model

import com.google.gson.annotations.SerializedName

data class BadgeCounterDataEntity(
    @SerializedName("calculated_at")
    var calculatedAt: Long? = -1,

    @SerializedName("counters")
    var badgeCounters: List<BadgeCounterEntity>
)
