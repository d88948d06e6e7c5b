/*
 * Describes one entry of a leading page's event_button_list, filled by Gson from JSON.
 */
package app.login

import com.google.gson.annotations.SerializedName

/**
 * Its fields match LeadingPageCloseButtonEntity key for key, including is_display and
 * auto_close_ms as Ints.
 */
data class LeadingPageEventButtonEntity(
    @SerializedName("button_id") val buttonId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("link") val link: String,
    @SerializedName("is_display") val isDisplay: Int,
    @SerializedName("auto_close_ms") val autoCloseMs: Int,
    @SerializedName("display_type") val displayType: Int
)
