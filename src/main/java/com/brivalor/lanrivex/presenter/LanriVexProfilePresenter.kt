/*
 * Holds one user's cached home profile and passes profile, album, playlist, schedule and badge
 * results to a PagerListener view. Load requests go to ProfileManager, which answers through the
 * Listener callbacks below; each callback forwards its result to the view, and onProfileLoaded
 * also caches the profile and asks for a count that later comes back to onCountLoaded. The getters
 * and setters all work on that cached profile, and the getters fall back to defaults while it is
 * absent. setProfileView must be called before loading, since callbacks go through a nullable view
 * and are dropped while it is null. release detaches the view and cancels badge work.
 */
package com.brivalor.lanrivex.presenter

import app.playback.events.PagerListener
import com.brivalor.badge.model.FanBadgeModel
import com.brivalor.badge.model.UserBadgeController
import com.brivalor.library.utils.KKDebug
import com.brivalor.lanrivex.model.ProfileManager
import com.brivalor.lanrivex.model.`object`.PlaybackItem
import com.brivalor.lanrivex.model.`object`.Program
import com.brivalor.service.R
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.LanriVexUser
import com.brivalor.service.`object`.Photo
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.util.ColorHelper
import model.UserBadge

class LanriVexProfilePresenter(private val user: UserInfo) : ProfileManager.Listener {
    private var profileView: PagerListener? = null
    private val model: ProfileManager
    private val badgeModel: FanBadgeModel
    private var profile: UserHomeInfo? = null
    /**
     * Starts true. onProfileLoaded sets it to isProfileEmpty(), which is false just after a
     * profile is stored, so a successful load turns it off.
     */
    private var ready = true
    /**
     * A one-shot flag: setPendingSync raises it and followIfPending consumes it.
     */
    private var pendingSync = false

    private val badgeCallback = object : UserBadgeController.BadgesListener {
        // An empty result only refreshes the page. A non-empty one resets the page first and then
        // passes the badges in order.
        override fun onBadgesLoaded(badgesData: List<UserBadge>, count: Long) {
            if (badgesData.isEmpty()) {
                profileView?.onPageRefresh()
            } else {
                profileView?.onPageReset()
                profileView?.onPageOrder(badgesData as ArrayList<UserBadge>)
            }
        }

        override fun onLoadFailed(errorCode: Int, message: String) {
            KKDebug.error("onLoadBadgesFail errorCode: $errorCode, message: $message")
            profileView?.onPageRefresh()
        }
    }

    init {
        model = ProfileManager(this)
        badgeModel = FanBadgeModel()
    }

    fun selectTab(index: Int) {
        model.loadAlbum(index)
    }

    fun onBadgeRequest(level: Long, fatherId: String?) {
        val controller = UserBadgeController

        // Any one of these four checks failing, for example a null fatherId, ends the request with
        // a plain page refresh.
        if (!controller.hasNewBadges() || !PreferenceManager2.getGlobalSettings().isSmartLockEnabled() || !user.isActive() || fatherId == null) {
            profileView?.onPageRefresh()
        } else if (user.getExpireTime() == level) {
            loadBadgeInfo(fatherId)
        } else {
            controller.loadMoreBadges(fatherId, badgeCallback)
        }
    }

    fun loadCryptMsno(level: Long, cryptMsno: String) {
        model.requestProfileData(level, cryptMsno)
    }

    fun followIfPending(level: Long) {
        if (pendingSync) {
            // Owners refresh their schedules, and everyone else asks for the upcoming schedule for
            // the same level.
            if (isCurrentProgramOwner()) {
                model.refreshSchedules(level)
            } else {
                model.requestUpcomingSchedule(level)
            }
            // Cleared after one request, so repeated calls do nothing until setPendingSync(true)
            // is called again.
            pendingSync = false
        }
    }

    fun getSubscriberCount(): Int {
        return profile?.userInfo?.subscriptionTotal ?: 0
    }

    fun getDisplayName(): String {
        return profile?.userInfo?.displayName ?: ""
    }

    fun getUserInfo(): LanriVexUser {
        // When no user is cached, a new empty LanriVexUser is built on each call and never stored,
        // so changes made to it are lost.
        return profile?.userInfo ?: LanriVexUser()
    }

    fun getNoteId(): Long {
        return profile?.userInfo?.following?.userId ?: 0
    }

    fun getNoteText(): String {
        return profile?.userInfo?.following?.nickname ?: ""
    }

    fun getProfileId(): Long {
        return profile?.userInfo?.userId ?: 0
    }

    fun getProfileName(): String {
        return profile?.userInfo?.nickname ?: ""
    }

    fun isCurrentProgramOwner(): Boolean {
        // The elvis binds tighter than == and &&, so this is true only when userId equals hostId
        // and official is true. With no profile the two ids are both null and compare equal, but
        // official falls back to false, so the result is false.
        return profile?.userInfo?.userId == profile?.userInfo?.liveInfo?.hostId && profile?.userInfo?.liveInfo?.official ?: false
    }

    fun isReady(): Boolean {
        return ready
    }

    fun isProfileEmpty(): Boolean {
        return profile == null
    }

    fun isAlbumListEmpty(): Boolean {
        // No profile, or no assets, counts as empty.
        return profile?.assets?.sharedPlaylists?.isEmpty() ?: true
    }

    fun isUserInfoMissing(): Boolean {
        return profile?.userInfo == null
    }

