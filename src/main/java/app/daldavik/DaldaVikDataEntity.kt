/*
 * Holds one page of badge entries with its pagination details and an update time, as parsed by
 * Gson.
 */
package app.daldavik

import com.google.gson.annotations.SerializedName

data class DaldaVikDataEntity(
        @SerializedName("list")
        var daldaVik: List<FansBadgeEntity>,
        @SerializedName("pagination")
        var pagination: PaginationEntity,
        @SerializedName("updated_at")
        var updatedAt: Long
)
