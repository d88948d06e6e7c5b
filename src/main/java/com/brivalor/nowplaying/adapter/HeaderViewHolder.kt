package com.brivalor.nowplaying.adapter

import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.databinding.LyricsSponsoredBannerBinding

class HeaderViewHolder(private val binding: LyricsSponsoredBannerBinding) : BaseLyricsViewHolder(binding.root) {
    // Decorates the banner only while the header has not been bound yet
    fun applyTheme(themeFactory: ThemeDecorator, headerBound: Boolean) {
        // headerBound is cleared by the adapter when isHeaderVisible changes or resetHeaderBound
        // is called, so the banner is decorated again then.
        if (!headerBound) themeFactory.decorateNowPlayingBanner(binding.layout)
    }

}
