/*
 * Artist photo key: its cache path comes from the artist id and size, its cache key is the id, and
 * its disk key is the URL.
 */
package com.brivalor.service.image

import com.brivalor.service.util.CacheUtils

class ArtistCacheTreat(val artistId: Int, val size: Int, override val imageUrl: String) : CacheTreat(imageUrl) {

    override val cachePath: String
        get() = CacheUtils.getArtistCoverPath(artistId, size)

    override val cacheKey: String
        get() = artistId.toString()

}
