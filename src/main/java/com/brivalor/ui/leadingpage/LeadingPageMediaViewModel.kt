package com.brivalor.ui.leadingpage

import android.media.MediaPlayer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class LeadingPageMediaViewModel : ViewModel() {

    companion object {
        private const val TAG = "LeadingPageMediaViewModel"

        /**
         * In MediaPlayer position units, milliseconds.
         */
        private const val THUMBNAIL_HIDE_POSITION = 10L
    }

    private val muteState = MutableStateFlow(true)
    val muteFlow = muteState.asStateFlow()
    private val hideThumbnailSignal = MutableSharedFlow<Unit>()
    val hideThumbnailSignalFlow = hideThumbnailSignal.asSharedFlow()
    /**
     * -1 means the countdown has not started.
     */
    private val countdownSeconds = MutableStateFlow(-1L)
    val countdownSecondsFlow = countdownSeconds.asStateFlow()
    private val closeButtonVisible = MutableStateFlow(false)
    val closeButtonVisibleFlow = closeButtonVisible.asStateFlow()


    /**
     * Each call starts its own countdown. For example, 3 emits 3, 2, 1 one second apart, then
     * shows the close button; the value is left at 1, never 0. A value of 0 or less shows the
     * close button at once.
     */
    fun countdownToShowVideoModeCloseButton(seconds: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            var time = seconds
            while (time > 0) {
                countdownSeconds.emit(time)
                delay(1.seconds)
                time--
            }
            closeButtonVisible.emit(true)
        }
    }

    fun hideVideoThumbnail(player: MediaPlayer?) {
        viewModelScope.launch {
            flow {
                while (true) {
                    // Polls about every millisecond on the main thread until the position passes
                    // the threshold.
                    delay(1)
                    // The player can throw when read in the wrong state; that case is treated as
                    // an unavailable position.
                    val currentPosition = try {
                        player?.currentPosition ?: -1
                    } catch (e: Exception) {
                        KKDebug.warning(
                            TAG,
                            e.stackTraceToString()
                        )
                        -1
                    }
                    // Stop polling once playback has advanced far enough or the position is unavailable
                    if (currentPosition >= THUMBNAIL_HIDE_POSITION || currentPosition == -1) {
                        KKDebug.debug(TAG, "hideVideoThumbnail -> currentPosition = $currentPosition")
                        emit(currentPosition)
                        break
                    }
                }
            }
                .flowOn(Dispatchers.Main)
                .collect {
                    // Only a real position sends the hide-thumbnail signal. It has no replay, so
                    // with no collector the signal is lost.
                    if (it > -1) {
                        hideThumbnailSignal.emit(Unit)
                    }
                }
        }
    }

    fun setVideoMute(mute: Boolean) {
        viewModelScope.launch {
            muteState.emit(mute)
        }
    }

    fun toggleVideoMuteSound() {
        viewModelScope.launch {
            val toMute = !muteState.value
            muteState.emit(toMute)
        }
    }

}
