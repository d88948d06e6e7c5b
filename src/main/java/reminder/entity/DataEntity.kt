/*
 * Gson-mapped reminder item; actionButton and image may be null when the JSON omits them, while
 * the other fields are non-null types.
 */
package reminder.entity

import com.google.gson.annotations.SerializedName

data class DataEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("action_button")
    val actionButton: ActionButtonEntity?,
    @SerializedName("template_type")
    val templateType: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("info_type")
    val infoType: Int
)
