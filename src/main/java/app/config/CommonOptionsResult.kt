/*
 * Holds a flat, mutable bundle of option values, mostly boolean switches plus a few numbers, lists
 * and nullable objects, each with a default so an instance can be built empty and filled in later.
 */
package app.config

import com.brivalor.service.`object`.AudioQualityOption
import com.brivalor.service.`object`.AudioRecognizerConfig
import com.brivalor.service.`object`.GPTEntrance

/**
 * As a data class it gets equals, hashCode, copy and toString over all nineteen properties; both
 * Int fields default to -1, and each instance starts with its own fresh empty ArrayLists.
 */
data class CommonOptionsResult(
    var isAutoSubscribe: Boolean = false,
    var isSponsorSupported: Boolean = false,
    var adjustNorv: Boolean = false,
    var alsoListenedSwitch: Boolean = false,
    var autoPlaySwitch: Boolean = false,
    var lyricsStorySharingSwitch: Boolean = false,
    var lyricsEditorSwitch: Boolean = false,
    var podcastSwitch: Boolean = false,
    var myLibRecommendationSwitch: Boolean = false,
    var norvValue: Float = 0.0f,
    var minSponsorVersionSupported: Int = -1,
    var audioRecognitionList: ArrayList<AudioRecognizerConfig> = ArrayList(),
    var audioQualityOptions: ArrayList<AudioQualityOption> = ArrayList(),
    var showFansBadge: Boolean = false,
    var showEventBadge: Boolean = false,
    var adFallback: CardContent? = null,
    var adServiceName: String = "",
    var adServiceMinimumSupportVersion: Int = -1,
    var gptEntrance: GPTEntrance? = null
)
