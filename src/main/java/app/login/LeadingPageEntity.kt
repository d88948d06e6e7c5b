/*
 * Models one leading-page event as Gson reads it from JSON: an id, title, body, subtitle, type,
 * URL and background, plus a list of event buttons and an optional action button and close button.
 */
package app.login

import com.google.gson.annotations.SerializedName

/**
 * actionButton, closeButton, videoUrl and visibleUntilSecond are nullable, so a page may omit
 * them, while eventButtonList is typed non-null.
 */
data class LeadingPageEntity(
    @SerializedName("event_id") val eventId: Int,
    @SerializedName("event_title") val eventTitle: String,
    @SerializedName("event_body") val eventBody: String,
    @SerializedName("event_url") val eventUrl: String,
    @SerializedName("event_button_list") val eventButtonList: List<LeadingPageEventButtonEntity>,
    @SerializedName("action_button") val actionButton: LeadingPageActionButtonEntity?,
    @SerializedName("close_button") val closeButton: LeadingPageCloseButtonEntity?,
    @SerializedName("event_type") val eventType: String,
    @SerializedName("event_subtitle") val eventSubtitle: String,
    @SerializedName("event_background") val eventBackground: String,
    @SerializedName("video_url") val videoUrl: String?,
    @SerializedName("visible_until_second") val visibleUntilSecond: Long?
)
