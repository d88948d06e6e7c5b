/*
 * Pairs a list of photo URLs with a nullable next string.
 */
package app.music.info

import com.brivalor.service.`object`.PhotoUrl

data class UserPhotoInfo(
    val photos: List<PhotoUrl>,
    val next: String?
)
