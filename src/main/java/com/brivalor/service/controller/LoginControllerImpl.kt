package com.brivalor.service.controller

import android.os.Bundle
import androidx.work.ListenableWorker
import app.audio2.AppType
import app.playback.listener.LoginStateListener
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The Koin-bound face of the login logic: each member hands over to the LoginController object,
 * and the login events it sends are replayed to collectors of getStateFlow.
 */
class LoginControllerImpl(
    private val userInfo: UserInfo,
    private val playbackController: PlaybackController
) : PlaybackService {

    // The last state is replayed, so a collector that starts late still sees where login stands.
    private val stateFlow = MutableSharedFlow<PlaybackService.PlaybackState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val stateListener = object : LoginStateListener {
        override fun onLoginStarted() {
            stateFlow.tryEmit(PlaybackService.PlaybackState.LoadingState)
        }

        override fun onLoginCompleted() {
            stateFlow.tryEmit(PlaybackService.PlaybackState.IdleState)
        }

        override fun onOffline() {
            stateFlow.tryEmit(PlaybackService.PlaybackState.PausedState)
        }

        override fun onLogout(bundle: Bundle) {
            stateFlow.tryEmit(PlaybackService.PlaybackState.Logout(bundle))
        }

        override fun onLoginError(errorCode: Int) {
            stateFlow.tryEmit(PlaybackService.PlaybackState.Error(errorCode))
        }
    }

    override fun isLoggedIn(): Boolean = LoginController.isLoggedIn()

    override fun getSessionId(): String = LoginController.getSessionId()

    override fun test() = LoginController.reconnect()

    // The server's time of the last login, which saveServiceData keeps as the service's now time.
    override fun getPosition(): Long = PreferenceManager2.getLicensePreferences().nowTime

    override fun playTrack(listener: LoginStateListener) = LoginController.addListener(listener)

    override fun enqueueTrack(listener: LoginStateListener) = LoginController.removeListener(listener)

    override fun seekTo(position: Long) = PreferenceManager2.getLicensePreferences().setNowTime(position)

    override fun skipNext() = LoginController.loginWithKkau()

    override fun skipPrevious() = LoginController.setLeadingPageHandled(true)

    override fun stopPlayback() = LoginController.showGoOnlineDialog()

    override fun setShuffle(shuffle: Boolean) = userInfo.setShuffleEnabled(shuffle)

    override fun setRepeat(repeat: Boolean) = userInfo.setRepeatEnabled(repeat)

    override fun pausePlayback() = LoginController.goOffline()

    override fun resumePlayback() = LoginController.autoLogin()

    override fun logout() = LoginController.logout()

    override fun refreshAccount() = LoginController.reloginWithCallback(null)

    override fun isOfflineMode(): Boolean = KKApp.logoutReason in OFFLINE_REASONS

    override fun isPlaying(): Boolean = LoginController.isReloginRunning()

    override fun isRepeating(): Boolean = LoginController.isLoginRunning()

    override fun release() = LoginController.loginAsTrial()

    override fun addOnReadyListener(listener: Runnable?) = LoginController.addCompleteCallback(listener)

    override fun addOnCompleteListener(listener: Runnable) = LoginController.loginWithCallback(listener)

    override fun prepare() = LoginController.logout()

    override fun restoreState(dataBridge: Bundle) = LoginController.logoutWithBundle(dataBridge)

    override fun getStateFlow(): SharedFlow<PlaybackService.PlaybackState> = stateFlow

    // The start clears the listeners an earlier app left, then this app's face listens for the
    // life of the app.
    override fun init() {
        LoginController.init()
        LoginController.addListener(stateListener)
    }

    override fun setBuffering(isBuffering: Boolean) = LoginController.setLoggedIn(isBuffering)

    override fun setTitle(title: String?) = LoginController.loginWithToken(title)

    override fun setSource(source: String?, referer: String?) = LoginController.loginWithCredentials(source, referer)

    override fun setListener(listener: PlaybackService.PlaybackListener?) =
        LoginController.reloginWithCallback(listener?.let { toLoginCallback(it) })

    override fun setErrorMessage(message: String) = LoginController.loginWithKkid(message)

    override fun finish() = LoginController.release()

    override fun cancel() = LoginController.cancelLogin()

    override suspend fun awaitResult(): ListenableWorker.Result? = suspendCancellableCoroutine { continuation ->
        LoginController.reloginWithCallback(object : LoginController.LoginCallback {
            override fun onSuccess() {
                if (continuation.isActive) continuation.resume(ListenableWorker.Result.success())
            }

            override fun onFailure(errorType: Int, message: String) {
                if (continuation.isActive) continuation.resume(ListenableWorker.Result.failure())
            }
        })
    }

    override fun runWithCallbacks(callback: Runnable, errorCallback: Runnable?, finishedCallback: Runnable?) =
        LoginController.loginOrRun(callback, errorCallback, finishedCallback)

    private fun toLoginCallback(listener: PlaybackService.PlaybackListener) = object : LoginController.LoginCallback {
        override fun onSuccess() = listener.onSuccess()

        override fun onFailure(errorType: Int, message: String) = listener.onFailure(errorType, message)
    }

    private companion object {
        val OFFLINE_REASONS = setOf(AppType.OFFLINE, AppType.OFFLINE_TRIAL, AppType.OFFLINE_EXPIRED, AppType.OFFLINE_SUSPENDED)
    }
}