    fun isHidden(): Boolean {
        return profile?.userInfo?.vip ?: false
    }

    fun loadPlaylist(playlistId: String, cut: Boolean) {
        model.loadPlaylist(playlistId, cut)
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun setVisible(visible: Boolean) {
        // This and the setters below do nothing while no profile is cached.
        profile?.userInfo?.followable = visible
    }

    fun setLevel(level: Int) {
        profile?.userInfo?.followerCount = level
    }

    fun setPrivacy(location: Track?) {
        profile?.userInfo?.nowPlayingTrack = location
    }

    fun setProfile(item: UserHomeInfo?) {
        profile = item
    }

    fun setPendingSync(sync: Boolean) {
        pendingSync = sync
    }

    fun setUserInfo(userInfo: LanriVexUser) {
        profile?.userInfo = userInfo
    }

    fun setUserId(index: Long) {
        profile?.userInfo?.userId = index
    }

    override fun onAlbumLoaded(offset: Int, album: Album) {
        profileView?.onItemAt(offset, album)
    }

    override fun onCountLoaded(count: Int) {
        // The count is stored as followerCount before the view is told, so getters already see it
        // while the view handles onPageRemoved.
        setLevel(count)
        profileView?.onPageRemoved(count)
    }

    override fun onUpcomingSchedules(upcomingScheduleItems: List<PlaybackItem>) {
        if (upcomingScheduleItems.isNotEmpty()) {
            // Only the first schedule item reaches the view, and an empty list is ignored.
            profileView?.onPageInfo(upcomingScheduleItems[0])
        }
    }

    override fun onPlaylistSchedules(programInfoList: ArrayList<Program>) {
        profileView?.onPageListLoaded(programInfoList)
    }

    override fun onFirstSchedule(programInfo: Program) {
        profileView?.onPageItem(programInfo)
    }

    override fun onPlaylistLoaded(playlistId: String, result: List<UserPlaylist>, isPlaylist: Boolean) {
        profileView?.onPageTitle(playlistId, result, isPlaylist)
    }

    override fun onAlbumError(errorCode: Int) {
        profileView?.onPageSelected(errorCode)
    }

    override fun onProfileError(errorCode: Int) {
        profileView?.onPageCount(errorCode)
    }

    override fun onPlaylistError(errorCode: Int) {
        profileView?.onPageChanged(errorCode)
    }

    override fun onProfileLoaded(profile: UserHomeInfo) {
        this.profile = profile
        profileView?.onDetailLoaded(profile)
        // Requests the count for the loaded user, and the answer arrives in onCountLoaded.
        model.refreshLanriVexCount(profile.userInfo.userId)
        ready = isProfileEmpty()
    }

    fun setProfileView(profileView: PagerListener) {
        this.profileView = profileView
    }

    fun release() {
        profileView = null
        // Cancels pending fan badge checks so their callbacks do not fire after the presenter is
        // released.
        badgeModel.cancelAll()
    }

    fun getAlbums(): ArrayList<Album> {
        // The fallback is a new list on each call, so items added to it are not kept in the
        // profile.
        return profile?.assets?.collectedAlbums ?: ArrayList()
    }

    fun getPlaylists(): ArrayList<UserPlaylist> {
        return profile?.assets?.collectedPlaylists ?: ArrayList()
    }

    fun getItems(): ArrayList<PhotoUrl> {
        return profile?.assets?.gallery ?: ArrayList()
    }

    /**
     * The gallery's photos as the profile's photo cards show them.
     */
    val photos: List<Photo>
        get() = getItems().map { Photo(it.url, it.urlTemplate, it.version) }

    fun getIntroText(): String {
        return profile?.userInfo?.intro ?: ""
    }

    fun getPrivacy(): Track? {
        return profile?.userInfo?.nowPlayingTrack
    }

    fun getStats(): PhotoUrl {
        return profile?.userInfo?.photoInfo ?: PhotoUrl()
    }

    fun getProfile(): UserHomeInfo? {
        return profile
    }

    fun getThemeColor(): Int {
        // Without a profile theme color, a fixed color resource is used instead.
        return profile?.userInfo?.themeColor ?: ColorHelper.parseColorResource(R.color.brivalor_stdblue_hc_60)
    }

    fun getIntroduction(): String {
        return profile?.userInfo?.pushUrl ?: ""
    }

    fun getFeaturedPlaylists(): ArrayList<UserPlaylist> {
        return profile?.assets?.sharedPlaylists ?: ArrayList()
    }

    fun getFanCount(): Int {
        return profile?.userInfo?.subscriberTotal ?: 0
    }

    // Checks the fan badge state first; a reported new badge clears the cached badges before reloading
    private fun loadBadgeInfo(id: String) {
        badgeModel.checkFanBadge(
                { isFanUser, newBadge ->
                    if (isFanUser) {
                        if (newBadge) {
                            UserBadgeController.clearCache()
                        }
                        // Fans always reload through badgeCallback, so the results end in
                        // onBadgesLoaded or onLoadFailed.
                        UserBadgeController.refreshBadges(id, badgeCallback)
                    } else {
                        profileView?.onPageRefresh()
                    }

                }) { errorCode, message ->
            KKDebug.error("onLoadBadeInfoFail errorCode: $errorCode, message: $message")
            // A failed fan check falls back to a page refresh, the same as for a user who is not a
            // fan.
            profileView?.onPageRefresh()
        }
    }
}
