/*
 * Describes a Gson-parsed reply carrying an optional error status and a list of packages. Each
 * package has card display strings and a two-level list of text entries, each with a check-icon
 * flag. The nested classes mirror the JSON object nesting.
 */
package app.billing2

import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName

data class IabProductDetailEntity(
    @SerializedName("status")
    val status: ApiErrorBody?,
    @SerializedName("data")
    val data: DataEntity
) {

    data class DataEntity(
        @SerializedName("pkgs")
        val packages: List<PackageEntity>
    ) {
        /**
         * Color, amount and title values stay raw strings as received. packageInfo is a list of
         * lists, so each inner list holds ServiceUnitEntity items.
         */
        data class PackageEntity(
            @SerializedName("promo_id")
            val promoId: Int,
            @SerializedName("t_pkg")
            val tPkg: Int,
            @SerializedName("card_bg_color")
            val cardBackgroundColor: String,
            @SerializedName("pkg_card_title")
            val cardTitle: String,
            @SerializedName("pkg_name")
            val packageName: String,
            @SerializedName("pkg_amount")
            val packageAmount: String,
            @SerializedName("pkg_subtitle")
            val packageSubtitle: String,
            @SerializedName("pkg_info")
            val packageInfo: List<List<ServiceUnitEntity>>
        ) {
            /**
             * Pairs a text with the boolean read from icon_check.
             */
            data class ServiceUnitEntity(
                @SerializedName("icon_check")
                val iconChecked: Boolean,
                @SerializedName("text")
                val text: String
            )

        }
    }

}
