/*
 * Carries the total count reported with a chart result page, which may be null.
 */
package app.chart.openapi

import com.google.gson.annotations.SerializedName

data class Summary(
    @SerializedName("total") private val total: Int?
) {
    fun getTotalValue(): Int? = total
}
