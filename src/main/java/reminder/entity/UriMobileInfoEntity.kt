/*
 * Gson-mapped link description with a URI, its type and target, all strings.
 */
package reminder.entity

import com.google.gson.annotations.SerializedName

data class UriMobileInfoEntity(
    @SerializedName("uri")
    val uri: String,
    @SerializedName("uri_type")
    val uriType: String,
    @SerializedName("uri_target")
    val uriTarget: String
)
