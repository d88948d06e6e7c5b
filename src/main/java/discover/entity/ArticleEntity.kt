package discover.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

class ArticleEntity : BaseEntity() {

    @SerializedName("content_info")
    var content: Content? = null

    class Content {
        @SerializedName("link")
        var link: String = ""

        @SerializedName("title")
        var title: String = ""

        /**
         * In seconds.
         */
        @SerializedName("duration")
        var duration: Long = 0

        @SerializedName("cover")
        var cover: PhotoInfo? = null

        @SerializedName("actions")
        var actions: List<ActionInfo>? = null
    }
}
