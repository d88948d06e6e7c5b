/*
 * Reports whether an upload succeeded, with an optional message.
 */
package app.media

data class UploadLogInfo(
        val isSuccess: Boolean,
        val message: String?
)
