/*
 * Turns a paged following-targets response into a FollowingTargetsInfo, holding the mapped entries
 * and a next-page cursor.
 */
package app.catalog.dto

import android.net.Uri
import app.music.info.FollowingTargetsInfo
import com.google.gson.annotations.SerializedName

data class FollowingTargetDataEntity(
    @SerializedName("data") val data: List<FollowingTargetEntity> = emptyList(),
    @SerializedName("paging") val paging: Paging? = null,
) {

    fun toPageEntity(): FollowingTargetsInfo {
        val followings = data.map(FollowingTargetEntity::toItemEntity)
        // Only an https "next" link carries the "after" cursor
        val cursor = paging?.next
            ?.takeIf { it.startsWith("https") }
            ?.let(Uri::parse)
            ?.getQueryParameter("after")
            .orEmpty()
        // The cursor is empty when paging or its next link is absent, the link is not https, or it
        // has no after parameter.
        return FollowingTargetsInfo(followings, cursor)
    }
}
