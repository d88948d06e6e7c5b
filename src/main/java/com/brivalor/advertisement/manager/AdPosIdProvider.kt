/*
 * Builds the ad position entries for the interstitial slot. The position id comes from the media
 * link provider for the orientation last given to configure. Until configure runs, the flag stays
 * false.
 */
package com.brivalor.advertisement.manager

import app.ad.AdType
import app.ads.MediaLinkAdProvider

class AdPosIdProvider(private val advertisementProvider: MediaLinkAdProvider) {

    private var isPortrait: Boolean = false
    private var enabled: Boolean = true

    /**
     * Each call yields exactly one item and re-reads isPortrait, so later configure calls change
     * the result.
     */
    fun getAdPosItems(): List<AdPosIdItem> = listOf(
        AdPosIdItem(
            adType = AdType.Interstitial,
            isPortrait = isPortrait,
            posId = advertisementProvider.getPositionId(isPortrait),
        )
    )

    fun configure(isPortrait: Boolean, enabled: Boolean): AdPosIdProvider {
        this.enabled = enabled
        this.isPortrait = isPortrait
        return this
    }

    data class AdPosIdItem(
        val adType: AdType,
        val isPortrait: Boolean,
        val posId: String,
        var errorType: MediaLinkAdProvider.ErrorType? = null,
    )
}
