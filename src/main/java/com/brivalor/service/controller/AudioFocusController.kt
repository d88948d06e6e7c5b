package com.brivalor.service.controller

import android.content.Context
import android.media.AudioManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.KKApp
import app.playback.listener.PlayerEventListener

/**
 * Holds the music stream's audio focus for one player at a time and tells that player when the
 * focus is lost, lost for a while, to be ducked under, or back.
 */
object AudioFocusController {
    private const val TAG = "AudioFocusController"

    interface AudioFocusListener {
        fun onFocusGain()
        fun onFocusLoss()
        fun onFocusLossTransient()
        fun onDuck()
    }

    private var focusListener: AudioFocusListener? = null

    /**
     * Players that follow the audio focus a car unit hands out (see CarModeController).
     */
    val listeners = ArrayList<PlayerEventListener>()

    private val audioManager: AudioManager
        get() = KKApp.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        val listener = focusListener ?: return@OnAudioFocusChangeListener
        KKDebug.info(TAG, "onAudioFocusChange: $focusChange")
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> listener.onFocusGain()
            AudioManager.AUDIOFOCUS_LOSS -> listener.onFocusLoss()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> listener.onFocusLossTransient()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> listener.onDuck()
        }
    }

    /**
     * The listener replaces the one that held the focus; true when the focus was granted.
     */
    fun requestFocus(listener: AudioFocusListener): Boolean {
        focusListener = listener
        val result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Only the listener that holds the focus gives it up.
     */
    fun abandonAudioFocus(listener: AudioFocusListener) {
        if (focusListener === listener) {
            audioManager.abandonAudioFocus(focusChangeListener)
            focusListener = null
        }
    }

    fun isHeadsetOn(): Boolean = audioManager.isWiredHeadsetOn || audioManager.isBluetoothA2dpOn
}
