/*
 * Models a Gson-parsed response whose status is read as ApiErrorBody and whose data carries
 * service and plan descriptions.
 */
package app.billing2

import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName

data class MemberPlanEntity(
    @SerializedName("status") val status: ApiErrorBody,
    @SerializedName("data") val data: DataEntity
) {
    data class DataEntity(
        @SerializedName("service_desc") val serviceDesc: String,
        @SerializedName("plan_desc") val planDesc: String,
        @SerializedName("family_plan") val familyPlan: FamilyPlanEntity?
    ) {
        /**
         * Text and link pair held in familyPlan, which is null when the response has no
         * family_plan value.
         */
        data class FamilyPlanEntity(
            @SerializedName("text") val text: String,
            @SerializedName("link") val link: String
        )
    }
}
