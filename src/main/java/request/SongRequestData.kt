/*
 * Gson-mapped request payload holding song ids and wanted fields as strings under matching JSON
 * keys.
 */
package request

import com.google.gson.annotations.SerializedName

data class SongRequestData (
    @SerializedName("ids")
    val ids: String,
    @SerializedName("fields")
    val fields: String
) {
    override fun toString(): String {
        return "Song1RequestData(ids=$ids, fields=$fields)"
    }


}
