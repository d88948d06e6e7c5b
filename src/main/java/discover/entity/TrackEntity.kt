package discover.entity

import com.google.gson.annotations.SerializedName

class TrackEntity : BaseEntity() {

    @SerializedName("content_info")
    var data: Data? = null

    class Data {
        @SerializedName("link")
        var link: String = ""

        @SerializedName("title")
        var title: String = ""

        /**
         * In seconds.
         */
        @SerializedName("duration")
        var duration: Long = 0

        @SerializedName("detail")
        var detail: Detail? = null

        @SerializedName("actions")
        var actions: List<ActionInfo>? = null
    }

    class Detail {
        @SerializedName("artist_name")
        var artistName: String? = null

        @SerializedName("album_name")
        var albumName: String? = null
    }
}
