/*
 * Gson-mapped result of a payment check: an optional ApiErrorBody status block and a data object
 * with the payment status and a popup's status, title and content strings.
 */
package app.billing2

import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName

data class CheckPaymentEntity(
        @SerializedName("status")
        val status: ApiErrorBody?,
        @SerializedName("data")
        val data: DataEntity
) {
    data class DataEntity(
            @SerializedName("payment_status")
            val paymentStatus: String,
            @SerializedName("popup_status")
            val popupStatus: String,
            @SerializedName("popup_title")
            val popupTitle: String,
            @SerializedName("popup_content")
            val popupContent: String
    )
}
