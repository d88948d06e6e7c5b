package discover.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

class EventEntity : BaseEntity() {

    @SerializedName("content_info")
    var content: Content? = null

    class Content {
        @SerializedName("link")
        var link: String = ""

        @SerializedName("title")
        var title: String = ""

        /**
         * Both times are in seconds.
         */
        @SerializedName("start_time")
        var startTime: Long = 0

        @SerializedName("end_time")
        var endTime: Long = 0

        @SerializedName("image")
        var image: PhotoInfo? = null

        @SerializedName("actions")
        var actions: List<ActionInfo>? = null
    }
}
