/*
 * Builds the user profile page as a live list of sections, and also exposes follow, block and
 * playlist flows that mostly pass straight through to the repositories and use cases it wraps.
 * getProfileSections is the main path. It restarts whenever the broadcast repository emits and
 * again whenever the profile emits. It then combines the broadcast, badge, favorite-artist,
 * shared-playlist, following-list and gallery flows into one ordered list, with a title bar before
 * each group that has one. The nested flow and collector classes map repository data into
 * broadcast and shared-playlist sections.
 */
package com.brivalor.domain.usecase.implementation

import app.media.Msno
import android.annotation.SuppressLint
import model.UserBadge
import com.brivalor.domain.datasource.remote.PlaylistSortKey
import com.brivalor.domain.datasource.remote.PlaylistType
import com.brivalor.domain.repository.BroadcastRepository
import com.brivalor.domain.repository.ChartRepository
import com.brivalor.domain.repository.FollowRepository
import com.brivalor.domain.repository.ProgramRepository
import com.brivalor.domain.repository.SettingsRepository
import com.brivalor.domain.usecase.ContentUseCase
import com.brivalor.domain.usecase.PlayerStreamUseCase
import com.brivalor.domain.usecase.PlaylistUseCase
import com.brivalor.domain.usecase.ProfileUseCase2
import com.brivalor.service.controller.ChannelController
import com.brivalor.ui.KKApp
import app.audio2.TrackingKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import profile.section.ProfileSection
import app.music.info.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import app.mode.ChannelInfo
import app.channel.ChannelProgram
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Every dependency is injected through the constructor; only the channel controller and the IO
 * dispatcher have defaults, so tests can replace both. The class also acts as a CoroutineScope by
 * delegating to MainScope().
 */
