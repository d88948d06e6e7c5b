/*
 * Drives the self profile edit screen. It pushes repository and playback results into an optional
 * ProfileView, collects edits as a pending list of ProfileChange entries, and hands that list to
 * ProfileEditRepository on save. Call attachView first, because every view call is null-safe and
 * does nothing while no view is set. attachView also registers this object as the repository
 * callback and as a playback listener, and detachView undoes both. The submitting flag, set once a
 * save is sent, decides whether later playback events show the content or an error.
 */
package app.profile.edit

import android.net.Uri
import com.brivalor.lanrivex.model.`object`.ProfileInfo
import com.brivalor.profile.model.ProfileEditRepository
import com.brivalor.profile.view.ProfileView
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.service.util.SessionErrorHelper
import com.brivalor.ui.KKApp
import profileedit.ProfileEditListener

class ProfileEditPresenter(
    val imageUri: Uri,
    private val user: UserInfo,
    private val profileController: PlaybackController
) : ProfileEditRepository.ProfileEditCallback, ProfileEditListener, PlaybackController.PlaybackListener {
    sealed class ProfileChange {
        // marks a change of the image, nickname, intro or theme color
        object ImageChange : ProfileChange()
        /**
         * Both data variants carry the requested toggle state. saveProfile adds one only when that
         * state differs from the repository's current value.
         */
        data class BadgeInfo(val badgeInfoStatus: Boolean) : ProfileChange()
        data class FavoriteArtistInfo(val favoriteArtistStatus: Boolean) : ProfileChange()
    }

    /**
     * Only saveProfile assigns this, and it only sets it to true, when it sends a non-empty change
     * list.
     */
    private var submitting = false
    private val profileRepository = ProfileEditRepository(user, profileController)
    /**
     * Holds the changes made since the last save, without removing duplicates. For example, an
     * image pick followed by a nickname edit gives [ImageChange, ImageChange].
     */
    private var changes: MutableList<ProfileChange> = ArrayList()
    private var view: ProfileView? = null

    override fun onColorChanged(color: Int) {
        view?.setColor(color)
    }

    override fun onUserInfoLoaded(userInfo: ProfileInfo?) {
        // A null info skips all the copying below, but the controller is still stopped at the end
        // either way.
        userInfo?.let {
            with(KKApp) {
                channelController.refresh()
                // reload runs only when the controller reports ready after refresh.
                if (channelController.isReady()) {
                    channelController.reload()
                }
            }
            profileController.playItem.userInfo.apply {
                nickname = userInfo.name
                intro = userInfo.location
                photoInfo = PhotoUrl(userInfo.imageUrl)
                themeColor = userInfo.viewCount
            }
            user.apply {
                setAppVersion(userInfo.name)
                setDeviceId(userInfo.location)
                setInviteCode(userInfo.imageUrl)
            }
        }
        profileController.stop()
    }

    override fun showProfile(profile: UserHomeInfo, colors: List<Int>, badge: Boolean, favoriteArtist: Boolean, explicit: Boolean) {
        val defaultColor = profile.userInfo.themeColor
        view?.resetView()
        // An empty color list hides the picker, so the profile's current theme color is not
        // preselected.
        if (colors.isEmpty()) {
            view?.setColorPickerVisible(false)
        } else {
            view?.setColorPickerVisible(true)
            view?.setColors(colors)
            view?.setColor(defaultColor)
        }
        // The badge value is applied only when favorite artist is allowed; otherwise it stays as
        // resetView left it.
        if (favoriteArtist) {
            view?.setBadge(badge)
            view?.setFavoriteArtistEnabled(true)
        } else {
            view?.setFavoriteArtistEnabled(false)
        }
        view?.setExplicit(explicit)
        // Submit starts disabled after every profile load.
        view?.setSubmitEnabled(false)
    }

    override fun onPlaybackStarted() {
        // With no save sent, a playback start counts as a failure: the error is shown, the form is
        // reset and submit is disabled.
        if (submitting) {
            view?.showContent()
        } else {
            view?.showError()
            view?.resetView()
            view?.setSubmitEnabled(false)
        }
    }

    override fun onPlaybackStopped() {
        if (submitting) {
            view?.showContent()
        }
    }

    override fun onRequestError(code: Int) {
        view?.setSubmitEnabled(false)
        // Code -101 goes to SessionErrorHelper's dialog runnable, which runs at once on the
        // calling thread. Every other code shows the generic save error.
        if (code == -101) {
            SessionErrorHelper.createShowDialogRunnable().run()
        } else {
            view?.showSaveError()
        }
    }

    fun setBadgeState(badge: Boolean, favoriteArtist: Boolean) {
        view?.setBadgeState(badge, favoriteArtist)
    }

    /**
     * Playback events are only received while a view is attached, because detachView removes the
     * listener.
     */
    fun attachView(view: ProfileView) {
        this.view = view
        profileRepository.setCallback(this)
        profileController.addPlaybackListener(this)
        // Active users get submit enabled, and isFirstLaunch becomes the repository's
        // favorite-artist value. When that value is false, the toggle is also disabled. Inactive
        // users just see the content.
        if (user.isActive) {
            this.view?.setSubmitEnabled(true)
            profileRepository.setFavoriteArtist(user.isFirstLaunch)
            if (!user.isFirstLaunch) this.view?.setFavoriteArtistEnabled(false)
        } else {
            this.view?.showContent()
        }
    }

    fun showLoading() {
        view?.showLoading()
    }

    fun hideLoading() {
        view?.hideLoading()
    }

    fun updateToggles(badge: Boolean, favoriteArtist: Boolean) {
        view?.setToggles(badge, favoriteArtist)
    }

    fun sendSubmitEvent() {
        EventLogBuilder("Submit")
            .setScreenName("Self profile edit")
            .setObjectType(profileController.playItem.userInfo.encryptedMsno)
            .setVersion("1.1")
            .build().run {
                EventLogController.recordEvent(this)
            }
    }

    fun sendFavoriteArtistEvent(enabled: Boolean) {
        EventLogBuilder("Switch")
            .setScreenName("Self profile edit")
            .setObjectType("public favorite artist")
            .setObjectId(if (enabled) "on" else "off")
            .setVersion("1.1")
            .build().run {
                EventLogController.recordEvent(this)
            }
    }

    fun sendFanBadgeEvent(enabled: Boolean) {
        EventLogBuilder("Switch")
            .setScreenName("Self profile edit")
            .setObjectType("public fan badge")
            .setObjectId(if (enabled) "on" else "off")
            .setVersion("1.1")
            .build().run {
                EventLogController.recordEvent(this)
            }
    }

    /**
     * Unregisters from playback events before the repository is cleared, so none arrive after
     * the view is gone.
     */
    fun detachView() {
        view = null
        profileController.removePlaybackListener(this)
        profileRepository.clear()
    }

    fun onImageSelected(uri: Uri?) {
        // A null uri is ignored. Otherwise the upload starts at once, before any saveProfile call,
        // and an ImageChange is queued for the next save.
        uri?.let {
            view?.showImage(uri)
            changes.add(ProfileChange.ImageChange)
            profileRepository.uploadImage(uri)
        }
    }

    fun saveProfile(nickname: String, description: String, themeColor: Int?, badge: Boolean, favoriteArtist: Boolean) {
        // Only an empty string is rejected, so a nickname of spaces passes. Changes queued
        // earlier, such as an image pick, stay in the list.
        if (nickname.isEmpty()) {
            view?.showNicknameError()
            return
        }
        // Each field is compared with the play item's user info. Every difference queues an
        // ImageChange and stages the new value in the repository.
        profileController.playItem.userInfo.let { userInfo ->
            if (userInfo.nickname != nickname) {
                changes.add(ProfileChange.ImageChange)
                profileRepository.setNickname(nickname)
            }
            if (userInfo.intro != description) {
                changes.add(ProfileChange.ImageChange)
                profileRepository.setIntro(description)
            }
            // A null themeColor is never counted as a change.
            if (themeColor != null && userInfo.themeColor != themeColor) {
                changes.add(ProfileChange.ImageChange)
                profileRepository.setThemeColor(themeColor)
            }
        }
        // The toggles are compared with the repository's values. For example, badge true while
        // isBadge() returns false queues BadgeInfo(true).
        if (badge != profileRepository.isBadge()) {
            changes.add((ProfileChange.BadgeInfo(badge)))
        }
        if (favoriteArtist != profileRepository.isFavoriteArtist()) {
            changes.add((ProfileChange.FavoriteArtistInfo(favoriteArtist)))
        }
        if (changes.isNotEmpty()) {
            view?.setSubmitEnabled(true)
            submitting = true
            // A copy is passed, so clearing the list on the next line cannot empty what the
            // repository received.
            profileRepository.save(ArrayList(changes))
            changes.clear()
        } else {
            // When nothing changed, no save is sent and the content is simply shown again.
            view?.showContent()
        }
    }
}
