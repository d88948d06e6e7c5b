/*
 * Album cover key: its cache path comes from the album id and size, its cache key is the id, and
 * its disk key is the URL.
 */
package com.brivalor.service.image

import com.brivalor.service.util.CacheUtils

class AlbumCacheTreat(val albumId: Int, val size: Int, override val imageUrl: String) : CacheTreat(imageUrl) {

    override val cachePath: String
        get() = CacheUtils.getAlbumCoverPath(albumId, size)

    override val cacheKey: String
        get() = albumId.toString()

}
