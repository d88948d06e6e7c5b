/*
 * Maps a Gson-parsed page of followed artists into a FollowingTargetsInfo by converting each entry
 * with toArtistItem and reducing the paging link to a bare cursor string.
 */
package app.catalog.dto

import android.net.Uri
import app.music.info.FollowingTargetsInfo
import com.google.gson.annotations.SerializedName

data class FollowingArtistDataEntity(
    @SerializedName("data") val data: List<FollowingArtistEntity> = listOf(),
    @SerializedName("paging") val paging: Paging? = null,
    @SerializedName("meta") val meta: Meta? = null,
) {
    /**
     * An empty data list yields an empty item list, and a null paging, null next or missing
     * parameter each give an empty cursor.
     */
    fun toArtistPage(): FollowingTargetsInfo {
        return FollowingTargetsInfo(
            data.map { it.toArtistItem() },
            // Next-page cursor: the "after" query parameter of an https paging link, else empty.
            paging?.next?.let {
                // A next link whose query holds after=abc yields abc; any value not starting with
                // https, even http, yields empty.
                if (it.startsWith("https")) {
                    Uri.parse(it).getQueryParameter("after") ?: ""
                } else {
                    ""
                }
            } ?: "")
    }
}
