package com.brivalor.discover.model.card

import com.brivalor.discover.model.page.ProfileInfo
import com.brivalor.domain.model.entity.alsolistenedplaylist.AlsoListenedPlaylistResponse
import com.brivalor.service.`object`.PhotoUrl

/**
 * Card for an also-listened playlist. Its title comes from the parent card's label, so parentCard
 * must be set before displayTitle is read.
 */
class AlsoListenedPlaylistCard(
    entity: AlsoListenedPlaylistResponse.AlsoListenedContent,
    playlistCard: DiscoverCard
) : OnlinePlaylistCard2(entity.playlist) {

    override fun getCardType(): Int = 40

    override fun getTypeLabel(): String = "online playlist"

    override fun getDisplayTitle(): String = parentCard.label

    override fun getDisplayType(): String = "also listened playlist"

    /**
     * Setting the label also writes it to ubData.sourceId, keeping both the same.
     */
    var playlistLabel: String? = null
        set(value) {
            field = value
            ubData.sourceId = value
        }

    init {
        // Set first, because the profile page built below reads parentCard.label.
        parentCard = playlistCard
        val playlist = entity.playlist
        title = playlist?.id
        subtitle = playlist?.title
        label = ""
        // The remaining playlist fields are only copied when a playlist is present
        if (playlist != null) {
            clickUrl = playlist.coverUri
            playUrl = playlist.playUri
            personUri = playlist.user?.uri
            description = playlist.shareUrl
            isVisible = playlist.collectable
            isLocked = playlist.collected
            isExplicit = playlist.showCollectedCount
            timestamp = playlist.collectedCount.toLong()
            // True only when the playlist has a video with a non-zero duration. A missing video gives
            // false.
            isPremium = playlist.video.let { it != null && it.durationMs != 0L }
        }
        contentType = playlistCard.contentType
        covers = arrayListOf<PhotoUrl>().also {
            addCovers(entity.coverPhotoInfos, it)
        }
        setActions(entity.moreActions)
        // personPage is built only when the playlist has a user. Otherwise it is not touched.
        entity.playlist?.user?.apply {
            personPage = ProfileInfo(
                0,
                id.toString(),
                name,
                userPhotoInfo?.url,
                displayType,
                parentCard.label
            )
        }
    }
}
