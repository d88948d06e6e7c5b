/*
 * Presenter for an artist screen: it fetches artist data through ArtistInfoManager, keeps the
 * results in its own fields and turns them into a flat list of clickable items for ArtistView.
 * loadArtist registers this presenter as the manager's listener and starts a fetch. The manager
 * then calls back onArtistInfoLoaded, which stores every collection, rebuilds listItems and tells
 * the view the artist is loaded. Follow state lives in followInfo and is pushed to the view both
 * directly and through followListener, which registerFollowListener and unregisterFollowListener
 * add and remove as a pair. Every view call goes through the nullable artistView, so callbacks
 * that arrive after detachView are dropped.
 */
package com.brivalor.three.more.artist.presenter

import android.os.Bundle
import android.view.View
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.ChannelController
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.Concert
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserProfile
import com.brivalor.three.more.artist.model.ArtistInfoManager
import com.brivalor.three.more.artist.view.ArtistView
import com.brivalor.ui.controller.LanriVexController
import com.brivalor.ui.listItem.ClickableConcertItem
import com.brivalor.ui.listItem.ClickableObjectItem
import com.brivalor.ui.listItem.ListItem
import com.brivalor.ui.listItem.SelectableListItem
import com.brivalor.ui.listItem.TextListItem

/**
 * Both serviceController and trackPlayer may be null. With no serviceController, playArtist takes
 * the non-follow branch. With no trackPlayer, playback calls do nothing.
 */
