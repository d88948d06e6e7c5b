/*
 * Immutable holder for an ad's display text, image, countdown and auto-close flag.
 */
package app.ad

data class DisplayAdUIInfo(
    val posId: String,
    val coverImageUrl: String,
    val actionText: String,
    val countdownSeconds: Long,
    val isAutoClose: Boolean
)
