/*
 * Gson-mapped button with a title and its mobile link target.
 */
package reminder.entity

import com.google.gson.annotations.SerializedName

data class ActionButtonEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("uri_mobile_info")
    val uriMobileInfo: UriMobileInfoEntity
)
