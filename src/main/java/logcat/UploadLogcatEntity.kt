/*
 * Gson-mapped response carrying a numeric status and an optional message.
 */
package logcat

import com.google.gson.annotations.SerializedName

data class UploadLogcatEntity(

        @SerializedName("status")
        val status: Int,
        @SerializedName("message")
        val message: String?)
