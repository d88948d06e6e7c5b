/*
 * Gson model of a podcast article; toModel converts it into the PodcastArticleItemInfo card type.
 */
package discover.entity

import app.card.PodcastArticleItemInfo
import com.google.gson.annotations.SerializedName

open class PodcastArticleEntity {

    class ArticleImageEntity {
        @SerializedName("url")
        var url: String? = null

        @SerializedName("url_template")
        var urlTemplate: String? = null
    }

    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("image")
    var image: ArticleImageEntity? = null

    @SerializedName("actions")
    var actions: List<ActionInfo>? = null

    /**
     * A null id becomes an empty string. Only the image url is carried over, so urlTemplate is
     * dropped. Each action is converted with its own toModel, and a null actions list stays null.
     */
    fun toModel(): PodcastArticleItemInfo {
        return PodcastArticleItemInfo(
            id = id ?: "",
            title = title,
            image = image?.url,
            action = actions?.map { it.toModel() }?.toMutableList()
        )
    }
}
