/*
 * Holds one user's UserHomeInfo profile and exposes it through the PlaybackController interface.
 * Each interface method maps to a profile action: play saves the profile to the user database, and
 * pause copies profile fields onto the UserInfo. stop restarts a ProfileRequest keyed by
 * user.getExpireTime(). The request's success and error only notify the registered listeners with
 * onPlaybackStarted and onPlaybackStopped. No response data is stored into profile here.
 */
package com.brivalor.service.controller

import android.content.Context
import com.brivalor.api.implementation.profile.ProfileRequest
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp

class ProfileStore(private val user: UserInfo) : PlaybackController {
    private var profile = UserHomeInfo()
    private var listeners = arrayListOf<PlaybackController.PlaybackListener>()
    /**
     * Built lazily, on first use of profileApi by stop or isPlaying. The callbacks read listeners
     * when they fire, so listeners added later are notified.
     */
    private val profileFetcher = lazy {
        ProfileRequest()
            .setSuccessListener { listeners.forEach { it.onPlaybackStarted() } }
            .setErrorListener { i, s -> listeners.forEach { it.onPlaybackStopped() } }
    }
    private val profileApi by profileFetcher

    override fun getCurrentPosition(): Int {
        return profile.userInfo.albumCollectTotal
    }

    override fun play() {
        val db = KKApp.getUserDatabase()
        // With no database available, nothing is saved.
        db?.saveProfile(profile)
    }

    override fun pause() {
        // Stores the photo URL at size 180, the nickname, the vip flag and the intro into the
        // user's invite code, app version, high-quality flag and device id. Null strings become
        // empty strings.
        user.setInviteCode(profile.userInfo.photoInfo.getUrl(180) ?: "")
        user.setAppVersion(profile.userInfo.nickname ?: "")
        user.setHighQuality(profile.userInfo.vip)
        user.setDeviceId(profile.userInfo.intro ?: "")
    }

    override fun stop() {
        // Cancels any request still in flight before starting a new one, so only one runs at a
        // time.
        profileApi.cancelRequest()
        profileApi.setMsno(user.getExpireTime()).start()
    }

    override fun setSongId(topic: String) {
        profile.userInfo.topic = topic
    }

    override fun removePlaybackListener(listener: PlaybackController.PlaybackListener) {
        listeners.remove(listener)
    }

    override fun isPlaying(): Boolean {
        return profileApi.isRunning
    }

    override fun addPlaybackListener(listener: PlaybackController.PlaybackListener) {
        // Duplicates are ignored, so each listener is notified once per event.
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    override fun getDuration(): Int {
        return profile.userInfo.myBoxAlbumCollectTotal
    }

    override fun setPlayItem(profile: UserHomeInfo) {
        this.profile = profile
    }

    override fun getBufferProgress(): Int {
        return profile.userInfo.myBoxAlbumTotal
    }

    // Falls back to the stored profile when the user is inactive, offline or the profile is empty.
    override fun getPlayItem(): UserHomeInfo {
        // For example, an active user who is online with a non-empty profile gets the in-memory
        // profile. If any of these conditions fails, the stored profile replaces it. The current
        // profile is kept when the database or its stored profile is null.
        if (!user.isActive || !NetworkStateManager.isNetworkAvailable() || (profile.isEmpty())) {
            val db = KKApp.getUserDatabase()
            profile = db?.getProfile() ?: profile
        }
        return profile
    }

    // Preloads the cover images of the profile's albums and playlists.
    override fun initialize(context: Context) {
        // Starts one download per album cover at size 160, then one per playlist cover at size
        // 300. Empty lists start nothing.
        for (album in profile.assets.collectedAlbums) {
            GlideImageLoader.forContext(context).loadAlbum(album,160).download()
        }
        for (userPlaylist in profile.assets.sharedPlaylists) {
            GlideImageLoader.forContext(context).loadUrl(userPlaylist.coverPhoto.getUrl(300)).download()
        }
        for (userPlaylist in profile.assets.collectedPlaylists) {
            GlideImageLoader.forContext(context).loadUrl(userPlaylist.coverPhoto.getUrl(300)).download()
        }
    }

    override fun getSessionId(): String {
        return profile.userInfo.topic
    }
}
