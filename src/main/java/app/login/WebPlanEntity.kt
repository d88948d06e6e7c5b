/*
 * Gson-mapped web plan offer holding a promotion flag, title, subtitle and link, each read from
 * its snake_case JSON key.
 */
package app.login

import com.google.gson.annotations.SerializedName

data class WebPlanEntity(
        @SerializedName("is_promotion")
        val isPromotion: Boolean,
        @SerializedName("title")
        val title: String,
        @SerializedName("subtitle")
        val subtitle: String,
        @SerializedName("link")
        val link: String
)
