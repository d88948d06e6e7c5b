/*
 * A Gson wrapper whose single "data" key holds the badge detail payload.
 */
package app.daldavik

import com.google.gson.annotations.SerializedName

data class FansBadgeDetailEntity(
    @SerializedName("data")
    var data: FansBadgeDetailDataEntity,
)
