package com.brivalor.fanclub.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.library.utils.KKDebug
import com.brivalor.repository.remote.api.FanClubApi
import com.brivalor.repository.remote.util.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import v4.CommentsInfo

/**
 * Sends a comment on a fan club post. The club refuses a comment with a banned word
 * (a ValidationError of subtype BannedWord); any other failure is an API error.
 */
class CommentViewModel(private val api: FanClubApi) : ViewModel() {

    enum class Error { BannedWord, ApiError }

    private val loading = MutableStateFlow(false)
    private val submitted = MutableSharedFlow<CommentsInfo>(extraBufferCapacity = 1)
    private val errors = MutableSharedFlow<Error>(extraBufferCapacity = 1)
    private var submitJob: Job? = null

    fun commentLoadingFlow(): StateFlow<Boolean> = loading.asStateFlow()

    fun submitFlow(): Flow<CommentsInfo> = submitted.asSharedFlow()

    fun errorFlow(): Flow<Error> = errors.asSharedFlow()

    /**
     * Sends body as a comment on the post postId of artistId's club.
     */
    fun submitComment(artistId: String, artistName: String, postId: String, body: String) {
        if (submitJob?.isActive == true) return
        submitJob = viewModelScope.launch {
            loading.value = true
            try {
                val comment = api.addComment(artistId, postId, FanClubApi.CommentBody(body)).first().data
                if (comment != null) submitted.emit(comment) else errors.emit(Error.ApiError)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                KKDebug.warning(TAG, "Comment on $artistName's club post $postId failed: $e")
                errors.emit(if (e is ApiException && e.subType == BANNED_WORD) Error.BannedWord else Error.ApiError)
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Closing the bar gives up a comment still being sent.
     */
    fun closeCommentBar() {
        submitJob?.cancel()
        loading.value = false
    }

    companion object {
        private const val TAG = "CommentViewModel"
        const val BANNED_WORD = "BannedWord"
    }
}
