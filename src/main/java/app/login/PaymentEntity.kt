/*
 * Gson model pairing a payment method string with an optional message and web plan.
 */
package app.login

import com.google.gson.annotations.SerializedName

data class PaymentEntity(

    @SerializedName("method")
    val method: String,

    @SerializedName("message")
    val message: MessageEntity?,

    @SerializedName("web_plan")
    val webPlan: WebPlanEntity?
)
