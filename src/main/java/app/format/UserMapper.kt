/*
 * Builds a UserProfile from a stored UserEntity, passing msno and nickname to the constructor and
 * copying the photo url, template and version.
 */
package app.format

import app.entity.UserEntity
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.UserProfile

object UserMapper {

    fun mapUser(entity: UserEntity): UserProfile {
        val user = UserProfile(entity.msno, entity.nickname)
        user.photoInfo = PhotoUrl(
            entity.photoInfo.url,
            entity.photoInfo.urlTemplate,
            entity.photoInfo.version
        )
        return user
    }
}
