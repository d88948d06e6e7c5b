/*
 * A Gson-mapped badge detail holding an id and a type, plus nested artist, description and
 * received objects, each parsed into its own entity class.
 */
package app.daldavik

import com.google.gson.annotations.SerializedName

data class FansBadgeDetailDataEntity(
    @SerializedName("id")
    var id: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("artist")
    var artist: ArtistEntity,
    @SerializedName("description")
    var description: DescriptionEntity,
    @SerializedName("received")
    var received: ReceivedEntity,
)
