/*
 * Gson model of a response's total count, null when the field is absent.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("total") val total: Int? = null,
)
