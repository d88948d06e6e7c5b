/*
 * Holds a channel payload read by Gson, in which any field may be absent, and flattens it into a
 * ChannelInfo. Missing strings become empty, a missing visitor count becomes 0 and missing flags
 * become false. The current program, next program, playing track, owner and creator are converted
 * by their own mappers and stay null when absent.
 */
package app.catalog.dto

import app.channel.model.OwnerCreatorEntity
import app.lanrivex.ProgramEntity
import app.mode.ChannelInfo
import com.google.gson.annotations.SerializedName

data class CurrentChannelEntity(
    @SerializedName("owner")
    val owner: OwnerCreatorEntity? = null,
    @SerializedName("visitors")
    val visitors: Int? = null,
    @SerializedName("highlight")
    val highlight: List<String>? = null,
    @SerializedName("audio_stream_available")
    val audioStreamAvailable: Boolean? = null,
    @SerializedName("creator")
    val creator: OwnerCreatorEntity? = null,
    @SerializedName("current_playing")
    val currentPlaying: CurrentPlaying? = null,
    @SerializedName("next_program")
    val nextProgram: ProgramEntity? = null,
    @SerializedName("topic")
    val topic: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("current_program")
    val currentProgram: ProgramEntity? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("type")
    val type: String? = null,
) {
    fun toDomainModel(): ChannelInfo {
        // Arguments are positional, so their order must match the ChannelInfo constructor. The
        // official flag is true only when type is exactly "official", so "Official" gives false. A
        // null highlight becomes an empty list.
        return ChannelInfo(
            id.orEmpty(), creator?.id.orEmpty(), owner?.id.orEmpty(),
            creator?.name.orEmpty(),
            owner?.name.orEmpty(), creator?.avatarUrl.orEmpty(), topic.orEmpty(),
            type == "official", visitors ?: 0, currentPlaying?.name.orEmpty(),
            currentPlaying?.artist?.name.orEmpty(), currentPlaying?.album?.coverUrl.orEmpty(),
            creator?.verified ?: false, audioStreamAvailable ?: false, (highlight ?: ArrayList()),
            currentProgram?.toDomainModel(), currentPlaying?.toDomainModel(), nextProgram?.toDomainModel(),
            owner?.toOwnerCreatorDto(), creator?.toOwnerCreatorDto(), currentPlaying?.album?.toAlbum(), currentPlaying?.artist?.toArtist()
        )
    }
}
