package com.brivalor.profile.model

import android.net.Uri
import app.profile.edit.ProfileEditPresenter.ProfileChange
import com.brivalor.api.implementation.badge.MeStatusApi
import com.brivalor.api.implementation.badge.UpdateBadgeInfoApi
import com.brivalor.api.implementation.follow.EditProfileApi
import com.brivalor.api.implementation.follow.ProfileThemeApi
import com.brivalor.domain.repository.SettingsRepository
import com.brivalor.lanrivex.model.`object`.ProfileInfo
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.util.ColorHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * The own profile's edit: loads the theme colors, the fan badge's and the favorite artists'
 * visibility, and sends what the user changed (name, intro and theme color to /v1/me, a picked
 * photo at once, the two visibilities to their own settings).
 */
class ProfileEditRepository(user: UserInfo, private val profileController: PlaybackController) {
    interface ProfileEditCallback {
        fun onUserInfoLoaded(userInfo: ProfileInfo?)
        fun showProfile(profile: UserHomeInfo, colors: List<Int>, badge: Boolean, favoriteArtist: Boolean, explicit: Boolean)
        fun onRequestError(code: Int)
    }

    private val settingsRepository: SettingsRepository = KoinJavaComponent.get(SettingsRepository::class.java)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var callback: ProfileEditCallback? = null
    private var themeRequest: ProfileThemeApi? = null
    private var badgeRequest: MeStatusApi? = null
    private var colors: List<Int> = emptyList()
    private var badge = false
    private var favoriteArtistOffered = false
    private var favoriteArtist = false
    private var nickname: String? = null
    private var intro: String? = null
    private var themeColor: Int? = null

    /** Attaches the screen and loads what it shows. */
    fun setCallback(callback: ProfileEditCallback) {
        this.callback = callback
        themeRequest = ProfileThemeApi()
            .setSuccessListener { names ->
                colors = names.map { ColorHelper.parseColorString("#$it") }
                loadBadge()
            }
            .setErrorListener { code, _ -> this.callback?.onRequestError(code) }
            .start()
    }

    private fun loadBadge() {
        badgeRequest = MeStatusApi()
            .setSuccessListener { status ->
                badge = status.getJoined()
                loadFavoriteArtist()
            }
            .setErrorListener { code, _ -> callback?.onRequestError(code) }
            .start()
    }

    private fun loadFavoriteArtist() {
        scope.launch {
            settingsRepository.observeProfile()
                .catch { callback?.onRequestError(-1) }
                .collect {
                    favoriteArtist = it.visibleInfo.artist
                    callback?.showProfile(profileController.playItem, colors, badge, favoriteArtistOffered, favoriteArtist)
                }
        }
    }

    /** Whether the favorite artists' part is offered to this user. */
    fun setFavoriteArtist(offered: Boolean) {
        favoriteArtistOffered = offered
    }

    fun isBadge(): Boolean = badge

    fun isFavoriteArtist(): Boolean = favoriteArtist

    fun setNickname(nickname: String) {
        this.nickname = nickname
    }

    fun setIntro(intro: String) {
        this.intro = intro
    }

    fun setThemeColor(themeColor: Int) {
        this.themeColor = themeColor
    }

    fun uploadImage(uri: Uri) {
        EditProfileApi(profileController).apply { setPhoto(uri) }
            .setSuccessListener { callback?.onUserInfoLoaded(it) }
            .setErrorListener { code, _ -> callback?.onRequestError(code) }
            .start()
    }

    fun save(changes: List<ProfileChange>) {
        for (change in changes.distinct()) {
            when (change) {
                is ProfileChange.ImageChange -> saveFields()
                is ProfileChange.BadgeInfo -> UpdateBadgeInfoApi()
                    .setSuccessListener { badge = change.badgeInfoStatus }
                    .setErrorListener { code, _ -> callback?.onRequestError(code) }
                    .setVisible(change.badgeInfoStatus)
                is ProfileChange.FavoriteArtistInfo -> scope.launch {
                    settingsRepository.setAutoPlay(change.favoriteArtistStatus)
                        .catch { callback?.onRequestError(-1) }
                        .collect { favoriteArtist = change.favoriteArtistStatus }
                }
            }
        }
    }

    /** Sends the name, intro and theme color set since the last save; a picked photo went at once. */
    private fun saveFields() {
        if (nickname == null && intro == null && themeColor == null) return
        val request = EditProfileApi(profileController).withColor(themeColor)
        nickname?.let { request.withName(it) }
        intro?.let { request.withDescription(it) }
        nickname = null
        intro = null
        themeColor = null
        request.setSuccessListener { callback?.onUserInfoLoaded(it) }
            .setErrorListener { code, _ -> callback?.onRequestError(code) }
            .start()
    }

    fun clear() {
        callback = null
        themeRequest?.cancel()
        badgeRequest?.cancel()
        scope.coroutineContext.cancelChildren()
    }
}
