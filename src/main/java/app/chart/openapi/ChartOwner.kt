/*
 * Holds the owner object nested inside a chart entry, mapped by Gson from the id, url, name,
 * description and images keys. Each value may be null and is exposed only through a getter, and
 * toString prints them all under the Owner label.
 */
package app.chart.openapi

import app.catalog.dto.ImageEntity
import com.google.gson.annotations.SerializedName

data class ChartOwner(
    @SerializedName("id") private val id: String?,
    @SerializedName("url") private val url: String?,
    @SerializedName("name") private val name: String?,
    @SerializedName("description") private val description: String?,
    @SerializedName("images") private val images: List<ImageEntity>?
) {
    fun getDescriptionText(): String? = description
    fun getIdText(): String? = id
    fun getImageList(): List<ImageEntity>? = images
    fun getNameText(): String? = name
    fun getUrlText(): String? = url

    override fun toString(): String =
        "Owner(id=$id, url=$url, name=$name, description=$description, images=$images)"
}
