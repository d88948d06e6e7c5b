/*
 * Holds the state of a profile screen: it loads the profile's sections for the current msno,
 * publishes them through items, and feeds the fan badge section into a paged badge list.
 * getDisplayItems must run before pagingData is collected, because the pager's source factory
 * reads badgeDataSource, which is set only when a FanBadge section arrives. The header section's
 * user info goes into subscribeStatus, which user reads. Follow, unfollow, playlist collect and
 * artist id calls report their results through callbacks.
 */
package com.brivalor.profile2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import model.UserBadge
import com.brivalor.api.implementation.track.DecryptEncryptedIdApi
import com.brivalor.domain.model.pojo.badge.paging.BadgePagingSource
import com.brivalor.domain.usecase.ContentUseCase
import com.brivalor.domain.usecase.ProfileUseCase2
import com.brivalor.mylibrary.view.viewmodel.MsnoViewModel
import com.brivalor.service.util.CardEventPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import profile.section.ProfileSection
import app.music.info.UserInfo

@ExperimentalCoroutinesApi
internal class ProfileViewModel(
    private val profileUseCase: ProfileUseCase2,
    encryptDecryptUseCase: ContentUseCase,
    music: Long? = null,
    opensharing: String? = null,
) : MsnoViewModel(encryptDecryptUseCase, music, opensharing) {

    /**
     * Replaced by getDisplayItems on each FanBadge section; the pager factory reads it whenever it
     * needs a new source, and reading it before the first assignment throws.
     */
    private lateinit var badgeDataSource: BadgePagingSource

    private val itemsFlow = MutableStateFlow<List<ProfileSection>>(listOf())
    val items: StateFlow<List<ProfileSection>> = itemsFlow

    /**
     * Pages of ten badges, cached in viewModelScope so later collectors reuse the loaded pages
     * instead of starting over.
     */
    val pagingData: Flow<PagingData<UserBadge>> = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = {
            badgeDataSource
        }
    ).flow.cachedIn(viewModelScope)

    private val mutableFollowState = MutableLiveData<Boolean>()
    /**
     * Repeated equal values are dropped, so two true results in a row reach observers once.
     */
    val followState: LiveData<Boolean> = mutableFollowState.distinctUntilChanged()

    private val mutableSubscribeStatus = MutableLiveData<UserInfo>()
    val subscribeStatus: LiveData<UserInfo> = mutableSubscribeStatus

    /**
     * The profile's user as last loaded; empty until the profile arrives.
     */
    val user: UserInfo
        get() = subscribeStatus.value ?: UserInfo.EMPTY

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * commit writes synchronously, which is why the write runs on the IO dispatcher.
     */
    private fun syncDiscoverCard(playlistId: String, isCollected: Boolean, count: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            CardEventPreferences.edit().putLikeInfo(playlistId, isCollected, count).commit()
        }
    }

    fun getDisplayItems() {
        viewModelScope.launch {
            // Each new msnoFlow emission cancels the previous section flow, so only the latest
            // profile's sections are collected.
            msnoFlow.flatMapLatest {
                profileUseCase.getProfileSections(msno)
            }
                .catch {
                    mutableLoading.value = true
                }.collectLatest { items ->
                    items.forEach { item ->
                        when (item) {
                            is ProfileSection.FanBadge -> {
                                badgeDataSource =
                                    BadgePagingSource(msno, profileUseCase, item.badgeData)
                            }

                            is ProfileSection.ProfileHeader -> {
                                // postValue delivers asynchronously, so user may still return the
                                // old value immediately after this line.
                                mutableSubscribeStatus.postValue(item.userInfo)
                            }

                            else -> {}
                        }
                    }
                    // Loading is cleared and items are emitted only after the loop, so the badge
                    // source for a FanBadge section exists before the UI sees that section.
                    mutableLoading.value = false
                    itemsFlow.emit(items)
                }
        }
    }

    fun getProfileOwner() {
        viewModelScope.launch {
            // Ownership is checked again for every msno that msnoFlow emits.
            msnoFlow.collect { msno ->
                mutableFollowState.postValue(profileUseCase.isMyself(msno))
            }
        }
    }

    fun followUser(encryptMsno: String, onSubscribeStatusChanged: (Boolean) -> Unit) {
        viewModelScope.launch {
            // The callback runs once for every value the use case's flow emits, which may be more
            // than once.
            profileUseCase.isFollowedByMe(encryptMsno).collect {
                onSubscribeStatusChanged.invoke(it)
            }
        }
    }

    fun unFollowUser(encryptMsno: String, onSubscribeStatusChanged: (Boolean) -> Unit) {
        viewModelScope.launch {
            profileUseCase.isFollowingMe(encryptMsno).collect {
                onSubscribeStatusChanged.invoke(it)
            }
        }
    }

    fun collectPlaylist(
        playlistId: String,
        isCollected: Boolean,
        count: Long,
        result: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            // Only a true result updates the stored like info before reporting success; a false
            // result reports failure without touching it.
            profileUseCase.setPlaylistFollowed(playlistId, isCollected).collectLatest {
                if (it) {
                    syncDiscoverCard(playlistId, isCollected, count)
                    result(true)
                } else {
                    result(false)
                }
            }
        }
    }

    /**
     * Only a success listener is attached, and it passes the first of the decrypted ids to result.
     */
    fun resolveArtistId(encryptArtistId: String, result: (Long) -> Unit) {
        DecryptEncryptedIdApi("artist", listOf(encryptArtistId))
            .setSuccessListener {
                result.invoke(it.decryptedIds.first())
            }.start()
    }
}
