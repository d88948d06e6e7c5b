/*
 * Gson model of an entity whose content info holds an id, a title, a cover photo and actions.
 */
package discover.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

class RunwayEntity : BaseEntity() {

    @SerializedName("content_info")
    var contentInfo: ContentInfo? = null

    class ContentInfo {
        @SerializedName("id")
        var id: String = ""

        @SerializedName("title")
        var title: String = ""

        @SerializedName("cover")
        var cover: PhotoInfo? = null

        /**
         * Left null when the actions key is absent.
         */
        @SerializedName("actions")
        var actions: List<ActionInfo>? = null
    }
}
