/*
 * Loads featured content page by page. Each loadMore cancels a still-running request and starts a
 * new FeaturedApi call for the stored featuredUri, five items at a time. Pages and error codes go
 * to the single FeaturedListener. Call setFeaturedUri before loadMore, because the request reads
 * the URI when it is created.
 */
package com.brivalor.discover.model

import app.card.FeaturedInfo
import com.brivalor.api.implementation.discover.FeaturedApi
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.AudioQualityUtils

class FeaturedManager(private val user: UserInfo) {
    companion object {
        private const val pageSize = 5
        private const val retryLimit = 3
    }

    private var request: FeaturedApi? = null
    private var listener: FeaturedListener? = null
    private var featuredUri: String = ""

    interface FeaturedListener {
        fun onFeaturedPage(featured: FeaturedInfo, hasOffset: Boolean)
        fun onFeaturedFail(code: Int)
    }

    /**
     * hasOffset is captured and handed back unchanged with each page; refresh stays false for
     * every call shown.
     */
    private fun createRequest(refresh: Boolean = false, hasOffset: Boolean = false): FeaturedApi {
        return FeaturedApi(featuredUri, refresh)
            .setAlgorithm(PreferenceManager2.getAppPreferences().getDiscoverAlgorithm())
            .setAvailableAudioQuality(AudioQualityUtils.toOptionString(user.albumList))
            .setSuccessListener { featured ->
                listener?.onFeaturedPage(featured, hasOffset)
            }
            .setErrorListener { errorCode, _ ->
                listener?.onFeaturedFail(errorCode)
            }
    }

    fun loadMore(offset: String) {
        // Only a previous request that is still running gets cancelRequest() before being
        // replaced.
        val request = request?.let {
            if (it.isRunning) it else null
        }
        request?.cancelRequest()

        // The hasOffset flag is true when offset is empty or blank. The new request replaces the
        // field whether or not the old one was cancelled.
        this.request = createRequest(hasOffset = offset.isBlank())
            .setLimit(pageSize)
            .setOffset(offset)
            .start()
    }

    fun setFeaturedUri(featuredUri: String) {
        this.featuredUri = featuredUri
    }

    fun setListener(listener: FeaturedListener) {
        this.listener = listener
    }
}
