package usertracklist

import com.brivalor.discover.model.card.AlsoListenedCard
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Banner
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.Track
import model.PlaylistFilterData

/**
 * The playlist page as TrackListPresenter drives it; UserTrackListFragment implements it.
 */
interface UserTrackListView {
    fun showLoading()
    fun hideLoading()
    fun showEmptyView()
    fun showRetryView()
    fun setToolbarTitle(title: String)
    fun showCuratorHeader()
    fun hideCuratorHeader()
    fun resetCuratorHeader()
    fun isFromPublished(): Boolean
    fun showActionDialog(userPlaylist: Playlist)
    fun setAlbumInfo(album: Album)
    fun setCuratorImage(imageUrl: String)
    fun setCuratorDescription(description: String)
    fun showCurator(avatarUrl: String, curatorName: String, isLocalPlaylist: Boolean)
    fun hideCuratorInfo()
    fun showPlaylistCollectors(userPlaylist: Playlist, isPublished: Boolean)
    fun showMarketingContent(marketingContent: Banner, playlistId: String)
    fun setUpdateTime(description: String)
    fun enablePrimaryAction()
    fun disablePrimaryAction()
    fun getSortOrder(): Int
    fun showTracks(tracks: ArrayList<Track>)
    fun openAddToPlaylist(tracks: ArrayList<Track>)
    fun showSearchFilter(filter: PlaylistFilterData)
    fun sendCollectionChangedBroadcast()
    fun openCreatorProfile(userPlaylist: Playlist)
    fun openPlaylistEdit(userPlaylist: Playlist)
    fun showUserPlaylistActionDialog(userPlaylist: Playlist)
    fun showSettingsPopup()
    fun showDiscoverCard(card: AlsoListenedCard)
    fun showSortDialog(isPublished: Boolean, sortOrder: Int)
    fun showAddToPlaylistDialog(tracks: ArrayList<Track>, size: Int)
    fun showOverflowMenu()
    fun hideOverflowMenu()
    fun onDismiss()
}
