/*
 * Holds one chart entry as Gson maps it from the JSON keys named in its annotations. Every field
 * is nullable because any key may be absent, callers read the fields only through the getter
 * methods, and toString prints all of them, including the nested owner.
 */
package app.chart.openapi

import app.catalog.dto.ImageEntity
import com.google.gson.annotations.SerializedName

data class ChartItem(
    @SerializedName("id") private val id: String?,
    @SerializedName("title") private val title: String?,
    @SerializedName("description") private val description: String?,
    @SerializedName("url") private val url: String?,
    @SerializedName("images") private val images: List<ImageEntity>?,
    @SerializedName("updated_at") private val updatedAt: String?,
    @SerializedName("owner") private val owner: ChartOwner?
) {
    fun getIdentifier(): String? = id
    fun getTitleText(): String? = title
    fun getDescriptionText(): String? = description
    fun getUrlText(): String? = url
    fun getImageList(): List<ImageEntity>? = images
    fun getUpdatedAtText(): String? = updatedAt
    /**
     * The owner is a nested object parsed by the same Gson rules, so a missing owner key leaves
     * this null rather than giving an empty owner.
     */
    fun getOwnerInfo(): ChartOwner? = owner

    override fun toString(): String =
        "Chart(id=$id, title=$title, description=$description, url=$url, images=$images, updatedAt=$updatedAt, owner=$owner)"
}
