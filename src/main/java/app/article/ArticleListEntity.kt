/*
 * Top-level article response pairing an ApiErrorBody status with the article data.
 */
package app.article

import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName

data class ArticleListEntity(
    @SerializedName(value = "status")
    var status: ApiErrorBody,
    @SerializedName(value = "data")
    var data: ArticleDataEntity
)
