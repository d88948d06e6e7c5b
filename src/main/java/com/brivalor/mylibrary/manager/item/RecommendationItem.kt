package com.brivalor.mylibrary.manager.item

/**
 * The "recommend for you" row of My Library and the cards it holds.
 */
data class RecommendationItem(
    val recInfoList: List<RecInfo> = emptyList(),
) {
    /**
     * One recommended card: the title shown under it and its cover image.
     */
    data class RecInfo(
        val title: String,
        val imageUrl: String,
    )
}
