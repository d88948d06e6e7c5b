/*
 * Wraps member data with its status. Unlike the product replies, this status is declared non-null.
 */
package app.billing2

import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName

data class MemberDescriptionEntity(
    @SerializedName("data")
    val data: MemberDataEntity,
    @SerializedName("status")
    val status: ApiErrorBody
)
