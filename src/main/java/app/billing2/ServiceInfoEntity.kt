/*
 * Gson-mapped record of one service's state, description, due date and monthly-fee flag, with JSON
 * keys set by SerializedName.
 */
package app.billing2

import com.google.gson.annotations.SerializedName

data class ServiceInfoEntity(
    @SerializedName("service") val service: String,
    @SerializedName("state") val state: String,
    @SerializedName("description") val description: String,
    @SerializedName("due_date") val dueDate: Long,
    @SerializedName("is_month_fee") val isMonthFee: Boolean
)
