/*
 * Gson-mapped podcast article item; id defaults to empty while title, image and action list may be
 * null.
 */
package app.card

import com.google.gson.annotations.SerializedName
import com.brivalor.service.`object`.UriAction
import java.io.Serializable

data class PodcastArticleItemInfo(
    @SerializedName("id") var id: String = "",
    @SerializedName("title") var title: String?,
    @SerializedName("image") var image: String?,
    @SerializedName("action") var action: List<UriAction>?
) : Serializable
