/*
 * Title, description and two image URLs read by Gson; badgeImageUrl and badgeBackgroundImageUrl
 * are read from the "image_url" and "background_url" keys.
 */
package app.badge.model

import com.google.gson.annotations.SerializedName

data class EventBadgeShareDataEntity(
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("image_url")
    var badgeImageUrl: String,
    @SerializedName("background_url")
    var badgeBackgroundImageUrl: String
)
