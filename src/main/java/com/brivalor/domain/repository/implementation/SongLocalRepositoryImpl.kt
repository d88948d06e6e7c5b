/*
 * Reads cached lyrics for a track in the user's language, and builds the cache path for the same
 * track and language.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.domain.repository.ShareRepository
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.CacheUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent

class SongLocalRepositoryImpl(
    private val user: UserInfo
) : ShareRepository, KoinComponent {

    /**
     * The returned string is the lyrics cache path from CacheUtils, keyed by track id and the
     * user's language.
     */
    override fun buildShareUrl(trackId: String): String =
        CacheUtils.buildLyricsPath(trackId, user.language)

    override fun getShareInfo(trackId: Long): Flow<Lyrics?> {
        return flow {
            // A missing cache entry and one with no lines both become null, so collectors get a
            // single null rather than empty lyrics; the read runs on the IO dispatcher.
            val lyrics = CacheUtils.readLyricsCacheByTrackId(trackId, user.language)?.run {
                if (lines.isEmpty()) {
                    null
                } else {
                    this
                }
            }
            emit(lyrics)
        }.flowOn(Dispatchers.IO)
    }
}
