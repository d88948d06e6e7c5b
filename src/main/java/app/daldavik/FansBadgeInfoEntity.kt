/*
 * A Gson wrapper whose single "data" key holds the badge info payload.
 */
package app.daldavik

import com.google.gson.annotations.SerializedName

data class FansBadgeInfoEntity(
    @SerializedName("data")
    var data: FansBadgeInfoDataEntity,
)
