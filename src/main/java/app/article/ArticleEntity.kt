/*
 * Gson model of one article: its text, publish time, photo URL, and a link with its type, each
 * bound to the snake_case JSON key beside it.
 */
package app.article

import com.google.gson.annotations.SerializedName

data class ArticleEntity(
    @SerializedName(value = "title")
    var title: String,
    @SerializedName(value = "subtitle")
    var subtitle: String,
    @SerializedName(value = "body")
    var body: String,
    @SerializedName(value = "publish_time")
    var publishTime: String,
    @SerializedName(value = "article_photo_url")
    var articlePhotoUrl: String,
    @SerializedName(value = "url_type")
    var urlType: String,
    @SerializedName(value = "url")
    var url: String,
)
