/*
 * Loads the followed podcast channels page by page from the profile use case and publishes
 * loading, channels, state and the paging cursor through LiveData. refresh starts from an empty
 * cursor and shows the loading indicator. loadMore sends the offset stored in message by the
 * previous page and appends the new results.
 */
package com.brivalor.discover.v5.podcast.fragment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.PodcastChannelInfo
import com.brivalor.domain.usecase.ProfileUseCase
import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class PodcastFollowedChannelViewModel(
    private val useCase: ProfileUseCase,
) : ViewModel() {
    companion object {
        private val TAG = PodcastFollowedChannelViewModel::class.java.simpleName
        const val STATE_LOADED = 0
        const val STATE_EMPTY = 1
        const val STATE_ERROR = 2
    }

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableChannels = MutableLiveData<List<PodcastChannelInfo>>()
    val channels: LiveData<List<PodcastChannelInfo>> = mutableChannels

    private val mutableState = MutableLiveData<Int>()
    val state: LiveData<Int> = mutableState

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    private fun fetchChannel(loadMore: Boolean) {
        viewModelScope.launch {
            // The stored offset is sent only when paging; a refresh, or a loadMore before any page
            // has loaded, sends an empty string.
            val param = if (loadMore) {
                mutableMessage.value
            } else {
                null
            } ?: ""
            useCase.observeProfile(param)
                .onStart {
                    if (!loadMore) {
                        mutableLoading.value = true
                    }
                }
                .onCompletion {
                    // Runs after success and failure alike, and also after loadMore, which never
                    // set loading to true.
                    mutableLoading.value = false
                }
                .catch {
                    KKDebug.error(TAG, it)
                    // A failed refresh shows the empty state, while a failed page load reports an
                    // error and leaves the channels already shown.
                    mutableState.value = if (loadMore) {
                        STATE_ERROR
                    } else {
                        STATE_EMPTY
                    }
                }.collect {
                    // An empty page changes nothing, so state, cursor and list keep their previous
                    // values.
                    if (it.list.isEmpty()) {
                        return@collect
                    }

                    mutableState.value = STATE_LOADED
                    mutableMessage.value = it.offset
                    // loadMore adds the page to the existing list, so 20 shown channels plus a
                    // 10-item page gives 30; refresh starts a new list.
                    mutableChannels.value = ((if (loadMore) {
                        mutableChannels.value
                    } else {
                        null
                    } ?: arrayListOf()) as MutableList<PodcastChannelInfo>).apply {
                        addAll(it.list)
                    }
                }
        }
    }

    fun refresh() {
        fetchChannel(false)
    }

    fun loadMore() {
        fetchChannel(true)
    }
}
