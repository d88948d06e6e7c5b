/*
 * Gson model for a profile toggle setting. toSettingModel wraps the visible entity's isArtist flag
 * in a VisibleInfo inside UserProfileToggleSettingInfo.
 */
package app.catalog.dto

import app.music.info.UserProfileToggleSettingInfo
import app.music.info.VisibleInfo
import com.google.gson.annotations.SerializedName

/**
 * for a user profile toggle setting
 */
data class UserProfileToggleSettingEntity(
    @SerializedName("visible")
    val visible: VisibleEntity
) {
    fun toSettingModel(): UserProfileToggleSettingInfo = UserProfileToggleSettingInfo(
        VisibleInfo(
            visible.isArtist
        )
    )
}
