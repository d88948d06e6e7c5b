/*
 * A Gson-mapped badge summary with an id, a type, a name and avatar photo info; toBadgeView passes
 * this whole entity to the UserBadge constructor.
 */
package app.daldavik

import model.UserBadge
import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

data class FansBadgeEntity(
    @SerializedName("id")
    var id: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("avatar_photo_info")
    var photo: PhotoInfo,
) {
    fun toBadgeView(): UserBadge = UserBadge(this)
}
