/*
 * Top-level Gson payload that groups one timestamp and device info with the list of playback
 * records.
 */
package podcast.metering

import com.google.gson.annotations.SerializedName

data class PodcastMeteringEntity(
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("device_info")
    val deviceInfo: DeviceInfoEntity,
    @SerializedName("records")
    val records: List<PlaybackRecord>
)
