/*
 * Gson model of paging data, where next is the raw next-page link and is null when absent.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class Paging(
    @SerializedName("next") val next: String? = null,
)
