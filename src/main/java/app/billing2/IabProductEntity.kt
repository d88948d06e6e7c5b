/*
 * Maps a Gson-parsed product reply with an optional status and optional data. The data holds a
 * result code, product id strings and per-product details. Each detail turns its proration mode
 * name into a numeric code through a computed property.
 */
package app.billing2

import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName

data class IabProductEntity (
    @SerializedName("status")
    val status: ApiErrorBody?,
    @SerializedName("data")
    val data: DataEntity?
) {

    /**
     * Both lists are nullable, so callers must handle a missing list apart from an empty one.
     */
    data class DataEntity(
        @SerializedName("result")
        val result: Int,
        @SerializedName("product_list")
        val productList: List<String>?,
        @SerializedName("product_detail")
        val productDetailList: List<ProductDetailEntity>?
    ) {

        /**
         * Only productId is non-null. For example, "DEFERRED" yields prorationModeCode 6, and the
         * code is recomputed on every read.
         */
        data class ProductDetailEntity(
            @SerializedName("product_id")
            val productId: String,
            @SerializedName("proration_mode")
            val prorationMode: String?,
            @SerializedName("promo_id")
            val promoId: Int?,
            @SerializedName("t_pkg")
            val tPkg: Int?
        ) {
            // Numeric mode code for the server's proration mode name; 0 when unknown or missing.
            val prorationModeCode: Int
                get() = when (prorationMode) {
                    "IMMEDIATE_WITH_TIME_PRORATION" -> 1
                    "IMMEDIATE_WITHOUT_PRORATION" -> 3
                    "DEFERRED" -> 6
                    else -> 0
                }
        }

    }

}
