package com.brivalor.service.controller

import android.os.Bundle
import androidx.work.ListenableWorker
import com.brivalor.api.base.LoginStatusProvider
import kotlinx.coroutines.flow.SharedFlow
import app.playback.listener.LoginStateListener

interface PlaybackService : LoginStatusProvider {

    fun test()

    fun getPosition(): Long

    fun playTrack(listener: LoginStateListener)

    fun enqueueTrack(listener: LoginStateListener)

    fun seekTo(position: Long)

    fun skipNext()

    fun skipPrevious()

    fun stopPlayback()

    fun setShuffle(shuffle: Boolean)

    fun setRepeat(repeat: Boolean)

    fun pausePlayback()

    /**
     * Goes back online for an inactive user; the counterpart of pausePlayback.
     */
    fun resumePlayback()

    /**
     * Signs the current account out.
     */
    fun logout()

    /**
     * Fetches the account state again, as after a redeem or a purchase.
     */
    fun refreshAccount()

    /**
     * The account was put offline: the last logout reason is one of the offline ones.
     */
    fun isOfflineMode(): Boolean

    fun isPlaying(): Boolean

    fun isRepeating(): Boolean

    fun release()

    fun addOnReadyListener(listener: Runnable?)

    fun addOnCompleteListener(listener: Runnable)

    fun prepare()

    fun restoreState(dataBridge: Bundle)

    fun getStateFlow(): SharedFlow<PlaybackState>

    /**
     * The result callback pair. A failure reports both a numeric code and a message.
     */
    interface PlaybackListener {
        fun onSuccess()

        fun onFailure(errorCode: Int, errorMessage: String)
    }

    /**
     * Sealed, so a `when` over the states can be exhaustive without an else branch.
     */
    sealed class PlaybackState {
        /**
         * The object states carry no data, and each is a single instance.
         */
        object LoadingState : PlaybackState()

        object PlayingState : PlaybackState()

        object PausedState : PlaybackState()

        /**
         * Bundle does not override equals, so two Logout states holding different Bundle instances
         * compare unequal.
         */
        data class Logout(private val bundle: Bundle) : PlaybackState() {
            fun getPayload(): Bundle {
                return bundle
            }
        }

        object IdleState : PlaybackState()

        /**
         * Data class equality means two Error states with the same code compare equal.
         */
        data class Error(private val errorCode: Int) : PlaybackState() {
            fun getCode(): Int {
                return errorCode
            }
        }
    }

    fun init()

    /**
     * 設定為緩衝中狀態
     *
     * @param isBuffering 是否為緩衝中狀態
     */
    fun setBuffering(isBuffering: Boolean)

    fun setTitle(title: String?)

    fun setSource(source: String?, referer: String?)

    fun setListener(listener: PlaybackListener?)

    fun setErrorMessage(message: String)

    fun finish()

    fun cancel()

    /**
     * Suspends until a result is available. It may return null.
     */
    suspend fun awaitResult(): ListenableWorker.Result?

    fun runWithCallbacks(callback: Runnable, errorCallback: Runnable?, finishedCallback: Runnable?)
}