@ExperimentalCoroutinesApi
class ProfileUseCaseImpl(
    private val userRepository: FollowRepository,
    private val lanriVexRepository: BroadcastRepository,
    private val lanriVexUpcomingRepository: ProgramRepository,
    private val badgeRepository: ChartRepository,
    private val userProfileRepository: SettingsRepository,
    private val encryptUseCase: ContentUseCase,
    private val userPlaylistUseCase: PlaylistUseCase,
    private val photoUseCase: PlayerStreamUseCase,
    private val channelController: ChannelController = KKApp.channelController,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) : ProfileUseCase2, CoroutineScope by MainScope() {

    companion object {

        /**
         * Shared by the header rules in buildSectionHeader and by the page size fetchGallery asks
         * for, so the gallery header's exact-size check depends on both using this same value.
         */
        const val ITEM_LIMIT = 10
    }

    // Falls back to -1 when the encrypted msno cannot be decrypted
    private suspend fun decrypt(encryptId: String): Long {
        // Only the first value of the observed decryption flow is taken, so this suspends until
        // that flow emits once.
        return encryptUseCase.observeCount(encryptId, TrackingKey.MSNO).first() ?: -1
    }

    /**
     * Compares against the channel controller's current user, while isMyself asks the follow
     * repository; generateLanriVexAction accepts either of the two.
     */
    private fun isMe(msno: Msno): Boolean {
        return channelController.getCurrentUserMsno() == msno.decryptedMsno
    }

    private suspend fun weAreFollowingSameDj(user: UserInfo): Boolean {
        // A missing channel or creator passes an empty id to decrypt.
        return channelController.getCurrentUserMsno() == decrypt(user.channel?.creator?.id.orEmpty())
    }

    private suspend fun userIsFollowingMe(user: UserInfo): Boolean {
        // Uses the same decrypted creator id as weAreFollowingSameDj, passed to the repository's
        // isStale check.
        return userRepository.isStale(decrypt(user.channel?.creator?.id.orEmpty()))
    }

    private suspend fun generateLanriVexAction(msno: Msno, userInfo: UserInfo): ProfileSection.Broadcast.IsBroadcasting.BroadcastAction {
        // Order matters: the on-air checks run first, so STOP_BROADCAST is only reached when the
        // channel controller is not on air, or when the user on air is the one broadcasting.
        if (channelController.isOnAir()) {
            if (isMyself(msno) || isMe(msno)) {
                return if (channelController.isBroadcasting()) {
                    ProfileSection.Broadcast.IsBroadcasting.BroadcastAction.STOP_BROADCAST
                } else {
                    ProfileSection.Broadcast.IsBroadcasting.BroadcastAction.STOP_FOLLOW
                }
            }
            if (weAreFollowingSameDj(userInfo)) {
                return ProfileSection.Broadcast.IsBroadcasting.BroadcastAction.STOP_FOLLOW
            }
        }
        // Off air, or on air without any earlier match: the profile's own user stops broadcasting.
        // Anyone else gets NONE when userIsFollowingMe holds and START_FOLLOW otherwise.
        if (isMyself(msno)) {
            return ProfileSection.Broadcast.IsBroadcasting.BroadcastAction.STOP_BROADCAST
        }
        return if (userIsFollowingMe(userInfo)) {
            ProfileSection.Broadcast.IsBroadcasting.BroadcastAction.NONE
        } else {
            ProfileSection.Broadcast.IsBroadcasting.BroadcastAction.START_FOLLOW
        }
    }

    @SuppressLint("ResourceType")
    private fun buildSectionHeader(section: ProfileSection): ProfileSection? {
        when (section) {
            is ProfileSection.Broadcast -> return ProfileSection.TitleBar(ProfileSection.TitleBar.TitleType.LISTEN_WITH, false)
            is ProfileSection.FavoriteArtists -> return if (section.isMe && section.followingArtistInfoList.isNotEmpty() || section.followingArtistInfoList.size >= ITEM_LIMIT) {
                ProfileSection.TitleBar(ProfileSection.TitleBar.TitleType.FAVORITE_ARTIST, true)
            } else {
                ProfileSection.TitleBar(ProfileSection.TitleBar.TitleType.FAVORITE_ARTIST, false)
            }
            is ProfileSection.SharedPlaylist -> return if (section.isMe && section.playlist.isNotEmpty() || section.playlist.size >= ITEM_LIMIT) {
                ProfileSection.TitleBar(ProfileSection.TitleBar.TitleType.SHARED_PLAYLIST, true)
            } else {
                ProfileSection.TitleBar(ProfileSection.TitleBar.TitleType.SHARED_PLAYLIST, false)
            }
            is ProfileSection.Gallery -> {
                // Empty photos fall out of the when and reach the final return null, so an empty
                // gallery gets no header. Only exactly ITEM_LIMIT photos set the flag.
                val photos = section.userPhotoInfo.photos
                if (photos.isNotEmpty()) {
                    return if (photos.size == ITEM_LIMIT) {
                        ProfileSection.TitleBar(ProfileSection.TitleBar.TitleType.GALLERY, true)
                    } else {
                        ProfileSection.TitleBar(ProfileSection.TitleBar.TitleType.GALLERY, false)
                    }
                }
            }
            else -> return null
        }
        return null
    }

    @SuppressLint("ResourceType")
    private fun prependSectionHeader(result: List<ProfileSection>): List<ProfileSection> {
        // Only the first element picks the header, so an empty list and a list whose first section
        // has no header both come back unchanged.
        return result.firstOrNull()?.let { section ->
            val header = buildSectionHeader(section)
            if (header == null) {
                result
            } else {
                listOf(header) + result
            }
        } ?: result
    }

    /**
     * Produces the broadcast group: the current broadcast or its history, together with either the
     * channel's program list or the user's next scheduled show.
     */
    private fun fetchProfileSections(msno: Msno, userInfo: UserInfo): Flow<List<ProfileSection>> {
        // flatMapLatest cancels the previous FetchLanriVexFlatMap run each time the repository
        // emits, so only the latest state is used.
        val lanriVexInfo = lanriVexRepository.observeCurrent().flatMapLatest { value ->
            flow { FetchLanriVexFlatMap(userInfo, this@ProfileUseCaseImpl, msno)(this, value) }
        }
        // Counts the profile as official only when its channel id equals its channel creator's id
        // and the channel is flagged official. A null channel makes the check false.
        val isOfficial = userInfo.let {
            it.channelId == it.channel?.creator?.id && it.channel?.isOfficial == true
        }

        val lanriVexProgram = if (isOfficial) {
            fetchLanriVexProgram(msno, userInfo)
        } else {
            fetchUpcomingLanriVex(msno)
        }

        // combine emits nothing until both flows have emitted once. After that, each new value
        // from either side rebuilds the list, and listOfNotNull drops the null sides.
        return combine(lanriVexInfo, lanriVexProgram) { info, program ->
            listOfNotNull(info, program)
        }.flowOn(dispatcherIO)
    }

    private fun fetchUpcomingLanriVex(msno: Msno): Flow<ProfileSection?> {
        // The user's next scheduled show; null when nothing is scheduled.
        return lanriVexUpcomingRepository.observeProgramList(msno.encryptedMsno).map { scheduleList ->
            scheduleList.firstOrNull()?.let { ProfileSection.Broadcast.UpcomingUser(it) }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * For one's own profile the badge section depends on the enabled flag from getChartCategories;
     * for other users it is always fetched. flatMapMerge keeps inner flows from earlier settings
     * running rather than cancelling them.
     */
    private fun fetchBadge(msno: Msno): Flow<ProfileSection?> {
        return if (isMyself(msno)) {
            badgeRepository.getChartCategories().flatMapMerge { badgeSetting ->
                if (badgeSetting.isEnabled) {
                    getPhotos(msno).map { toGalleryAction(it) }
                } else {
                    flowOf(null)
                }
            }.flowOn(dispatcherIO)
        } else {
            getPhotos(msno).map { toGalleryAction(it) }.flowOn(dispatcherIO)
        }
    }

    private fun fetchGallery(msno: Msno): Flow<ProfileSection?> {
        // The user's photos (as many as the header counts); without a photo there is no section.
        return photoUseCase.observeStream(msno, ITEM_LIMIT, null).map { photoInfo ->
            photoInfo.takeIf { it.photos.isNotEmpty() }?.let { ProfileSection.Gallery(it) }
        }.flowOn(dispatcherIO)
    }

    /**
     * An empty badge list yields null, and getProfileSections then drops it through listOfNotNull.
     */
    private fun toGalleryAction(entity: Pair<String, List<UserBadge>>): ProfileSection.FanBadge? {
        if (entity.second.isEmpty()) return null
        return ProfileSection.FanBadge(entity)
    }

    override fun isFollowing(encryptId: String): Flow<Boolean> {
        return userRepository.observeArtistFollowed(encryptId)
    }

    override fun isFollowedByMe(encryptMsno: String): Flow<Boolean> {
        return userRepository.observeUserFollowed(encryptMsno)
    }

    override fun isFollowingMe(encryptMsno: String): Flow<Boolean> {
        return userRepository.observeFollowing(encryptMsno)
    }

    /**
     * One's own profile reads the follow summary, which takes no id; any other profile is read by
     * its encrypted msno.
     */
    override fun getProfile(msno: Msno): Flow<UserInfo> {
        return (if (isMyself(msno)) {
            userRepository.observeFollowSummary()
        } else {
            userRepository.observeFollowStatus(msno.encryptedMsno)
        }).flowOn(dispatcherIO)
    }

    /**
     * Section order: profile header, broadcast group, fan badge, favorite artists, shared
     * playlists, then gallery, each group after the first with its own title bar when one applies.
     * Nothing is emitted until all six inner flows have each emitted at least once.
     */
    override fun getProfileSections(msno: Msno): Flow<List<ProfileSection>> {

        return lanriVexRepository.observeCurrent().flatMapLatest {
            // flatMapLatest drops the sections built for an older profile value as soon as a new
            // UserInfo arrives.
            getProfile(msno).flatMapLatest { userInfo ->
                combine(
                    fetchProfileSections(msno, userInfo),
                    fetchBadge(msno),
                    fetchFavoriteArtists(msno),
                    fetchSharedPlaylists(msno),
                    userRepository.observeFollowingList(msno.encryptedMsno)
                ) { lanriVex, fanBadge, favoriteArtists, sharedPlaylists, userArtists ->
                    // The profile's own header (name, counts, follow button) leads the page; the
                    // view model takes the profile's user from it.
                    listOf(ProfileSection.ProfileHeader(userInfo, isMyself(msno), userArtists)) +
                        prependSectionHeader(lanriVex) +
                        listOfNotNull(fanBadge) +
                        prependSectionHeader(listOfNotNull(favoriteArtists)) +
                        prependSectionHeader(listOf(sharedPlaylists))
                }.combine(fetchGallery(msno)) { sections, gallery ->
                    sections + prependSectionHeader(listOfNotNull(gallery))
                }
            }
        }.flowOn(dispatcherIO)
    }

    /**
     * The first component of each emitted pair is discarded.
     */
    override fun getUserPlaylists(msno: Msno): Flow<List<UserPlaylist>> {
        // The playlists the user shares on the profile, in profile order.
        return userPlaylistUseCase.getPlaylistByType(PlaylistType.SHARED_PLAYLISTS, msno.decryptedMsno.toString(), PlaylistSortKey.PROFILE, null)
            .map { (_, playlists) -> playlists }
    }

    override fun getPhotos(msno: Msno, albumId: String?): Flow<Pair<String, List<UserBadge>>> {
        // Delegates to the repository's getChartSongs; a null albumId is passed through unchanged.
        return badgeRepository.getChartSongs(msno.encryptedMsno, albumId).flowOn(dispatcherIO)
    }

    private fun fetchLanriVexProgram(msno: Msno, userInfo: UserInfo): Flow<ProfileSection?> {
        // flatMapLatest refetches the programs whenever the stored channel id changes, cancelling
        // the fetch for the previous id.
        val programs = encryptUseCase.observeText(msno.decryptedMsno.toString(), TrackingKey.LISTEN_WITH_CHANNEL).flatMapLatest { channelId ->
            lanriVexUpcomingRepository.fetchChannelPrograms(channelId, null, null, null)
        }
        // Unlike the upcoming-show path, this always emits a section, even when the program list
        // is empty.
        return programs.map { programInfoList ->
            ProfileSection.Broadcast.UpcomingChannel(programInfoList, msno.decryptedMsno, userInfo.nickname)
        }.flowOn(Dispatchers.IO)
    }

    private fun fetchSharedPlaylists(
        msno: Msno,
        type: PlaylistSortKey = PlaylistSortKey.PROFILE,
        queryOrder: String? = null
    ): Flow<ProfileSection> {
        // The list is never trimmed here and the section is never null, so an empty playlist list
        // still gives a SharedPlaylist. prependSectionHeader then decides its header from isMe and
        // size.
        return userPlaylistUseCase.getPlaylistByType(PlaylistType.SHARED_PLAYLISTS, msno.decryptedMsno.toString(), type, queryOrder).map { (_, playlists) ->
            ProfileSection.SharedPlaylist(isMe = isMyself(msno), playlist = playlists)
        }
    }

    private fun fetchFavoriteArtists(msno: Msno): Flow<ProfileSection?> {
        // Evaluated once, when the flow is built, not again for each emission.
        val isMyself = isMyself(msno)
        // When the profile's settings hide artists, null is emitted and the map below turns it
        // into no section. Otherwise up to 10 followed artists are requested.
        val followingArtists = userProfileRepository.observeProfileFor(msno.encryptedMsno).flatMapMerge { setting ->
            if (setting.visibleInfo.artist) {
                userRepository.fetchFollowingArtists(msno.encryptedMsno, 10, null)
            } else {
                flowOf(null)
            }
        }
        return followingArtists.map { artistInfo ->
            artistInfo?.let { ProfileSection.FavoriteArtists(isMyself, it.followingTargetList) }
        }.flowOn(dispatcherIO)
    }

    override fun isBlocked(encryptId: String): Flow<Boolean> {
        return userRepository.observeBlocked(encryptId)
    }

    override fun observeArtistFollowed(artistId: String): Flow<Boolean> {
        return userRepository.observeArtistFollowed(artistId)
    }

    /**
     * The repository's observeBlocked cancels the artist follow.
     */
    override fun observeArtistNotFollowed(artistId: String): Flow<Boolean> {
        return userRepository.observeBlocked(artistId)
    }

    override fun observeUserFollowed(encryptMsno: String): Flow<Boolean> {
        return userRepository.observeUserFollowed(encryptMsno)
    }

    /**
     * The repository's observeFollowing unfollows the user.
     */
    override fun observeUserNotFollowed(encryptMsno: String): Flow<Boolean> {
        return userRepository.observeFollowing(encryptMsno)
    }

    override fun isMyself(msno: Msno): Boolean {
        return userRepository.isStale(msno.decryptedMsno)
    }

    override fun setPlaylistFollowed(playlistId: String, isFollowed: Boolean): Flow<Boolean> {
        // true observes whether the playlist exists and false deletes it; both run on
        // Dispatchers.IO.
        return if (isFollowed) {
            userPlaylistUseCase.observeExists(playlistId).flowOn(Dispatchers.IO)
        } else {
            userPlaylistUseCase.deletePlaylist(playlistId).flowOn(Dispatchers.IO)
        }
    }

    /**
     * A hand-written Flow that sends each emission of items through SharedPlaylistMapCollector, so
     * each pair becomes at most one SharedPlaylist section or null.
     */
    class SharedPlaylistFlow(
        private val items: Flow<Pair<String, List<UserPlaylist>?>>,
        private val useCase: ProfileUseCaseImpl,
        private val msno: Msno
    ) : Flow<ProfileSection.SharedPlaylist?> {
        override suspend fun collect(collector: FlowCollector<ProfileSection.SharedPlaylist?>) {
            items.collect(
                SharedPlaylistMapCollector(
                    collector = collector,
                    useCase = useCase,
                    msno = msno
                )
            )
        }
    }

    private class SharedPlaylistMapCollector(
        private val collector: FlowCollector<ProfileSection.SharedPlaylist?>,
        private val useCase: ProfileUseCaseImpl,
        private val msno: Msno
    ) : FlowCollector<Pair<String, List<UserPlaylist>?>> {
        override suspend fun emit(value: Pair<String, List<UserPlaylist>?>) {
            // Evaluated again for every emitted pair, not once per flow.
            val isMe = useCase.isMyself(msno)

            // A null or empty list gives an empty section only on one's own profile and null for
            // everyone else. With 12 playlists and a non-empty first component the list is cut to
            // 10. With a blank first component, or with 9 playlists, it passes whole.
            val data = when {
                (value.second.isNullOrEmpty()) -> {
                    if (isMe) ProfileSection.SharedPlaylist(
                        isMe = isMe,
                        playlist = emptyList()
                    ) else null
                }

                // Only the first 10 playlists are shown while more pages remain
                (value.second?.size ?: 0 >= 10) && (value.first != "") -> {
                    ProfileSection.SharedPlaylist(
                        isMe = isMe,
                        playlist = value.second?.subList(0, 10).orEmpty()
                    )
                }

                else -> {
                    ProfileSection.SharedPlaylist(
                        isMe = isMe,
                        playlist = value.second.orEmpty()
                    )
                }
            }
            collector.emit(data)
        }
    }

    /**
     * Called as an operator from fetchProfileSections' flow builder; the Unit argument is the
     * broadcast repository's emission, and nothing reads it.
     */
    class FetchLanriVexFlatMap(
        private val userInfo: UserInfo,
        private var useCase: ProfileUseCaseImpl,
        private var msno: Msno
    ) {
        suspend operator fun invoke(
            collector: FlowCollector<ProfileSection.Broadcast?>,
            value: Unit
        ) {
            val channelInfo: ChannelInfo? = userInfo.channel
            // A profile with a channel yields exactly one IsBroadcasting section. Its last flag is
            // true when the channel's DJ id differs from this profile's encrypted msno.
            val flow = when {
                channelInfo != null -> {
                    val action = useCase.generateLanriVexAction(msno, userInfo)
                    flowOf(
                        ProfileSection.Broadcast.IsBroadcasting(
                            action,
                            channelInfo,
                            userInfo.shareUrl,
                            channelInfo.djId != msno.encryptedMsno
                        )
                    )
                }

                else -> {
                    // Without a channel, the last 10 broadcasts for the profile's channel id are
                    // mapped by LanriVexMapCollector instead.
                    LanriVexFlow(
                        useCase.lanriVexRepository.fetchBroadcastHistoryInfo(userInfo.channelId, 10),
                        useCase,
                        msno
                    )
                }
            }
            // emitAll keeps forwarding until the chosen flow completes or the surrounding
            // flatMapLatest cancels it.
            collector.emitAll(flow)
        }
    }

    private class LanriVexMapCollector(
        private val collector: FlowCollector<ProfileSection.Broadcast?>,
        private val useCase: ProfileUseCaseImpl,
        private val msno: Msno,
    ) : FlowCollector<List<ChannelProgram>> {
        /**
         * Only the first program of each list is used. An empty list gives NoBroadcast on one's
         * own profile and null otherwise. For example, startedAt 1700 becomes 1700000 in the
         * HasBroadcast section.
         */
        override suspend fun emit(value: List<ChannelProgram>) {
            collector.emit(
                when {
                    value.isEmpty() -> {
                        val isMe = useCase.userRepository.isStale(msno.decryptedMsno)
                        if (isMe) ProfileSection.Broadcast.NoBroadcast else null
                    }

                    else -> {
                        // Same isStale check as isMyself, made through the repository directly.
                        val isMe = useCase.userRepository.isStale(msno.decryptedMsno)
                        // Start time is converted from seconds to milliseconds
                        ProfileSection.Broadcast.HasBroadcast(
                            value[0].startedAt * 1000,
                            value[0].coverUrl,
                            isMe
                        )
                    }
                }
            )
        }
    }

    /**
     * Wraps the program flow so that each emitted list is collected through LanriVexMapCollector
     * into one nullable Broadcast section.
     */
    private class LanriVexFlow(
        private val programs: Flow<List<ChannelProgram>>,
        private val useCase: ProfileUseCaseImpl,
        private val msno: Msno
    ) : Flow<ProfileSection.Broadcast?> {
        override suspend fun collect(
            collector: FlowCollector<ProfileSection.Broadcast?>
        ) {
            programs.collect(LanriVexMapCollector(collector, useCase, msno))
        }

    }

    /**
     * Merges a broadcast section with an upcoming section into one list. Any right-hand section
     * other than UpcomingUser or UpcomingChannel is left out. For example, HasBroadcast with
     * UpcomingChannel gives [HasBroadcast, UpcomingChannel], and UpcomingUser with null gives
     * [UpcomingUser].
     */
    class LanriVexListMerger {
        operator fun invoke(
            leftItem: ProfileSection.Broadcast?,
            rightItem: ProfileSection?
        ): List<ProfileSection>? {
            if (leftItem != null || rightItem != null) {
                // Upcoming user entries go before the broadcast, upcoming channel entries after it
                return buildList {
                    if (rightItem != null) {
                        if (rightItem is ProfileSection.Broadcast.UpcomingUser) add(rightItem)
                    }
                    if (leftItem != null) add(leftItem)
                    if (rightItem != null) {
                        if (rightItem is ProfileSection.Broadcast.UpcomingChannel) add(rightItem)
                    }
                }
            }
            // Reached only when both inputs are null, so callers get null rather than an empty
            // list.
            return null
        }
    }
}
