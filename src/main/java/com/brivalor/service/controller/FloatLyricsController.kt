/*
 * Starts and stops a floating-lyrics service through intents, and passes enabled-state changes on
 * to registered listeners. Starting uses a foreground-service start with an explicit package, and
 * stopping sends a broadcast. setFloatLyricsEnabled stores the flag in user preferences before it
 * sends the start or stop intent. notifyEnabledChanged gives a Boolean to each listener's
 * onMuteChanged.
 */
package com.brivalor.service.controller

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.brivalor.service.preferences.PreferenceManager2

import app.playback.listener.MuteEventAdapter

object FloatLyricsController {

    const val EXTRA_AUTO_START = "auto_start_float_lyrics"
    const val EXTRA_AUTO_STOP = "auto_stop_float_lyrics"
    private const val ACTION_FLOAT_LYRICS = "com.brivalor.service.FLOAT_LYRICS"

    /**
     * Registered listeners in the order they were added; addListener keeps duplicates out.
     */
    private val floatLyricsListeners = ArrayList<MuteEventAdapter>()

    private object Holder {
        const val ZERO = 0
    }

    /**
     * Only type Holder.ZERO is acted on, and for it value must be a Boolean or the cast throws
     * ClassCastException; any other type is ignored.
     */
    private fun dispatchToListeners(type: Int, value: Any?) {
        for (i in 0 until floatLyricsListeners.size) {
            val listener = floatLyricsListeners[i]
            if (type == Holder.ZERO) {
                listener.onMuteChanged(value as Boolean)
            }
        }
    }

    fun addListener(floatLyricsListener: MuteEventAdapter) {
        if (!floatLyricsListeners.contains(floatLyricsListener)) {
            floatLyricsListeners.add(floatLyricsListener)
        }
    }

    /**
     * Accepts null; removing a listener that is not registered leaves the list unchanged.
     */
    fun removeListener(listener: MuteEventAdapter?) {
        floatLyricsListeners.remove(listener)
    }

    fun startFloatLyrics(context: Context) {
        context.apply {
            val intent = android.content.Intent().apply {
                action = ACTION_FLOAT_LYRICS
                // Setting the package limits the intent to this app's own components.
                `package` = packageName
                putExtra(EXTRA_AUTO_START, true)
            }
            // On Android 8 and later, a service started this way must call startForeground soon
            // after it starts.
            ContextCompat.startForegroundService(this, intent)
        }
    }

    fun stopFloatLyrics(context: Context) {
        context.sendBroadcast(android.content.Intent().apply {
            action = "STOP_FLOAT_LYRICS_SERVICE_REQUEST"
            putExtra(EXTRA_AUTO_STOP, true)
        })
    }

    fun setFloatLyricsEnabled(context: Context, enabled: Boolean) {
        // The preference is written first, so it holds the new value whichever intent follows.
        PreferenceManager2.getUserScopedStoreN().isFloatLyrics = enabled

        context.apply {
            val intent = android.content.Intent().apply {
                `package` = packageName
            }

            // Unlike startFloatLyrics, this start intent carries no EXTRA_AUTO_START extra.
            if (enabled) {
                intent.action = ACTION_FLOAT_LYRICS
                ContextCompat.startForegroundService(this, intent)
            } else {
                intent.action = "STOP_FLOAT_LYRICS_SERVICE_REQUEST"
                sendBroadcast(intent)
            }
        }
    }

    fun notifyEnabledChanged(enabled: Boolean) {
        dispatchToListeners(Holder.ZERO, enabled)
    }

}
