/*
 * Holds a member's display uid and a mutable list of service info entries, filled by Gson.
 */
package app.billing2

import com.google.gson.annotations.SerializedName

data class MemberDataEntity(
    @SerializedName("display_uid")
    val displayUid: String,
    @SerializedName("service_info")
    val serviceInfoList: ArrayList<ServiceInfoEntity>
)
