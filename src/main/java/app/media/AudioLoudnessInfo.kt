/*
 * Serializable pair of a quality label and a loudness factor, 1 by default.
 */
package app.media

import java.io.Serializable

data class AudioLoudnessInfo(
    val quality: String,
    val loudness: Float = 1f
) : Serializable
