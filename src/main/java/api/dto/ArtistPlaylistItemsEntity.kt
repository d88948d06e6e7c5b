/*
 * Wraps a list of artist playlists with a total count and localized text, read from JSON by Gson.
 */
package api.dto

import com.google.gson.annotations.SerializedName

internal data class ArtistPlaylistItemsEntity(
    @SerializedName("items") val items: List<ArtistPlaylistEntity>,
    @SerializedName("total") val total: Int,
    @SerializedName("i18n") val i18nEntity: RecommendedArtistPlaylistsI18nEntity,
)
