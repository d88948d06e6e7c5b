package discover.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.SongEntity

class ChartEntity : BaseEntity() {

    @SerializedName("content_info")
    var content: Content? = null

    class Content {
        @SerializedName("link")
        var link: String = ""

        @SerializedName("title")
        var title: String = ""

        @SerializedName("subtitle")
        var subtitle: String = ""

        /**
         * In seconds.
         */
        @SerializedName("duration")
        var duration: Long = 0

        @SerializedName("songs")
        var songs: List<SongEntity>? = null

        @SerializedName("actions")
        var actions: List<ActionInfo>? = null
    }
}
