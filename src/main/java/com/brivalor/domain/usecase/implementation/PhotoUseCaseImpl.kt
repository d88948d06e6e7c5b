/*
 * Picks which msno value to use before asking the recommend repository for photo pages or a feed
 * refresh. It uses the encrypted msno when present, otherwise a value obtained from the session
 * repository for the decrypted one.
 */
package com.brivalor.domain.usecase.implementation

import app.audio2.TrackingKey
import app.media.Msno
import app.music.info.UserPhotoInfo
import com.brivalor.domain.repository.RecommendRepository
import com.brivalor.domain.repository.SessionRepository
import com.brivalor.domain.usecase.PlayerStreamUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge

@ExperimentalCoroutinesApi
class PhotoUseCaseImpl(
    private val photoRepository: RecommendRepository,
    private val encryptDecryptRepository: SessionRepository
) : PlayerStreamUseCase {

    override fun observeStream(msno: Msno, from: Int, prTitle: String?): Flow<UserPhotoInfo> {
        // A non-null prTitle is tried first through observeRecommended, and from is not passed on
        // that path.
        return prTitle?.let { photoRepository.observeRecommended(it) } ?: if (msno.encryptedMsno.isEmpty()) {
            // flatMapMerge starts one page request for each value the lookup emits and merges
            // their results without waiting for earlier ones to finish.
            encryptDecryptRepository.observeTitle(msno.decryptedMsno.toString(), TrackingKey.MSNO)
                .flatMapMerge { photoRepository.observePage(it, from) }
        } else {
            photoRepository.observePage(msno.encryptedMsno, from)
        }
    }

    /**
     * This uses the same msno resolution as observeStream: the encrypted value directly,
     * otherwise one looked up from the decrypted value.
     */
    override fun reportPlayback(msno: Msno, photoId: String): Flow<Unit> = if (msno.encryptedMsno.isEmpty()) {
        encryptDecryptRepository.observeTitle(msno.decryptedMsno.toString(), TrackingKey.MSNO)
            .flatMapMerge { photoRepository.refreshFeed(it, photoId) }
    } else {
        photoRepository.refreshFeed(msno.encryptedMsno, photoId)
    }
}
