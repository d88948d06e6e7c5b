/*
 * Gson model of a song-list reply: the response wraps one SongListInfo under content_info. That
 * info holds an owner with photo info, SongEntity tracks, a cover PhotoInfo, actions and artist
 * name strings.
 */
package discover.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo
import com.brivalor.api.commonentity.SongEntity

class SongListResponse: BaseEntity() {

    class SongListInfo {

        /**
         * The owner id is an Int here, unlike the String owner id in ContentInfoResponse.
         */
        class SongListOwner {
            class PersonPhotoInfo {
                @SerializedName("url")
                var url: String? = null

                @SerializedName("url_template")
                var urlTemplate: String? = null
            }

            @SerializedName("id")
            var id: Int = 0

            @SerializedName("type")
            var type: String? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("person_photo_info")
            var personPhotoInfo: PersonPhotoInfo? = null
        }

        /**
         * id and title default to empty strings rather than null when their keys are absent.
         */
        @SerializedName("id")
        var id: String = ""

        @SerializedName("title")
        var title: String = ""

        @SerializedName("owner")
        var owner: SongListOwner? = null

        @SerializedName("songs")
        var songs: List<SongEntity>? = null

        @SerializedName("cover")
        var cover: PhotoInfo? = null

        @SerializedName("actions")
        var actions: List<ActionInfo>? = null

        @SerializedName("artists")
        var artists: List<String>? = null
    }

    /**
     * Null when the reply has no content_info object.
     */
    @SerializedName("content_info")
    var contentInfo: SongListInfo? = null
}
