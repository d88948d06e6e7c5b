package discover.entity

import com.google.gson.annotations.SerializedName

class LinkEntity : BaseEntity() {

    @SerializedName("content_info")
    var content: Content? = null

    class Content {
        @SerializedName("title")
        var title: String = ""

        @SerializedName("actions")
        var actions: List<ActionInfo>? = null
    }
}
