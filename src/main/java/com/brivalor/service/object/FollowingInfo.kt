/*
 * Holds a followed item's id, name and image URL, with id defaulting to -1.
 */
package com.brivalor.service.`object`

data class FollowingInfo(
    var id: Long = -1,
    var name: String = "",
    var imageUrl: String = ""
)