class ArtistInfoPresenter(
    private val followInfoController: LanriVexController,
    private val serviceController: ChannelController?,
    private val artistInfoManager: ArtistInfoManager,
    private val trackPlayer: KKPlayerMiddle?
) : ArtistInfoManager.ArtistInfoListener {
    private var artistView: ArtistView? = null
    /**
     * A default Artist is how loadArtist tells that no artist was supplied through setArtist.
     */
    private var artist: Artist = Artist()
    private var sourceName: String = ""
    /**
     * getListItems hands out this same instance, and it is cleared and refilled in place. A view
     * holding the reference sees the new contents after notifyDataChanged.
     */
    private val listItems: ArrayList<ListItem> = ArrayList()
    private var albums = ArrayList<Album>()
    private var relatedArtists = ArrayList<Artist>()
    private var topTracks = ArrayList<Track>()
    private var myBoxUsers = ArrayList<UserProfile>()
    private var concerts = ArrayList<Concert>()
    /**
     * This is built from the initial artist. setArtist rebuilds it, and
     * onArtistInfoLoaded replaces it.
     */
    private var followInfo = LanriVexController.LanriVexUser(artist)

    /**
     * Only onUserStateChanged reaches the view; onUserStateUpdated is ignored.
     */
    private val followListener = object :LanriVexController.LanriVexListener{
        override fun onUserStateUpdated(info: LanriVexController.LanriVexUser) {}
        override fun onUserStateChanged(info: LanriVexController.LanriVexUser) {
            artistView?.updateFollowState(info)
        }
    }

    fun registerFollowListener() {
        followInfoController.addListener(followListener)
    }

    fun attachView(view: ArtistView) {
        this.artistView = view
    }

    /**
     * Only cancels requests pending in artistInfoManager; the fetch itself starts in loadArtist.
     */
    fun loadArtistInfo() {
        artistInfoManager.cancelRequests()
    }

    fun updateAlbumsVisibility() {
        artistView?.setTrackListActive(albums.isNotEmpty())
    }

    fun unregisterFollowListener() {
        followInfoController.removeListener(followListener)
    }

    fun loadArtist(artistId: Int, encryptedId: String?) {
        // The listener is set before fetching so that the manager's callbacks reach this
        // presenter.
        artistInfoManager.setListener(this)
        // Fetches only when the held artist has neither an id nor an encrypted id. Otherwise the
        // view gets the held artist at once, without a request.
        if (artist.artistId == Artist.INVALID_ID && artist.encryptedId.isNullOrEmpty()) {
            artistView?.showLoading()
            artistInfoManager.fetchArtistInfoData(artistId, encryptedId)
        } else {
            artistView?.onArtistLoaded(artist)
        }
    }

    fun buildArtistBundle(): Bundle {
        val bundle = Bundle()
        // The bundle stays empty unless there is a non-negative id or a non-empty encrypted id.
        // For example, an id of -1 with a null encrypted id returns an empty Bundle.
        if (artist.artistId > -1 || artist.encryptedId.isNullOrEmpty().not()) {
            bundle.putInt("artist_id", artist.artistId)
            bundle.putString("artist_id_encrypted", artist.encryptedId)
            bundle.putBoolean("is_followed", followInfo.following)
        }
        return bundle
    }

    fun playTopTracks(params: PlayParams) {
        // Cached top tracks play directly. Otherwise the highlight playlist is requested, and its
        // result comes back through onHighlightTracksLoaded or onHighlightPlaylistFailed.
        if (topTracks.isNotEmpty()) {
            playTrackList(topTracks, params)
        } else if (artist.highlightPlaylistId.isNullOrEmpty().not()) {
            artistInfoManager.fetchHighlightPlaylist(artist)
        }
    }

    fun playTrackList(tracks:ArrayList<Track>, params: PlayParams) {
        trackPlayer?.setTrackListAndPlay(tracks, params, null)
    }

    fun getArtist(): Artist {
        return artist
    }

    fun getListItems(): ArrayList<ListItem> {
        return listItems
    }

    fun updateFollowState() {
        artistView?.updateFollowState(followInfo)
    }

    fun getSourceName(): String {
        return sourceName
    }

    fun setArtist(artist: Artist) {
        this.artist = artist
        this.followInfo = LanriVexController.LanriVexUser(artist)
    }

    fun setSourceName(source: String) {
        this.sourceName = source
    }

    fun showArtistDetail() {
        artistView?.openAlbum(artist.artistId)
    }

    fun showArtistMenu() {
        artistView?.showActionDialog(artist)
    }

    fun toggleFollow() {
        // The notice and state are read after the controller call, so they show whatever following
        // holds once follow or unfollow returns.
        if (followInfo.following) {
            followInfoController.unfollow(followInfo)
        } else {
            followInfoController.follow(followInfo)
        }
        artistView?.setFollowNotice(followInfo.following)
        updateFollowState()
    }

    fun showSongHighlights() {
        artistView?.openSongHighlights(artist)
    }

    fun deleteArtist() {
        artistView?.onArtistDeleted(artist)
    }

    fun playArtist(params: PlayParams) {
        // Only an exact true counts as follow mode; a null controller falls through to
        // playTopTracks.
        if (serviceController?.isFollowMode == true) {
            artistView?.onArtistFavorited(artist)
        } else {
            playTopTracks(params)
        }
    }

    fun showMyBoxUsers() {
        artistView?.showLanriVex(myBoxUsers, artist)
    }

    fun showRelatedArtists() {
        artistView?.openSimilarArtists(artist, relatedArtists)
    }

    fun showTopTracks() {
        artistView?.openTopHits(artist, topTracks)
    }

    fun refreshController() {
        serviceController?.stopFollowingAsync()
    }

    fun detachView() {
        artistView = null
    }

    override fun onErrorMessage(msg: String) {
        artistView?.onMessageExtras2(msg)
    }

    override fun onHighlightTracksLoaded(playlist: List<Playlist>) {
        // The view is refreshed even when the list is empty, and only the first playlist's songs
        // are shown.
        artistView?.notifyDataChanged()
        if (playlist.isNotEmpty()) {
            artistView?.showSongHighlights(playlist[0].songs)
        }
    }

    override fun onLoadingStarted() {
        artistView?.showProgress()
    }

    override fun onArtistInfoLoaded(
        albumList: ArrayList<Album>,
        artist: Artist,
        concertList: ArrayList<Concert>,
        relatedArtists: ArrayList<Artist>,
        top20Tracks: ArrayList<Track>,
        myBoxUser: ArrayList<UserProfile>,
        followInfo: LanriVexController.LanriVexUser
    ) {
        // The incoming artist replaces the one supplied through setArtist, so later loadArtist
        // calls skip the fetch.
        this.albums = albumList
        this.artist = artist
        this.relatedArtists = relatedArtists
        this.topTracks = top20Tracks
        this.myBoxUsers = myBoxUser
        this.followInfo = followInfo
        this.concerts = concertList
        // Clearing first keeps repeated loads from duplicating entries. The order is concerts,
        // then text entries for top hits, highlights, profile and similar artists, then albums.
        listItems.clear()
        concertList.forEach { concert ->
            val concertItem = ClickableConcertItem()
            concertItem.item = concert
            concertItem.clickListener = View.OnClickListener {
                artistView?.openConcert(concert.concertId)
            }
            listItems.add(concertItem)
        }

        // This checks the field assigned just above, which is the same list as top20Tracks.
        if (topTracks.isNotEmpty()) {
            addTextItem(CryptoUtils.getResourceString(ResourceIds.StringIds.top_hits)) {
                showTopTracks()
            }
        }
        if (artist.highlightPlaylistId.isNullOrEmpty().not()) {
            addTextItem(CryptoUtils.getResourceString(ResourceIds.StringIds.song_highlights)) {
                showSongHighlights()
            }
        }
        if (myBoxUsers.isNotEmpty()) {
            addTextItem(CryptoUtils.getResourceString(ResourceIds.StringIds.profile)) {
                showMyBoxUsers()
            }
        }
        if (relatedArtists.isNotEmpty()) {
            addTextItem(CryptoUtils.getResourceString(ResourceIds.StringIds.similar_artists)) {
                showRelatedArtists()
            }
        }
        if (albumList.isNotEmpty()) {
            // With more than 6 albums, a clickable entry opens the full album list; otherwise a
            // plain non-clickable header is used. For example, 9 albums give that entry plus 6
            // album items, while 4 albums give a header plus 4 items.
            if (albumList.size > 6) {
                addMoreItem(CryptoUtils.getResourceString(ResourceIds.StringIds.all_albums)) {
                    showArtistDetail()
                }
            } else {
                addSectionHeader(CryptoUtils.getResourceString(ResourceIds.StringIds.all_albums))
            }
            repeat(minOf(albumList.size, 6)) { i ->
                val albumItem = ClickableObjectItem()
                albumItem.item = albumList[i]
                albumItem.clickListener = View.OnClickListener {
                    // The position passed to the view is 1-based, so the first album reports 1.
                    artistView?.onAlbumItemClick(albumItem, i + 1)
                }
                listItems.add(albumItem)
            }
        }
        // The view is told only after listItems has been fully rebuilt.
        artistView?.onArtistLoaded(artist)
    }
    override fun onErrorCode(errorCode: Int) {
        artistView?.showRetryError()
    }

    override fun onHighlightPlaylistFailed(isEdiable: Boolean) {
        artistView?.notifyDataChanged()
        artistView?.onShowTrigger(isEdiable)
    }

    /**
     * A checkable entry with a click action, used as the entry that opens more albums.
     */
    private fun addMoreItem(title: String, listener: View.OnClickListener) {
        val i = SelectableListItem()
        i.title = title
        i.checkable = true
        i.clickListener = listener
        listItems.add(i)
    }

    /**
     * A non-checkable entry with no click listener, used as a plain section title.
     */
    private fun addSectionHeader(title: String) {
        val i = SelectableListItem()
        i.title = title
        i.checkable = false
        listItems.add(i)
    }

    private fun addTextItem(title: String, listener: View.OnClickListener) {
        val i = TextListItem()
        i.title = title
        i.clickListener = listener
        listItems.add(i)
    }
}
