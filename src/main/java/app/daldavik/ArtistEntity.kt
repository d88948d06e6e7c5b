/*
 * A Gson-mapped artist record holding an id, a content id, a name and photo info from the matching
 * JSON keys.
 */
package app.daldavik

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

data class ArtistEntity(
    @SerializedName("id")
    var id: String,
    @SerializedName("content_id")
    var contentId: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("photo_info")
    var photo: PhotoInfo
)
