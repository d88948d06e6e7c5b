/*
 * Builds a search request to search_music.php on the "ds" domain and parses the JSON reply into a
 * SearchResult that also receives the "ws" domain name and the query used. Callers set state
 * through chained setters, then addExtraParams turns it into parameters: the URL-encoded query, a
 * ranking value from remote config, an optional tf list of top-result kinds, and an sf field
 * chosen by searchType. Every search needs a non-empty query, and a top-result search also needs
 * setAcceptSearchTypes, or addExtraParams throws.
 */
package com.brivalor.api.implementation.search

import android.util.Log
import app.flags2.FeatureFlags
import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.implementation.search.entity.SearchResponse
import com.brivalor.library.utils.KKDebug
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import search.SearchResult

class SearchApi(private val remoteConfig: FeatureFlags) : ApiRequest<SearchApi, SearchResult>() {

    object SearchType {
        const val TYPE_TOP_RESULT = 0
        const val TYPE_SONG_NAME = 1
        const val TYPE_ALBUM_NAME = 2
        const val TYPE_ARTIST = 3
        const val TYPE_ARTICLE = 4
        const val TYPE_LYRICS = 5
        const val TYPE_PLAYLIST = 7
        const val TYPE_USER = 8
        const val TYPE_VIDEO = 9
        const val TYPE_PODCAST_CHANNEL = 10
        const val TYPE_PODCAST_EPISODE = 11
    }

    /**
     * Defaults to TYPE_TOP_RESULT, so setAcceptSearchTypes is required unless another type is set.
     */
    private var searchType = 0
    private var instantSearch = false
    private var query = ""  // The search keyword
    /**
     * Only read for TYPE_TOP_RESULT; holds SearchType constants, and only lyrics, video, playlist,
     * article, user and the two podcast types extend the sf list.
     */
    private var acceptSearchTypes: ArrayList<Int>? = null
    /**
     * Matched by substring, so any text containing a kind's name adds that kind; left empty, no tf
     * parameter is sent.
     */
    private var acceptTopResultTypes = ""
    /**
     * Kept as text because it goes straight into the limit parameter; sent only for instant search
     * or a non-instant top-result search.
     */
    private var limit = "10"

    fun setLimit(i: Int): SearchApi = apply {
        limit = "$i"
    }

    override fun parseEntity(gson: Gson, result: String): SearchResult {
        val response = gson.fromJson(result, SearchResponse::class.java)
        return SearchResult(response, getDomainName("ws"), query)
    }

    override fun getRequestPath(): String {
        return "$requestUrl/search_music.php"
    }

    fun setQuery(query: String): SearchApi = apply {
        this.query = query
    }

    // Enable instant search
    fun enableInstantSearch(): SearchApi = apply {
        instantSearch = true
    }

    // Set the search type
    fun setSearchType(type: Int): SearchApi = apply {
        searchType = type

    }

    /**
     * You can set the top result types that you accepted,
     * besides "artist, album, song" only these types are requested.
     *
     * @param acceptSearchTopResultType The top result types you want to parse.
     * @return SearchApi
     */
    fun setAcceptTopResultTypes(acceptSearchTopResultType: String): SearchApi = apply {
        acceptTopResultTypes = acceptSearchTopResultType
    }

    /**
     * Add a define-able search type you want to parse to the
     * searching process, it must be set before a top result search.
     *
     * @param acceptSearchType The search types you want to parse.
     * @return SearchApi
     */
    fun setAcceptSearchTypes(acceptSearchType: ArrayList<Int>): SearchApi = apply {
        this.acceptSearchTypes = acceptSearchType
    }

    override fun getEncryptionMode(): Int {
        return 0
    }

    override fun getHttpMethod(): Int {
        return 0
    }

