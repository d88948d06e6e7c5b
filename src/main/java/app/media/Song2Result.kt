/*
 * Gson-mapped response with tracks and two id lists: un_auth_ids holds strings and un_auth_raw_ids
 * holds Long values.
 */
package app.media

import com.google.gson.annotations.SerializedName
import com.brivalor.service.`object`.Track

data class Song2Result (
        @SerializedName("un_auth_ids")
        val unAuthIds: ArrayList<String> = arrayListOf(),
        @SerializedName("un_auth_raw_ids")
        val unAuthRawIds: ArrayList<Long> = arrayListOf(),
        @SerializedName("tracks")
        val tracks: ArrayList<Track> = arrayListOf()
)
