package discover.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

class JumboEntity : BaseEntity() {

    @SerializedName("content_info")
    var content: Content? = null

    class Content {
        @SerializedName("link")
        var link: String = ""

        @SerializedName("title")
        var title: String = ""

        @SerializedName("subtitle")
        var subtitle: String = ""

        @SerializedName("description")
        var description: String = ""

        @SerializedName("image")
        var image: PhotoInfo? = null

        @SerializedName("actions")
        var actions: List<ActionInfo>? = null
    }
}
