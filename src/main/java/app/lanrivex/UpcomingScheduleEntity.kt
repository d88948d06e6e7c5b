/*
 * Gson wrapper holding the optional list found under the JSON key data.
 */
package app.lanrivex

import com.google.gson.annotations.SerializedName

data class UpcomingScheduleEntity(
    @SerializedName("data") val data: List<UpcomingScheduleItemEntity>? = null
)
