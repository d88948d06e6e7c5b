/*
 * Adapts a PlaybackService to the PlayerRepository interface. Each method forwards to exactly one
 * controller call, and observeState exposes the controller's state flow directly. The only logic
 * of its own is in play, which hashes the password with MD5 unless the caller marks it as already
 * encrypted.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.domain.repository.PlayerRepository
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.PlaybackService
import kotlinx.coroutines.flow.SharedFlow

class WearLoginRepositoryImpl(private val loginController: PlaybackService) : PlayerRepository {

    /**
     * Read through to getStateFlow() on every access; nothing is cached here.
     */
    override fun observeState(): SharedFlow<PlaybackService.PlaybackState> = loginController.getStateFlow()

    override fun pause() {
        // The "[ Logout ]" log entry is written before prepare is called.
        KKDebug.info(TAG, "[ Logout ]")
        loginController.prepare()
    }

    override fun resume() {
        loginController.resumePlayback()
    }

    override fun load(accessToken: String) {
        loginController.setTitle(accessToken)
    }

    override fun play(uid: String, password: String, encrypted: Boolean) {
        // With encrypted true the password is passed on as given. With false,
        // CryptoUtils.md5Hash(password) is sent in its place.
        loginController.setSource(uid, if (encrypted) password else CryptoUtils.md5Hash(password))
    }

    companion object {
        private const val TAG = "WearLoginRepository"
    }

}
