/*
 * Fetches top channels for an optional region, page cursor and limit. It returns the channels
 * wrapped as ChannelInfo plus the cursor for the next page. addExtraParams sends only the filters
 * that are set. parseEntity pulls the next cursor out of the reply's paging link with
 * cursorFromLink, so a caller can pass result.after back to setAfter for the following page.
 */
package com.brivalor.api.implementation.lanrivex

import com.google.gson.Gson
import java.net.URLDecoder
import com.brivalor.api.implementation.lanrivex.entity.ChannelListResponse
import com.brivalor.lanrivex.model.`object`.ChannelInfo

class ChannelsTopApi: LanriVexRequest<ChannelsTopApi, ChannelsTopApi.ChannelsTopResult>() {
    object Region {
        const val LOCAL = "local"
        const val GLOBAL = "global"
    }

    private var region: String? = null
    private var after: String? = null
    private var limit = 0

    fun setRegion(region: String?): ChannelsTopApi {
        this.region = region
        return this
    }

    fun setAfter(after: String?): ChannelsTopApi {
        this.after = after
        return this
    }

    fun setLimit(limit: Int): ChannelsTopApi {
        this.limit = limit
        return this
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/channels/top"
    }

    /**
     * A null or empty region or cursor, and a limit of 0 or less, are left out of the query.
     */
    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        super.addExtraParams(paramMap)
        region?.apply {
            if (isNotEmpty()) {
                paramMap["region"] = this
            }
        }
        if (limit > 0) {
            paramMap["limit"] = limit.toString()
        }
        after?.apply {
            if (isNotEmpty()) {
                paramMap["after"] = this
            }
        }
    }

    override fun parseEntity(gson: Gson, result: String): ChannelsTopResult {
        val response = gson.fromJson(result, ChannelListResponse::class.java)
        return ChannelsTopResult().apply {
            response.data.size.also {
                for (i in 0 until it) {
                    channels.add(ChannelInfo(response.data[i]))
                }
            }
            after = cursorFromLink(response.paging?.next)
        }
    }

    /**
     * Takes the after value from the link's query, ignores any fragment, and URL-decodes it. For
     * example, "?limit=20&after=ab%2Bc" gives "ab+c". A null link gives null, and a query without
     * after also gives null.
     */
    private fun cursorFromLink(link: String?): String? {
        // A bare cursor, with no query part, is passed on as it is.
        val query = link?.takeIf { '?' in it }?.substringAfter('?')?.substringBefore('#') ?: return link
        return query.split('&').firstOrNull { it.startsWith("after=") }
            ?.substringAfter('=')?.let { URLDecoder.decode(it, "UTF-8") }
    }

    class ChannelsTopResult {
        var channels: MutableList<ChannelInfo> = ArrayList()
        var after: String? = null
    }
}
