/*
 * A plain URL key that keeps CacheTreat's default cache key and file path.
 */
package com.brivalor.service.image

class UrlCacheTreat(override val imageUrl: String) : CacheTreat(imageUrl)
