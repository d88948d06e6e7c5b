/*
 * Gson model of a playlist owner, holding its msno and name.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class OwnerEntity(
    @SerializedName("msno") val msno: String,
    @SerializedName("name") val name: String,
)
