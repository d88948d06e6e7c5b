/*
 * Runs a QR-code login: attach requests a code on the IO dispatcher and publishes it, or the
 * failure's error code, through a state flow that starts as Loading. It then polls every five
 * seconds for a token, hands it to the player repository, and restarts the flow when the code
 * expires, using the scope saved by the last attach. Playback calls and events go through to the
 * player repository.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.domain.repository.PlayerRepository
import com.brivalor.domain.repository.QrLoginRepository
import com.brivalor.domain.usecase.PlayerControlUseCase
import com.brivalor.service.controller.PlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.result.Result2 as Result

class WearLoginUseCaseImpl(
    private val wearLoginRepository: PlayerRepository, private val oAuthRepository: QrLoginRepository
) : PlayerControlUseCase {
    /**
     * Starting as Loading means observers get a value before the first request finishes.
     */
    private val tokenStateFlow by lazy { MutableStateFlow<Result<String>>(Result.Loading) }
    private val tokenState = tokenStateFlow.asStateFlow()
    override fun observeState() = tokenState
    override fun observeEvents(): SharedFlow<PlaybackService.PlaybackState> {
        return wearLoginRepository.observeState()
    }

    override fun attach(coroutineScope: CoroutineScope) {
       attachScope = coroutineScope
       // Polling and the expiry timer run as children of this job, so cancelling it stops them too
       // and leaves one login flow running.
       qrLoginJob?.cancel()
        qrLoginJob = coroutineScope.launch(Dispatchers.IO) {
            oAuthRepository.requestLoginWithQrCode(System.currentTimeMillis()).let {
                if (it is Result.Success) {
                    val qrData = it.data
                    tokenStateFlow.value = Result.Success(qrData.qrCode)
                    scheduleForRefreshJob(this, qrData.expiresAt)
                    fetchAccessToken(this) { token ->
                        wearLoginRepository.load(token)
                        // Cancelling the login job here also stops the pending expiry timer, so no
                        // new QR code is requested after login.
                        qrLoginJob?.cancel()
                    }
                }
                if (it is Result.Failure) {
                    tokenStateFlow.value = Result.Failure(it.errorCode)
                }
            }
        }
    }
    private var qrLoginJob: Job? = null
    private var refreshJob: Job? = null
    private var attachScope: CoroutineScope? = null


    private fun fetchAccessToken(coroutineScope: CoroutineScope, loadToken: (String) -> Unit) {
        refreshJob?.cancel()
        refreshJob = coroutineScope.launch {
            // Polls for the access token every 5 seconds until this job is cancelled.
            while (isActive) {
                val token = oAuthRepository.requestQrCode()
                if (token != null) {
                    loadToken(token)
                    // The loop ends when the next delay throws cancellation, so no further request
                    // is made.
                    refreshJob?.cancel()
                }
                delay(5000L)
            }
        }
    }



    // Restarts the QR code login once the current code expires.
    private fun scheduleForRefreshJob(coroutineScope: CoroutineScope, whenExpires: Long) {
        coroutineScope.launch {
            // A non-positive wait returns at once, so an expired code restarts immediately; an
            // expiry 60000 ms ahead waits 60 seconds.
            delay(whenExpires - System.currentTimeMillis())
            attachScope?.let { attach(it) }
        }
    }

    override fun play(uid: String, password: String, isPlaylist: Boolean) {
        this.wearLoginRepository.play(uid, password, isPlaylist)
    }

    override fun pause() {
        this.wearLoginRepository.resume()
    }

    override fun stop() {
        this.wearLoginRepository.pause()
    }
}
