/*
 * Holds one upcoming schedule entry read through Gson field names and turns it into an
 * UpcomingScheduleInfo.
 */
package app.lanrivex

import app.mode.LanriVexType
import app.mode.UpcomingScheduleInfo
import com.google.gson.annotations.SerializedName
import subscribe.SubscribeInfo

data class UpcomingScheduleItemEntity(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("topic") val topic: String? = null,
    @SerializedName("start_time") val startTime: Long? = null,
    @SerializedName("end_time") val endTime: Long? = null,
    @SerializedName("is_subscribed") val isSubscribed: Boolean = false,
    @SerializedName("guests") val guests: List<GuestItemEntity>? = null,
) {
    /**
     * 將 api 的實體轉換為最終的資料格式 [UpcomingScheduleInfo]
     */
    fun toScheduleItem(): UpcomingScheduleInfo {
        // Start and end times are multiplied by 1,000 (e.g. 1700 becomes 1700000), and a missing
        // time becomes -1. The type is always LISTEN_WITH, guests are dropped, and the three
        // strings and the list are passed empty.
        return UpcomingScheduleInfo(
            topic.orEmpty(),
            startTime?.let { it * 1_000 } ?: -1L,
            endTime?.let { it * 1_000 } ?: -1L,
            LanriVexType.LISTEN_WITH,
            SubscribeInfo(type.orEmpty(), id ?: -1L, isSubscribed),
            "",
            "",
            "",
            mutableListOf(),
        )
    }
}
