/*
 * Opens, closes and shows platform audio-effect control sessions by sending broadcast intents or
 * launching the system equalizer panel. Every opened or shown session id is recorded in a shared
 * list so that closeAllSessions can later close them all. Both support checks reject the same
 * excluded device models.
 */
package com.brivalor.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.audiofx.AudioEffect
import android.os.Build
import java.util.concurrent.CopyOnWriteArrayList

object AudioEffectHelper {

    private val mAudioSessionIds = CopyOnWriteArrayList<Int>()

    @JvmStatic
    fun closeAudioEffectSession(ctx: Context, sessionId: Int) {
        // Removes only the first matching entry, and the close broadcast goes out even for an id
        // that was never recorded.
        mAudioSessionIds.remove(sessionId)
        val intent = Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION)
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId)
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, ctx.packageName)
        ctx.sendBroadcast(intent)
    }

    @JvmStatic
    fun showEqualizerPanel(activity: Activity, sessionId: Int) {
        mAudioSessionIds.add(sessionId)

        val effects = Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL)
        effects.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId)
        effects.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, activity.packageName)
        activity.startActivityForResult(effects, 2)
    }

    @JvmStatic
    fun canShowEqualizerPanel(ctx: Context?): Boolean {
        // False for a null context, an excluded model, or when no activity handles the panel
        // intent, in which case starting it would throw.
        return ctx != null && !isUnsupportedDevice() && Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL).resolveActivity(ctx.packageManager) != null
    }

    @JvmStatic
    fun isEqualizerSupported(): Boolean {
        return if (isUnsupportedDevice()) {
            false
        } else {
            try {
                Class.forName("android.media.audiofx.Equalizer")
                return true
            } catch (e: ClassNotFoundException) {
                false
            } catch (e: Error) {
                false
            }
        }
    }

    // Device models on which audio effects are disabled
    private fun isUnsupportedDevice(): Boolean {
        return Build.MODEL.contains("rk3399-mid-rx200t") || Build.MODEL.contains("rk3399-mid-lc200")
    }

    @JvmStatic
    fun openAudioEffectSession(ctx: Context, sessionId: Int) {
        mAudioSessionIds.add(sessionId)
        val effects = Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
        effects.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId)
        effects.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, ctx.packageName)
        ctx.sendBroadcast(effects)
    }

    fun closeAllSessions(ctx: Context) {
        // Iteration runs over a snapshot of the copy-on-write list, so removals inside
        // closeAudioEffectSession don't disturb it, and an id recorded twice is closed twice.
        for (i in mAudioSessionIds) {
            closeAudioEffectSession(ctx, i)
        }
    }
}
