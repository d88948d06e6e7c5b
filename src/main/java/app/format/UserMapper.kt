package app.format

import app.entity.UserEntity
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.UserProfile

object UserMapper {

    /**
     * Builds a profile from the id and nickname, then copies photo version, url and identifier.
     */
    fun mapUser(entity: UserEntity): UserProfile {
        val user = UserProfile(entity.msnoValue, entity.nicknameValue)
        user.photoInfo = PhotoUrl(
            entity.photoInfoValue.version,
            entity.photoInfoValue.url,
            entity.photoInfoValue.identifier
        )
        return user
    }
}
