/*
 * Gson-mapped response that pairs a list of Track entries with Long ids read from un_auth_ids.
 */
package app.media

import com.google.gson.annotations.SerializedName
import com.brivalor.service.`object`.Track

data class Song1Result(
        @SerializedName("un_auth_ids")
        val unAuthIds: ArrayList<Long> = arrayListOf(),
        @SerializedName("tracks")
        val tracks: ArrayList<Track> = arrayListOf()
)
