/*
 * Loads album lists through two lazily created request objects and hands the results to one
 * registered listener. A load call cancels that request if it is running, re-attaches its success
 * and error callbacks, then sets its parameters. Album results report the offset first and then
 * the albums; artist results report only albums. For both, errors pass on only the numeric code.
 */
package com.brivalor.general.model

import com.brivalor.api.implementation.album.AlbumListRequest
import com.brivalor.api.implementation.artist.ArtistAlbumList
import com.brivalor.service.`object`.Album

open class AlbumListModel {
    /**
     * Starts as null and is set by setListener; results that arrive while it is null are dropped
     * by the safe calls.
     */
    private var listener: OnResultListener? = null

    private fun onAlbumsLoaded(result: AlbumListRequest.AlbumListResult) {
        // The offset goes out before the album list, so the listener already holds the result's
        // offset when it handles these albums.
        listener?.onOffset(result.offset)
        listener?.onAlbumsLoaded(result.albums)
    }

    /**
     * The message is dropped; the listener gets only the code.
     */
    private fun onAlbumsError(errorCode: Int, errorMessage: String) {
        listener?.onError(errorCode)
    }

    private fun onArtistsLoaded(albums: List<Album>) {
        listener?.onAlbumsLoaded(albums)
    }

    private fun onArtistsError(errorCode: Int, errorMessage: String) {
        listener?.onError(errorCode)
    }

    /**
     * Callbacks are attached again on the same shared request object on each call; loadAlbums
     * calls this before setting parameters and starting.
     */
    protected fun requestAlbumList() {
        albumApi
            .setSuccessListener {
                onAlbumsLoaded(it)
            }.setErrorListener { errorCode, errorMessage ->
                onAlbumsError(errorCode, errorMessage)
            }
    }

    protected fun requestArtistList() {
        artistApi
            .setSuccessListener {
                onArtistsLoaded(it)
            }.setErrorListener { errorCode, errorMessage ->
                onArtistsError(errorCode, errorMessage)
            }
    }

    /**
     * Created on first use and reused for every load, so isRunning and cancelRequest act on the
     * request from the previous call.
     */
    private val albumApi by lazy { AlbumListRequest() }
    private val artistApi by lazy { ArtistAlbumList() }

    fun loadAlbums(memberId: Long, type: String, offset: String) {
        if (albumApi.isRunning) {
            albumApi.cancelRequest()
        }
        requestAlbumList()
        albumApi
            .setMemberId(memberId)
            .setType(type)
            .setOffset(offset)
            .start()
    }

    fun loadArtistAlbums(artistId: String, offset: Int) {
        if (artistApi.isRunning) {
            artistApi.cancelRequest()
        }
        requestArtistList()
        artistApi
            .setArtistId(artistId)
            .setOffset(offset)
    }

    fun setListener(listener: OnResultListener) {
        this.listener = listener
    }

    interface OnResultListener {
        fun onAlbumsLoaded(albums: List<Album>)
        fun onOffset(offset: String)
        fun onError(code: Int)
    }
}
