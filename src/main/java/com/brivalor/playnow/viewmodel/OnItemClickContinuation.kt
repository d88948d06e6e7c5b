/*
 * Routes a clicked home-feed item to the matching view model handler by checking the item's type
 * together with the section state it came from. Most branches forward the item and its position to
 * onSongClicked. Mood playlists inside a mood category go to onItemClicked together with that
 * category. Reminder, notice and GPT entrance items are matched by item type alone, and any
 * unmatched pair is silently ignored.
 */
package com.brivalor.playnow.viewmodel

import app.home.ArtistPlaylistInfo
import app.home.DailyPlaylistInfo
import app.home.HomeState
import app.home.LatestEpisodeItem
import app.home.RecentInfo
import app.home.SongBasedItemInfo
import app.reminder.ReminderInfo

internal class OnItemClickContinuation(
    private val item: Any,
    private val homeState: HomeState,
    private val viewModel: PlayNowViewModel,
    private val position: Int,
) {
    operator fun invoke() {
        when {
            // The when runs the first branch whose condition is true, so branch order matters only
            // where conditions overlap.
            item is RecentInfo && homeState is HomeState.RecentlyPlayed -> {
                viewModel.onSongClicked(item, position)
            }

            item is HomeState.MoodPlaylist && homeState is HomeState.MoodCategory -> {
                viewModel.onItemClicked(item, homeState, position)
            }

            item is SongBasedItemInfo && homeState is HomeState.SongBased -> {
                viewModel.onSongClicked(item, position)
            }

            item is LatestEpisodeItem && homeState is HomeState.LatestPodcast -> {
                // Latest podcast episodes pass their wrapped content, not the episode item itself.
                viewModel.onSongClicked(item.content, position)
            }

            item is HomeState.DailyDiscovery && homeState is HomeState.DailyDiscovery -> {
                viewModel.onSongClicked(item, position)
            }

            item is DailyPlaylistInfo && homeState is HomeState.DailyPlaylist -> {
                viewModel.onSongClicked(item, position)
            }

            item is ReminderInfo -> {
                // Handle reminder click
                viewModel.loadItem(item)
            }

            item is HomeState.NoticeMediumLocal -> {
                // Handle notice click
                viewModel.onNoticeClick(item)
            }

            item is ArtistPlaylistInfo && homeState is HomeState.RecommendedArtists -> {
                viewModel.onSongClicked(item, position)
            }

            item is HomeState.GPTEntrance -> {
                viewModel.onSongClicked(item, position)
            }
        }
    }

}
