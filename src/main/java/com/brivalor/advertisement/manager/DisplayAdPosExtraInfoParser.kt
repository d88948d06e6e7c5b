package com.brivalor.advertisement.manager

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.library.utils.KKDebug

internal object DisplayAdPosExtraInfoParser {
    private const val MANUAL_SKIP_TYPE = "manual"
    private const val AUTO_CLOSE_SKIP_TYPE = "auto_close"

    internal const val DEFAULT_SKIP_TYPE = AUTO_CLOSE_SKIP_TYPE
    internal const val AUTO_CLOSE_DURATION_SECONDS = 5L

    /**
     * Never throws on missing input: null or empty text makes Gson return null, so the all-default
     * entity is used and the result is AUTO_CLOSE with 5 seconds.
     */
    fun parseSkipInfo(rawExtraInfo: String?): DisplayAdSkipInfo {
        val posExtraInfo =
            Gson().fromJson(rawExtraInfo.orEmpty(), DisplayAdPosExtraInfoEntity::class.java)
                ?: DisplayAdPosExtraInfoEntity()

        KKDebug.debug("[DisplayAd] PosExtraInfo: ${rawExtraInfo}, entity: $posExtraInfo")

        // An empty display_auto_close list also falls back to the default type.
        val closeType =
            posExtraInfo.displayAutoClose.firstOrNull() ?: DEFAULT_SKIP_TYPE
        val durationString =
            posExtraInfo.displayDuration?.firstOrNull()

        // A parsed duration always wins; otherwise auto-close falls back to the default
        // duration and any other type to 0.
        val durationSeconds = durationString?.toLongOrNull()
            ?: if (closeType == AUTO_CLOSE_SKIP_TYPE) AUTO_CLOSE_DURATION_SECONDS else 0L
        val type = when (closeType) {
            AUTO_CLOSE_SKIP_TYPE -> DisplayAdSkipInfo.DisplayAdSkipType.AUTO_CLOSE
            MANUAL_SKIP_TYPE -> DisplayAdSkipInfo.DisplayAdSkipType.MANUAL
            else -> DisplayAdSkipInfo.DisplayAdSkipType.AUTO_CLOSE
        }

        return DisplayAdSkipInfo(
            type = type,
            duration = durationSeconds,
        )
    }

    data class DisplayAdPosExtraInfoEntity(
        @SerializedName("display_auto_close")
        val displayAutoClose: List<String> = listOf(DEFAULT_SKIP_TYPE),
        @SerializedName("display_duration")
        val displayDuration: List<String>? = emptyList(),
    )

    /**
     * duration is in seconds.
     */
    data class DisplayAdSkipInfo(
        val type: DisplayAdSkipType,
        val duration: Long,
    ) {
        enum class DisplayAdSkipType {
            AUTO_CLOSE,
            MANUAL,
        }
    }
}
