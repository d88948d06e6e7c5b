/*
 * Drives an Android Equalizer and BassBoost attached to an audio session, using the user's stored
 * equalizer mode and preset. applyEqualizer is the entry point: when the stored mode is 0 it only
 * opens a session through AudioEffectHelper, and otherwise it closes the helper's sessions and
 * applies a row of PitchTable band levels, adding bass boost for presets past the listed entries.
 * Both effects are created on first use, kept in fields and reused until released, so a new
 * session id takes effect only after releaseEqualizer or resetEqualizer.
 */
package app.audio3

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.util.Log
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.ResourceIds
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.AudioEffectHelper

class EqualizerUtil {
    /**
     * Created on first enable and released on disable, so it is non-null only while bass boost is
     * on.
     */
    private var bassBoost: BassBoost? = null
    private var equalizer: Equalizer? = null
    /**
     * Holds the array last passed to applyBandLevels, including any clamped values written back
     * into it.
     */
    private var bands: ShortArray? = null
    /**
     * Last requested bass boost state, kept so recreateBassBoost can rebuild the effect in the
     * same state.
     */
    private var enabled = false

    /**
     * Does nothing unless the helper reports that the equalizer panel can be shown.
     */
    private fun closeAudioEffectSession() {
        if (AudioEffectHelper.canShowEqualizerPanel(KKApp.appContext)) {
            AudioEffectHelper.closeAllSessions(KKApp.appContext)
        }
    }

    private fun openAudioEffectSession(audioSessionId: Int) {
        if (AudioEffectHelper.canShowEqualizerPanel(KKApp.appContext)) {
            KKDebug.info(TAG, "[openAudioEffectSession] AudioSessionId: $audioSessionId")
            AudioEffectHelper.openAudioEffectSession(KKApp.appContext, audioSessionId)
        }
    }

    private fun recreateBassBoost(audioSessionId: Int) {
        // Releasing and clearing the field makes setBassBoostEnabled build a fresh instance for
        // the given session when the stored flag is true; when it is false the effect simply stays
        // released.
        bassBoost?.release()
        bassBoost = null

        setBassBoostEnabled(audioSessionId, enabled)
    }

    private fun setBassBoostEnabled(audioSessionId: Int, enabled: Boolean) {
        this.enabled = enabled

        if (enabled) {
            // An existing instance is reused as is, so it stays bound to the session it was
            // created for.
            if (bassBoost == null) {
                bassBoost = BassBoost(PRIORITY, audioSessionId)
                KKDebug.info(TAG, "new BassBoost")
            }

            bassBoost?.run {
                setEnabled(true)
                if (strengthSupported) {
                    // 1000 is the top of the BassBoost strength range of 0 to 1000, so a supported
                    // effect runs at full strength.
                    setStrength(1000.toShort())
                    KKDebug.info(TAG, "BassBoost setStrength")
                }
            }
        } else {
            bassBoost?.release()
            bassBoost = null
        }
    }

    private fun applyEqualizerPreset(audioSessionId: Int, preset: Int) {
        // Example: with 5 entries, preset 2 turns bass boost off and applies rows[2], while preset
        // 5 or higher applies rows[0] and turns bass boost on.
        val presetCount = KKApp.appContext.resources
            .getStringArray(ResourceIds.ArrayRes.equalizer_setting_entries).size
        // A preset past the listed entries uses the first band levels plus bass boost
        if (preset >= presetCount) {
            applyBandLevels(audioSessionId, PitchTable.INSTANCE.rows[0])
            setBassBoostEnabled(audioSessionId, true)
        } else {
            setBassBoostEnabled(audioSessionId, false)
            applyBandLevels(audioSessionId, PitchTable.INSTANCE.rows[preset])
        }
    }

    private fun applyBandLevels(audioSessionId: Int, bands: ShortArray?) {
        // Stored before the try, so the field is updated even when creating or setting the effect
        // throws.
        this.bands = bands

        try {
            if (bands != null) {
                // A new Equalizer is enabled when it is created, and later calls only change its
                // band levels.
                if (equalizer == null) {
                    equalizer = Equalizer(PRIORITY, audioSessionId).apply { setEnabled(true) }
                    KKDebug.info(TAG, "new Equalizer")
                }

                equalizer?.run {
                    val bandCount = numberOfBands.toInt()
                    val minDb = bandLevelRange[0]
                    val maxDb = bandLevelRange[1]
                    KKDebug.info(TAG, "Equalizer minDb/maxDb: ${minDb.toInt()}/${maxDb.toInt()}")

                    var i = 0
                    // Stops at the shorter of the device band count and the array, so extra levels
                    // are ignored and bands past the array keep their current level.
                    while (i < bandCount && i < bands.size) {
                        // Clamp each level to the range the device supports
                        if (bands[i] > maxDb) {
                            bands[i] = maxDb
                        } else if (bands[i] < minDb) {
                            bands[i] = minDb
                        }

                        setBandLevel(i.toShort(), bands[i])
                        KKDebug.info(TAG, "Equalizer setBandLevel $i: ${bands[i].toInt()}")
                        i++
                    }

                    KKDebug.info(TAG, "Equalizer data $properties")
                }
            } else {
                // A null array tears the equalizer down instead of applying levels.
                releaseEqualizer()
            }
        } catch (e: Exception) {
            // Failures from the effect constructor or its setters are logged and otherwise
            // ignored, leaving whatever state was reached before the throw.
            KKDebug.warning(Log.getStackTraceString(e))
        }
    }

    private fun isEqualizerDisabled() = PreferenceManager2.userScopedStoreN.equalizerMode == 0

    fun restoreEqualizer(audioSessionId: Int) {
        // When the device supports an equalizer but the panel cannot be shown, mode is forced to 1
        // so applyEqualizer applies the preset in-app instead of opening a panel session.
        if (AudioEffectHelper.isEqualizerSupported() &&
            !AudioEffectHelper.canShowEqualizerPanel(KKApp.appContext)) {
            PreferenceManager2.userScopedStoreN.equalizerMode = 1
        }

        applyEqualizer(audioSessionId, PreferenceManager2.userScopedStoreN.equalizerPreset)
    }

    fun releaseEqualizer() {
        equalizer?.release()
        equalizer = null
        KKDebug.info(TAG, "release equalizer")
    }

    fun resetEqualizer(audioSessionId: Int) {
        // The equalizer is released first so applyEqualizer creates a new one for this session;
        // bass boost is then rebuilt with its last state before the stored preset is reapplied.
        releaseEqualizer()
        recreateBassBoost(audioSessionId)
        applyEqualizer(audioSessionId, PreferenceManager2.userScopedStoreN.equalizerPreset)
    }

    fun applyEqualizer(audioSessionId: Int, preset: Int) {
        // In mode 0 the in-app effects are not touched, so an equalizer or bass boost already set
        // up stays in place.
        if (isEqualizerDisabled()) {
            openAudioEffectSession(audioSessionId)
        } else {
            closeAudioEffectSession()
            applyEqualizerPreset(audioSessionId, preset)
        }
    }

    companion object {
        private const val PRIORITY = 0
        private const val TAG = "EqualizerUtil"
    }
}
