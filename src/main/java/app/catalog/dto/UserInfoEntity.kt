/*
 * Gson model for a user profile response that toInfoModel turns into the UserInfo domain model.
 * When data or any of its fields is absent, strings become empty, numbers become zero, the
 * verified flag becomes false and the channel becomes null. The theme color comes from a hex
 * string, or from a default color resource when there is none.
 */
package app.catalog.dto

import app.music.info.UserInfo
import com.google.gson.annotations.SerializedName
import com.brivalor.service.ResourceIds
import com.brivalor.ui.util.ColorHelper

/**
 * for a user info
 */

data class UserInfoEntity(
    @SerializedName("data")
    val data: Data? = null
) {

    // Theme color from the hex value, or the default color resource when there is none
    private fun getThemeColor(): Int {
        return data?.theme?.color?.let {
            // The hex value arrives without a hash sign, so a value of ff0000 is parsed as
            // #ff0000.
            ColorHelper.parseColorString("#$it")
        } ?: ColorHelper.parseColorResource(ResourceIds.ColorRes.brivalor_stdblue_hc_60)
    }

    fun toInfoModel(): UserInfo = UserInfo(
        msno = data?.id.orEmpty(),
        channelId = data?.ownChannelId.orEmpty(),
        nickname = data?.name.orEmpty(),
        avatarUrl = data?.avatarUrl.orEmpty(),
        territoryId = data?.terrId ?: 0,
        territoryName = data?.territory.orEmpty(),
        intro = data?.description.orEmpty(),
        isVerified = data?.verified ?: false,
        followers = data?.followers ?: 0,
        following = data?.following ?: 0,
        shareUrl = data?.url.orEmpty(),
        themeColor = getThemeColor(),
        relationship = data?.relationship.orEmpty(),
        channel = data?.currentChannel?.toDomainModel()
    )
}
