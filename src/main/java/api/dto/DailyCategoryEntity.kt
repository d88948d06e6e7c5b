/*
 * Top-level Gson response pairing a numeric status code with the daily category payload.
 */
package api.dto

import com.google.gson.annotations.SerializedName

internal data class DailyCategoryEntity(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("data") val data: DailyCategoryDataEntity
)
