/*
 * Maps audio quality tiers to their labels, numeric codes, bitrates and download-source names, and
 * ranks them for picking and comparing qualities. The ranking comes from the private ascending
 * list, used by fromTrack, findFallback and isUpgrade; min instead uses declaration order, where
 * TYPE_UNKNOWN comes first.
 */
package app.audio2

import api.entity.TicketResultEntity
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.AudioQualityUtils

enum class AudioQuality(
    val bitrate: Int,
    val label: String,
    val code: Int
) {
    TYPE_UNKNOWN(-1, "Unknown", -1),
    TYPE_128K(128000, "128k", 2),
    TYPE_192K(192000, "192k", 5),
    TYPE_320K(320000, "320k", 0),
    /**
     * The hifi and hires tiers share bitrate 1411000, so bitrate alone cannot tell them apart; use
     * label or code.
     */
    TYPE_HIFI_16BIT(1411000, "hifi", 3),
    TYPE_HIRES_24BIT(1411000, "hires", 6);

    companion object {
        /**
         * Ascending order, lowest first; TYPE_UNKNOWN is left out, so indexOf gives -1 for it.
         */
        private val orderedQualities = listOf(
            TYPE_128K,
            TYPE_192K,
            TYPE_320K,
            TYPE_HIFI_16BIT,
            TYPE_HIRES_24BIT,
        )

        @JvmStatic
        fun fromLabel(option: String): AudioQuality {
            // Exact, case-sensitive label match; any other string, e.g. "HIFI", yields
            // TYPE_UNKNOWN.
            return when (option) {
                TYPE_128K.label -> TYPE_128K
                TYPE_192K.label -> TYPE_192K
                TYPE_320K.label -> TYPE_320K
                TYPE_HIFI_16BIT.label -> TYPE_HIFI_16BIT
                TYPE_HIRES_24BIT.label -> TYPE_HIRES_24BIT
                else -> TYPE_UNKNOWN
            }
        }

        @JvmStatic
        fun fromCode(code: Int): AudioQuality {
            return when (code) {
                2 -> TYPE_128K
                5 -> TYPE_192K
                0 -> TYPE_320K
                3 -> TYPE_HIFI_16BIT
                6 -> TYPE_HIRES_24BIT
                else -> TYPE_UNKNOWN
            }
        }

        /**
         * Code 4 has a name here but no matching constant, so fromCode(4) gives TYPE_UNKNOWN.
         */
        fun toDownloadCode(code: Int): String {
            return when (code) {
                2 -> "mp3_128k_kkdrm1"
                4 -> "mp3_128k_chromecast"
                5 -> "mp3_192k_kkdrm1"
                0 -> "aac_320k_m4a_kkdrm1"
                3 -> "flac_16_kkdrm1"
                6 -> "flac_24_download_kkdrm"
                else -> ""
            }
        }

        /**
         * 從一個 [Track] 取出該支歌曲的最高音質
         */
        @JvmStatic
        fun fromTrack(track: Track): AudioQuality {
            // Reversing makes the search try the highest tier first, so a track listing "128k" and
            // "320k" yields TYPE_320K; if none match, the default applies.
            return orderedQualities
                .reversed()
                .find { track.audioQualities.contains(it.label) }
                ?: AudioQualityUtils.getDefaultAudioQuality()
        }

        fun findFallback(
            targetQuality: AudioQuality,
            list: MutableList<TicketResultEntity.UrlListEntity>?
        ): AudioQuality {
            if (list == null) {
                return AudioQualityUtils.getDefaultAudioQuality()
            }

            // Starts one tier below the target: TYPE_320K (index 2) gives 1, so TYPE_192K is
            // tried, then TYPE_128K. TYPE_128K gives -1 and TYPE_UNKNOWN gives -2.
            val targetIndex = orderedQualities
                .indexOf(targetQuality)
                .dec()

            // 代表傳進來的就是最低音質
            if (targetIndex < 0) {
                return AudioQualityUtils.getDefaultAudioQuality()
            }

            for (i in targetIndex downTo 0) {
                val quality = orderedQualities[i]
                val source = list
                    .find { it.name == toDownloadCode(quality.code) }
                // An entry counts only if its url is non-null and non-empty; otherwise the next
                // lower tier is tried.
                if (source?.url?.isNotEmpty() == true) {
                    return quality
                }
            }

            return AudioQualityUtils.getDefaultAudioQuality()
        }

        @JvmStatic
        fun min(qualityA: AudioQuality, qualityB: AudioQuality): AudioQuality {
            // Compares declaration ordinals, so TYPE_UNKNOWN is lower than every other tier and
            // min(TYPE_UNKNOWN, TYPE_320K) returns TYPE_UNKNOWN.
            return AudioQuality.values()[minOf(qualityA.ordinal, qualityB.ordinal)]
        }

        @JvmStatic
        fun isUpgrade(origin: AudioQuality, target: AudioQuality): Boolean {
            // TYPE_UNKNOWN gets index -1, so any known target counts as an upgrade from it, and
            // TYPE_UNKNOWN as a target never does.
            val originIndex = orderedQualities.indexOf(origin)
            val targetIndex = orderedQualities.indexOf(target)
            return targetIndex > originIndex
        }
    }
}
