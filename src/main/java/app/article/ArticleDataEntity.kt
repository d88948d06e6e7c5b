/*
 * Gson-mapped wrapper holding the list of articles under the "article_list" key.
 */
package app.article

import com.google.gson.annotations.SerializedName

data class ArticleDataEntity(
    @SerializedName(value = "article_list")
    var articleList: List<ArticleEntity>
)
