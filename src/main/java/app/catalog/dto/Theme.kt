/*
 * Gson model of a theme color string, null when the field is absent.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class Theme(
    @SerializedName("color") val color: String? = null,
)
