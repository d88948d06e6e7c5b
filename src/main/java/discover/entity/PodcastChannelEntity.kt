/*
 * Gson model of a podcast channel with two converters. toDetailModel builds a
 * PodcastChannelChartItemInfo through its constructor. toMutableModel fills a fresh
 * PodcastChannelInfo property by property and carries more of the fields.
 */
package discover.entity

import app.card.PodcastAuthorInfo
import app.card.PodcastChannelChartItemInfo
import app.card.PodcastChannelInfo
import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo
import com.brivalor.service.`object`.PhotoUrl

open class PodcastChannelEntity {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("author")
    var author: NamedItem? = null

    @SerializedName("categories")
    var categories: List<CategoryInfo>? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("image_info")
    var imageInfo: PhotoInfo? = null

    @SerializedName("url")
    var url: String? = null

    /**
     * Nullable with a false default; toMutableModel turns an explicit JSON null into false.
     */
    @SerializedName("is_followed")
    var isFollowed: Boolean? = false

    /**
     * -1 marks a follower count that is absent from the JSON, and toMutableModel copies it through
     * unchanged.
     */
    @SerializedName("total_followers")
    var totalFollowers: Int = -1

    /**
     * Keeps only id, title, author name, description, image and url, and drops categories,
     * imageInfo and the follow fields. A missing id, title or author name becomes an empty string.
     */
    fun toDetailModel(): PodcastChannelChartItemInfo {
        return PodcastChannelChartItemInfo(
            id = id ?: "",
            title = title ?: "",
            author = PodcastAuthorInfo(author?.name ?: ""),
            description = description,
            image = image,
            url = url
        )
    }

    fun toMutableModel(): PodcastChannelInfo {
        val info = PodcastChannelInfo()
        info.id = id ?: ""
        info.title = title ?: ""
        info.author = PodcastAuthorInfo(author?.name ?: "")
        info.categories = categories?.map { it.toModel() }?.toMutableList()
        info.description = description
        info.image = image
        // imageInfo is wrapped in PhotoUrl even when it is null.
        info.imageInfo = PhotoUrl(imageInfo)
        info.url = url
        info.isFollowed = isFollowed ?: false
        info.totalFollowers = totalFollowers
        return info
    }
}
