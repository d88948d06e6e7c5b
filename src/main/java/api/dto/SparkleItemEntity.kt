/*
 * Mind the key names: encryptId reads "song_id", while songId reads the numeric "raw_song_id".
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SparkleItemEntity(
    @SerializedName("song_id")
    val encryptId: String,
    @SerializedName("raw_song_id")
    val songId: Long,
    @SerializedName("category_name")
    val categoryName: String,
)
