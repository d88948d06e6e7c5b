/*
 * Describes the leading page's optional close button, filled by Gson from JSON.
 */
package app.login

import com.google.gson.annotations.SerializedName

/**
 * Unlike the action button, it also carries is_display and auto_close_ms, both read as Ints.
 */
data class LeadingPageCloseButtonEntity(
    @SerializedName("button_id") val buttonId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("link") val link: String,
    @SerializedName("is_display") val isDisplay: Int,
    @SerializedName("auto_close_ms") val autoCloseMs: Int,
    @SerializedName("display_type") val displayType: Int
)
