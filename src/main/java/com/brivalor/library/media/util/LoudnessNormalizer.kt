/*
 * Turns a track's measured loudness into a playback volume. normalizeAndNotify asks
 * getNormalizedVolume for a gain. That method picks a quality key from the track's playback type,
 * reloads loudness entries from the library when the track has none, and converts the matching
 * entry with loudnessToVolume. The result is written to the track's normalizedVolume; a
 * LoudnessException instead leaves that field unchanged and fires the optional callback.
 */
package com.brivalor.library.media.util

import com.brivalor.library.media.MediaTrack
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.LibraryManager as MediaLibraryController
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp
import kotlin.jvm.JvmOverloads
import kotlin.math.pow

object LoudnessNormalizer {

    private val TAG: String = LoudnessNormalizer::class.java.simpleName

    // Scale applied to the computed gain
    private const val GAIN_SCALE = 1.0f

    class LoudnessException(val type: ErrorType, override val message: String) : Exception(message) {
        companion object {
            enum class ErrorType {
                TRACK_ERROR,
                LOUDNESS_ERROR
            }
        }
    }

    /**
     * Several playback types share one key, and a null track or an unmapped type falls to the else
     * branch.
     */
    private fun MediaTrack?.getQualityKey(): String = when (this?.playBackType) {
        0 -> "aac-320"
        1 -> "aac-320"
        2 -> "mp3-192"
        4 -> "mp3-192"
        5 -> "mp3-192"
        3 -> "hifi"
        6 -> "hires"
        else -> ""
    }

    // Handle the loudness normalization calculation range.
    fun loudnessToVolume(loudness: Float): Float {
        // Gain is measured against a -13 LUFS target: -7 gives 10^(-6/20) ≈ 0.50, while -20 gives
        // about 2.24, which the clamp below caps at 1.0, so tracks quieter than the target play at
        // full volume.
        val gain = 10.0.pow((-13 - loudness) / 20.0).toFloat()
        return (gain * GAIN_SCALE).coerceIn(0f, 1.0f)
    }

    @Throws(LoudnessException::class)
    fun getNormalizedVolume(track: MediaTrack?): Float {

        val normalizeGain: Float

        if (track is Track) {
            val quality = track.getQualityKey()
            // Reload the loudness info from the media library when it is missing.
            if (track.loudnessInfoList.isEmpty()) {
                // If the library manager or the stored track is absent, the list stays empty and
                // the lookup below throws LOUDNESS_ERROR.
                KKApp.libraryManager?.getTrack(track.id)?.let {
                    track.loudnessInfoList = it.loudnessInfoList
                }
            }
            KKDebug.debug(TAG, "track: ${track.id}, ${track.name}, audio loudness info: ${track.loudnessInfoList}")
            track.loudnessInfoList.find { it.quality == quality }?.loudness?.let { lufs ->
                normalizeGain = loudnessToVolume(lufs)
                KKDebug.debug(TAG, "quality: $quality, loudness: $lufs, normalized volume: $normalizeGain")

                return normalizeGain
            } ?: run {
                throw LoudnessException(
                    LoudnessException.Companion.ErrorType.LOUDNESS_ERROR,
                    "Can't find loudness info for $quality"
                )
            }
        } else {
            throw LoudnessException(
                LoudnessException.Companion.ErrorType.TRACK_ERROR,
                ""
            )
        }
    }

    @JvmOverloads
    fun normalize(track: MediaTrack?) {
        normalizeAndNotify(track = track)
    }

    @JvmOverloads
    fun normalizeAndNotify(track: MediaTrack?, callback: (() -> Unit)? = null) {
        track?.let {
            try {
                // A null track is skipped without any log or callback; the callback runs only on
                // failure, never after a successful update.
                it.normalizedVolume = getNormalizedVolume(it)
            } catch (e: LoudnessException) {
                KKDebug.error(TAG, "${e.type}, ${e.message}")
                callback?.invoke()
            }
        }
    }
}
