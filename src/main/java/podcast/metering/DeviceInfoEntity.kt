/*
 * Gson-mapped pair of device carrier and manufacturer strings.
 */
package podcast.metering

import com.google.gson.annotations.SerializedName

data class DeviceInfoEntity(
    @SerializedName("carrier")
    val carrier: String,
    @SerializedName("manufacturer")
    val manufacturer: String
)
