/*
 * Loads one artist's detail by artistId and builds an ArtistInfoResult from the JSON reply.
 * parseEntity reads the reply with org.json, not Gson. It checks the status object first, turning
 * known error types into ApiException codes, then builds related artists, the profile and its
 * fans, albums, concerts and hot songs from the data object. createErrorResult pulls the server's
 * status message for error -110. artistId must be set before the request path is built.
 */
package com.brivalor.api.implementation.artist

import android.util.Log
import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.Concert
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserProfile
import app.media.ArtistInfoResult
import org.json.JSONException
import org.json.JSONObject

class ArtistDetailApi : ApiRequest<ArtistDetailApi, ArtistInfoResult>() {
    /**
     * Left empty, the path ends in "/v2/artist/" with no id.
     */
    var artistId = ""

    @Throws(ApiRequest.ApiException::class, JSONException::class)
    override fun parseEntity(gson: Gson, result: String): ArtistInfoResult {
        // Parsed outside the try, so a body that is not a JSON object escapes as JSONException,
        // which the @Throws list allows.
        val json = JSONObject(result)
        // Any malformed field inside the payload is reported as error -103
        try {
            // apply returns json itself, so after the status check the chain goes on to read
            // "data" from the same object.
            return json.apply {
                // Type "UnknownError" gives -102 and "NotFound" gives -109. Any other type passes.
                // The block ends in an if without else, so it yields Unit, which is non-null, and
                // the -103 branch below runs only when "status" is absent.
                optJSONObject("status")?.let {
                    if (it.optString("type") == "UnknownError")
                        throw ApiRequest.ApiException(-102, "")
                    if (it.optString("type") == "NotFound")
                        throw ApiRequest.ApiException(-109, "")
                } ?: run {
                    throw ApiRequest.ApiException(-103, "")
                }

            }.optJSONObject("data")?.let { data ->
                val relatedArtist = ArrayList<Artist>()
                // getJSONObject throws if an element is not an object, and the catch below turns
                // that into -103.
                data.optJSONArray("related_artist")?.let {
                    for (i in 0 until it.length()) {
                        relatedArtist.add(Artist(it.getJSONObject(i)))
                    }
                }

                // A blank Artist stays when "profile" is missing. Albums and hot-song albums all
                // point at this one instance.
                var artist = Artist()
                val artistFansArray = ArrayList<UserProfile>()
                data.optJSONObject("profile")?.let {
                    artist = Artist(it)
                    // Fans are read from the profile's "users" array, so no profile means an empty
                    // fan list.
                    it.optJSONArray("users")?.let { array ->
                        for (i in 0 until array.length()) {
                            artistFansArray.add(UserProfile(array.getJSONObject(i)))
                        }
                    }
                }

                // Read once here and passed to every Track built below.
                val apiInfo = BaseApi.apiInfo.endpoint.wsUrl
                val albumList = ArrayList<Album>()
                data.optJSONArray("album")?.let {
                    for (i in 0 until it.length()) {
                        albumList.add(Album(it.getJSONObject(i)).apply {
                            this.artist = artist
                        })
                    }
                }

                val concertList = ArrayList<Concert>()
                data.optJSONArray("concert")?.let {
                    for (i in 0 until it.length()) {
                        concertList.add(Concert(it.getJSONObject(i)))
                    }
                }

                val hotSongs = ArrayList<Track>()
                data.optJSONArray("hot_song")?.let {
                    for (i in 0 until it.length()) {
                        hotSongs.add(Track(it.getJSONObject(i), apiInfo).apply {
                            // Each track's album gets the same artist as the album list.
                            this.album.artist = artist
                        })
                    }
                }

                // The argument order must match ArtistInfoResult's constructor: albums, artist,
                // related artists, hot songs, fans, concerts.
                ArtistInfoResult(albumList, artist, relatedArtist, hotSongs, artistFansArray, concertList)
            } ?: run {
                // Reached when the reply has no "data" object.
                throw ApiRequest.ApiException(-103, "")
            }
        } catch (e: JSONException) {
            throw ApiRequest.ApiException(-103, "")
        }
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v2/artist/$artistId"
    }

    override fun getEncryptionMode(): Int {
        return 0
    }

    override fun getDomainType(): String {
        return "ds"
    }

    override fun addParams(map: MutableMap<String, String>?) {
        super.addParams(map)
        // Called after the base parameters so kkid is added to them; nothing is added when map is
        // null.
        map?.put("kkid", getPrivateKeyValue())
    }

    override fun getPathSuffix(): String {
        // An empty JSONObject serializes to "{}", so the suffix is always that string.
        return JSONObject().toString()
    }

    override fun getHttpMethod(): Int {
        return 0
    }

    override fun createErrorResult(errorType: Int, result: String): ApiRequest<ArtistDetailApi, ArtistInfoResult>.ErrorResult {
        // Only -110 is special-cased. If the body has no status object, or is not JSON (the
        // exception is logged), it falls through to the base result.
        if (errorType == -110) {
            try {
                // The return inside let exits createErrorResult itself, with status.message or ""
                // when the message is absent.
                JSONObject(result).optJSONObject("status")?.let { status ->
                    return ErrorResult(errorType, status.optString("message", ""))
                }
            } catch (e: JSONException) {
                KKDebug.error(Log.getStackTraceString(e))
            }
        }
        return super.createErrorResult(errorType, result)
    }
}
