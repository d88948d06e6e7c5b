/*
 * Gson-mapped reminder response pairing a status body with an optional list of items.
 */
package reminder.entity

import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName

data class ReminderEntity(
    @SerializedName("status")
    val status: ApiErrorBody,
    @SerializedName("data")
    val data: List<DataEntity>?
)
