/*
 * Describes the leading page's optional action button, filled by Gson from JSON keys such as
 * button_id and display_type.
 */
package app.login

import com.google.gson.annotations.SerializedName

data class LeadingPageActionButtonEntity(
    @SerializedName("button_id") val buttonId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("link") val link: String,
    @SerializedName("display_type") val displayType: Int
)
