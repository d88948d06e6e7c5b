/*
 * Holds a button's title, link and type, each nullable and read by Gson from JSON.
 */
package app.login

import com.google.gson.annotations.SerializedName

data class ActionButtonEntity(
    @SerializedName("title") val title: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("type") val type: String?
)