    override fun getDomainType(): String {
        return "ds"
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        // Checked before any parameter is added, so an empty query fails the whole request instead
        // of sending a blank search.
        if (query.isEmpty())
            throw RuntimeException("Can't search empty string!")

        paramMap["of"] = "j"

        // Instant search adds st=is and the limit here; for a top-result search it also turns sf
        // into all below.
        if (instantSearch) {
            paramMap["st"] = "is"
            paramMap["limit"] = limit
        }

        // If encoding fails the error is only logged and the query parameter is left out of the
        // request.
        try {
            val encode_query = URLEncoder.encode(query, "UTF-8")
            paramMap["query"] = encode_query
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
        } catch (e: NullPointerException) {
            KKDebug.error(Log.getStackTraceString(e))
        }

        try {
            // Only an encoding failure is caught here; the flag value is otherwise sent as given.
            val encode_ranking = URLEncoder.encode(remoteConfig.getFlagValue("search_ranking"), "UTF-8")
            paramMap["search_ranking"] = encode_ranking
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
        }

        //to TF
        if(acceptTopResultTypes.isNotEmpty()) {
            // The three base kinds are always sent; for example "user,video" yields
            // tf=artist,album,song,video,user, since kinds are appended in this fixed order
            // regardless of input order.
            var acceptTF = "artist,album,song"

            if (acceptTopResultTypes.contains("lyrics"))
                acceptTF += ",lyrics"

            if (acceptTopResultTypes.contains("video"))
                acceptTF += ",video"

            if (acceptTopResultTypes.contains("playlist"))
                acceptTF += ",playlist"

            if (acceptTopResultTypes.contains("article"))
                acceptTF += ",article"

            if (acceptTopResultTypes.contains("user"))
                acceptTF += ",user"

            if (acceptTopResultTypes.contains("podcast_channel"))
                acceptTF += ",podcast_channel"

            if (acceptTopResultTypes.contains("podcast_episode"))
                acceptTF += ",podcast_episode"

            paramMap["tf"] = acceptTF
        }

        // Each named type maps to one fixed sf value; a number with no constant, such as 6, falls
        // to the else branch and sends no sf.
        when (searchType) {

            SearchType.TYPE_TOP_RESULT -> {
                // A null list throws here, after the query, ranking and tf entries are already in
                // paramMap.
                val accepts = acceptSearchTypes
                    ?: throw RuntimeException("You mush set accepted search types first.")

                if (instantSearch) {
                    paramMap["sf"] = "all"
                }
                else {
                    // Example: accepts [5, 10] gives
                    // sf=top_result,artist,album,song,lyrics,podcast_channel; an empty list still
                    // gives the four base kinds.
                    var sf = "top_result,artist,album,song"

                    if (accepts.contains(SearchType.TYPE_LYRICS))
                        sf += ",lyrics"

                    if (accepts.contains(SearchType.TYPE_VIDEO))
                        sf += ",video"

                    if (accepts.contains(SearchType.TYPE_PLAYLIST))
                        sf += ",playlist"

                    if (accepts.contains(SearchType.TYPE_ARTICLE))
                        sf += ",article"

                    if (accepts.contains(SearchType.TYPE_USER))
                        sf += ",user"

                    if (accepts.contains(SearchType.TYPE_PODCAST_CHANNEL))
                        sf += ",podcast_channel"

                    if (accepts.contains(SearchType.TYPE_PODCAST_EPISODE))
                        sf += ",podcast_episode"

                    paramMap["sf"] = sf

                    // Non-instant top-result search sends the limit here, since the instant-search
                    // branch above did not run.
                    paramMap["limit"] = limit
                }
            }

            SearchType.TYPE_SONG_NAME -> paramMap["sf"] = "song_name"
            SearchType.TYPE_ALBUM_NAME -> paramMap["sf"] = "album_name"
            SearchType.TYPE_ARTIST -> paramMap["sf"] = "artist"
            SearchType.TYPE_ARTICLE -> paramMap["sf"] = "article"
            SearchType.TYPE_LYRICS -> paramMap["sf"] = "lyrics"
            SearchType.TYPE_PLAYLIST -> paramMap["sf"] = "playlist"
            SearchType.TYPE_USER -> paramMap["sf"] = "user"
            SearchType.TYPE_VIDEO -> paramMap["sf"] = "video"
            SearchType.TYPE_PODCAST_CHANNEL -> paramMap["sf"] = "podcast_channel"
            SearchType.TYPE_PODCAST_EPISODE -> paramMap["sf"] = "podcast_episode"
            else -> {
            }
        }
    }
}
