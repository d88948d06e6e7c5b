/*
 * A Gson-mapped badge info object pairing a setting object with a has_new_badge object.
 */
package app.daldavik

import com.google.gson.annotations.SerializedName

data class FansBadgeInfoDataEntity(
    @SerializedName("setting")
    var setting: SettingEntity,
    @SerializedName("has_new_badge")
    var hasNewBadge: HasNewBadgeEntity,
)
