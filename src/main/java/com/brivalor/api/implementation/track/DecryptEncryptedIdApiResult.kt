/*
 * Numeric ids from DecryptEncryptedIdApi, in request order, with unreadable ones omitted.
 */
package com.brivalor.api.implementation.track

data class DecryptEncryptedIdApiResult(
    val decryptedIds: List<Long>
)
