/*
 * The view model turns taps on the play-now home screen into playback calls, state updates and
 * navigation actions. Each handler runs inside launch. Most handlers first record a source pair, a
 * type string with an id or title, in state. They then either start playback through
 * playQueueUseCase, keeping only its first emission, or emit a PlayNowAction for the UI to act on.
 * Album clicks fetch the album through albumInfoUseCase and navigate only when that flow emits.
 * Errors from the use-case flows are logged and not rethrown.
 */
package com.brivalor.playnow.viewmodel

import app.reminder.ActionButtonInfo
import behavior.Criteria
import com.brivalor.discover.model.v5.`object`.PodcastEpisodeInfo
import com.brivalor.domain.usecase.PlayQueueUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.controller.CollectionController
import app.home.LatestEpisodeItem
import home.PlayNowItem
import app.home.RecentInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take

class PlayNowViewModel internal constructor(
    private val homeUseCase: HomeUseCase,
    private val albumInfoUseCase: AlbumInfoUseCase,
    private val playQueueUseCase: PlayQueueUseCase,
) : BaseViewModel<PlayNowUiState, PlayNowAction>(PlayNowUiState()) {

    /**
     * Only LatestEpisodeItem, and RecentInfo whose contentValue is a PodcastEpisodeInfo, are
     * handled; any other item does nothing. The source type is "latest-following" or
     * "recently-played" depending on where the episode came from.
     */
    fun onItemCollectClicked(
        item: Any,
        collectionController: CollectionController
    ) {
        launch {
            when (item) {
                is LatestEpisodeItem -> {
                    state.setStreamSource(item.readCollected(), Pair("latest-following", item.episode.id))
                    // take(1) ends collection after the first emission, so the coroutine does not
                    // stay subscribed to the playback flow.
                    playQueueUseCase.playTrack(episode = item.episode, collectionController)
                        .take(1)
                        .collect { }
                }

                is RecentInfo -> if (item.contentValue is PodcastEpisodeInfo) {
                    val content = item.contentValue as PodcastEpisodeInfo
                    state.setStreamSource(content.isCollected, Pair("recently-played", content.id))
                    state.markPlayed(content.isCollected)
                    playQueueUseCase.playTrack(episode = content, collectionController)
                        .take(1)
                        .collect { }
                }
            }
        }
    }

    /**
     * Only LatestEpisodeItem reacts. The Criteria content type mirrors the source pair stored in
     * state, so playback and the recorded source carry the same type and id.
     */
    fun onItemPlayPauseClick(item: Any, index: Int) {
        launch {
            if (item is LatestEpisodeItem) {
                state.setEpisodeSource(item.episode, Pair("latest-following", item.episode.id), index)
                playQueueUseCase.playEpisode(
                    item.episode,
                    Criteria().contentType(
                        "latest-following",
                        item.episode.id
                    )
                ).take(1)
                    .collect()
            }
        }
    }

    /**
     * Branches on the runtime type of contentValue, and content of any other type does nothing.
     * The source type comes from contentTypeValue in every branch except podcast episodes, which
     * use the fixed "play-history-podcast".
     */
    fun onRecentInfoClicked(index: Int, recentInfo: RecentInfo) {
        launch {
            val content = recentInfo.contentValue
            if (content is Album) {
                val source = Pair(recentInfo.contentTypeValue.value, content.encryptedId)
                // The source is stored before the album fetch starts, so it stays set even when
                // the fetch fails and no navigation happens.
                state.setPlayNowSource(source = source, index = index)
                // Each emission of the fetch emits one OnAlbumPage action. A failure is logged in
                // catch and produces no action.
                albumInfoUseCase.fetchAlbum(
                    albumId = content.id,
                    encryptedId = content.encryptedId
                ).catch {
                    KKDebug.error("PlayNowViewModel", it.stackTraceToString())
                }.collect { album ->
                    emitAction(
                        PlayNowAction.OnAlbumPage(
                            albumEncryptedId = album.encryptedId,
                            source = source
                        )
                    )
                }
            } else if (content is UserPlaylist) {
                val source = Pair(recentInfo.contentTypeValue.value, content.playlistId)
                state.setPlayNowSource(source = source, index = index)
                emitAction(
                    PlayNowAction.OnUserPlaylistPage(
                        playlistId = content.playlistId,
                        playlistName = content.name,
                        source = source
                    )
                )
            } else if (content is String) {
                val title = content
                val type = recentInfo.contentTypeValue.value
                val source = Pair(type, title)
                state.setPlayNowSource(source = source, index = index)
                emitAction(
                    PlayNowAction.OnVirtualPlaylistPage(
                        title = title,
                        source = source
                    )
                )
            } else if (content is Playlist) {
                // A server id of "0" marks a playlist that is identified by its name
                val isOfficial = content.serverId == "0"
                // For example, serverId "0" with name "Chill" gives the title "Chill", while
                // serverId "123" gives the title "123". In both cases navigation uses content.id.
                val title = if (isOfficial) content.name else content.serverId
                val type = recentInfo.contentTypeValue.value
                val source = Pair(type, title)
                state.setPlayNowSource(source = source, index = index)
                emitAction(
                    PlayNowAction.OnLocalPlaylistPage(
                        playlistId = content.id,
                        source = source
                    )
                )
            } else if (content is PodcastEpisodeInfo) {
                "play-history-podcast".let { type ->
                    val source = Pair(type, content.id)
                    // Unlike the other branches, the podcast branch passes the episode id to state
                    // separately from the source pair.
                    state.setPodcastSource(content.id, source, index)
                    emitAction(
                        PlayNowAction.OnPodcastEpisodePage(
                            episodeId = content.id,
                            source = source
                        )
                    )
                }
            }
        }
    }

    fun onMoodPlaylistClicked(index: Int, categoryIndex: Int, data: List<PlayNowItem.MoodPlaylist>) {
        launch {
            // categoryIndex indexes state.homeData.moodPlaylist and index indexes data, so either
            // index being out of range throws inside the coroutine.
            val category = state.homeData.moodPlaylist[categoryIndex].first
            val playlist = data[index]
            albumInfoUseCase.fetchAlbum(
                albumId = playlist.albumId,
                encryptedId = playlist.albumEncryptedId
            ).catch {
                KKDebug.error("PlayNowViewModel", it.stackTraceToString())
            }.collect { album ->
                val source = """{"moods_id_personal":"${category.categoryId}","type": ${playlist.type.value},"list_id": "${playlist.id}"}"""
                val moodSource = Pair("moods-personal", source)
                // Here the source is stored only after the album emits, so a failed fetch leaves
                // it unchanged.
                state.setPlayNowSource(source = moodSource, index = index)
                emitAction(
                    PlayNowAction.OnAlbumPage(
                        albumEncryptedId = album.encryptedId,
                        source = moodSource
                    )
                )
            }
        }
    }

    fun onNoticeCloseClick(type: NoticeType) {
        launch {
            homeUseCase.closeDownloadNoticeMedium()
                .catch {
                    KKDebug.error("PlayNowViewModel", it.stackTraceToString())
                }
                .collect()
            // This runs after the close flow completes. Because catch swallows errors, the notice
            // is marked closed in state even when the close call fails.
            state.setNoticeClosed(type)
        }
    }

    fun onNoticeLocalClick(notice: PlayNowItem.NoticeMediumLocal) {
        launch {
            // A notice without an action or uri info opens nothing, but the next step still marks
            // it closed under its sourceTypeValue.
            notice.actionValue?.uriInfoValue?.let {
                KKDebug.info("PlayNowViewModel", "onNoticeLocalClick -> uri = " + it.uri)
                emitAction(PlayNowAction.OnUriInfo(it))
            }
            state.setNoticeClosed(notice.sourceTypeValue)
        }
    }

    fun onReminderClick(actionButtonInfo: ActionButtonInfo) {
        launch {
            // Without uri info the reminder is neither closed nor opened.
            actionButtonInfo.uriInfoValue?.let { uriInfo ->
                homeUseCase.closeReminder()
                    .catch {
                        KKDebug.error("PlayNowViewModel", it.stackTraceToString())
                        // Still open the link when closing the reminder fails
                        emit(Unit)
                    }
                    .collect {
                        // Navigation happens once per emission of closeReminder, so a successful
                        // close opens the link only if that flow emits.
                        emitAction(PlayNowAction.OnUriInfo(uriInfo))
                    }
            }
        }
    }
}
