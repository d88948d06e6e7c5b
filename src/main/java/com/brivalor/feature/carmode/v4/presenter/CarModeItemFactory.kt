package com.brivalor.feature.carmode.v4.presenter

import app.behavior.UserBehaviorDataFactory
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.history.AlbumHistoryItem
import com.brivalor.service.`object`.history.UserPlaylistHistoryItem

class CarModeItemFactory {
    fun createAlbumItem(album: Album) = AlbumHistoryItem(album)
    fun createPlaylistItem(userPlaylist: UserPlaylist) = UserPlaylistHistoryItem(userPlaylist)
    fun createSearchItem(
        trackId: Int,
        key: Any,
        title: String,
        tabName: String,
        screenName: String,
        query: String
    ): PlayParams {
        // The search query goes into the search-term field of the event log, while tabName and
        // screenName come from the caller.
        val item = PlayParams(trackId, key, title)
        item.eventLogBuilder = UserBehaviorDataFactory.createFromParamsWithTab(item, tabName, screenName)
            .setSearchTerm(query)
        return item
    }
}
