/*
 * Carries the paging details of a chart result page: offset and limit as numbers, previous and
 * next as strings, each nullable and read through a getter.
 */
package app.chart.openapi

import com.google.gson.annotations.SerializedName

data class Paging(
    @SerializedName("offset") private val offset: Int?,
    @SerializedName("limit") private val limit: Int?,
    @SerializedName("previous") private val previous: String?,
    @SerializedName("next") private val next: String?
) {
    fun getLimitValue(): Int? = limit
    fun getNextValue(): String? = next
    fun getOffsetValue(): Int? = offset
    fun getPreviousValue(): String? = previous
}
