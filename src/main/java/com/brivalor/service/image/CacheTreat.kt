/*
 * Serves as a Glide Key that wraps an image URL, with a cache path and a cache key that subclasses
 * can redirect. Glide's disk cache identity comes only from the URL bytes. Equality compares the
 * URL, the file path and the treated flag, while the hash uses the URL alone, so equal objects
 * always share a hash.
 */
package com.brivalor.service.image

import com.bumptech.glide.load.Key
import java.security.MessageDigest

open class CacheTreat(open val imageUrl: String = "",
                      val cacheFilePath: String = "",
                      var treated: Boolean = false) : Key {

    open val cachePath: String
        get() = cacheFilePath

    open val cacheKey: String
        get() = imageUrl

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(imageUrl.toByteArray())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means an AlbumCacheTreat never equals a UrlCacheTreat, even when
        // both hold the same URL.
        if (javaClass != other?.javaClass) return false

        other as CacheTreat

        if (imageUrl != other.imageUrl) return false
        if (cacheFilePath != other.cacheFilePath) return false
        if (treated != other.treated) return false

        return true
    }

    override fun hashCode(): Int {
        return imageUrl.hashCode()
    }

    override fun toString(): String {
        return "CacheTreat Name: %s, Treat Image Url: %s, CacheTreat Image File Path: %s".format(imageUrl, imageUrl, cacheFilePath)
    }

}
