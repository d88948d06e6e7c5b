package com.brivalor.fanclub.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.api.base.LoginStatusProvider
import com.brivalor.fanclub.ClubMembershipRepository
import com.brivalor.library.utils.KKDebug
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.ApiUrlProvider
import com.brivalor.service.`object`.UserInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The fan club's web pages (appeals, member info, leaving the club): hands the page the user's
 * session when it asks, and refreshes the user's membership of the club when the page reports a
 * changed profile or moves on to another of the club's pages.
 */
class FanClubViewModel(
    private val loginStatusProvider: LoginStatusProvider,
    private val userInfo: UserInfo,
    private val memberships: ClubMembershipRepository,
) : ViewModel() {

    sealed class ViewState {
        /**
         * The answer to the page's token request requestId.
         */
        data class TokenReady(val sid: String, val userToken: String, val requestId: String) : ViewState()
    }

    private val state = MutableSharedFlow<ViewState>(extraBufferCapacity = 1)
    val stateFlow: SharedFlow<ViewState> = state.asSharedFlow()

    private var clubId = ""

    fun setClubId(clubId: String) {
        this.clubId = clubId
    }

    fun onTokenRequested(requestId: String) {
        viewModelScope.launch {
            state.emit(ViewState.TokenReady(loginStatusProvider.sessionId.orEmpty(), userInfo.userToken, requestId))
        }
    }

    fun onUserProfileChanged() {
        refreshMembership()
    }

    /**
     * Each of the club's pages is loaded after what the one before changed, so the membership is
     * read again; pages of other sites change nothing.
     */
    fun onUrlLoading(uri: Uri?) {
        val base = Uri.parse(ApiUrlProvider.urlFor(ApiService.KFC_WEB))
        if (uri?.host == base.host && uri?.path.orEmpty().startsWith("/club/$clubId/")) {
            refreshMembership()
        }
    }

    private fun refreshMembership() {
        if (clubId.isEmpty()) return
        viewModelScope.launch {
            memberships.refresh(clubId)
                .catch { KKDebug.warning(TAG, "Club($clubId) membership refresh failed: $it") }
                .collect { }
        }
    }

    companion object {
        private const val TAG = "FanClubViewModel"
    }
}
