/*
 * A Gson-mapped pair of member and achievement strings inside a badge description.
 */
package app.daldavik

import com.google.gson.annotations.SerializedName

data class DescriptionEntity(
    @SerializedName("member")
    var member: String,
    @SerializedName("achievement")
    var achievement: String,
)
