/*
 * Podcast cover key: both the cache path and the cache key come from the podcast id.
 */
package com.brivalor.service.image

import com.brivalor.service.util.CacheUtils

class PodcastCacheTreat(val id: String, override val imageUrl: String) : CacheTreat(imageUrl) {

    override val cachePath: String
        get() = CacheUtils.getPodcastCoverPath(id)

    override val cacheKey: String
        get() = id

}
