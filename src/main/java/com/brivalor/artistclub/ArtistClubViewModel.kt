/*
 * Drives an artist club screen for one club id. Each data request runs the club use case flow and
 * maps its result into three state flows, for the banner, the join button and the content, plus a
 * shared flow of one-shot dialog events. Requests start on every login state change from
 * construction onward, in onCreate, and whenever the use case reports a role change for this club
 * while the observing lifecycle is at least started. A successful result also marks the club as
 * read, and an idol role switches the club type that trackClubView reports.
 */
package com.brivalor.artistclub

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brivalor.domain.usecase.ArtistClubResult
import com.brivalor.domain.usecase.ArtistClubUseCase
import androidx.lifecycle.withStarted
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.LoginController
import com.brivalor.service.preferences.TutorialPreferences

import v4.ClubMoreAction
import v4.ClubRole

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Acts as a lifecycle observer so the role-change collector is tied to one owner's create and
 * destroy; clubId scopes every use case call and filters role-change events.
 */
class ArtistClubViewModel(
    private val clubId: String,
    private val artistClubUseCase: ArtistClubUseCase,
    private val tutorPrefs: TutorialPreferences,
    private val loginController: LoginController
) : ViewModel(), DefaultLifecycleObserver {
    sealed class BannerState {

        object BannerHidden : BannerState()
        object BannerLoading : BannerState()
        data class Banner(val club: ArtistClubResult.Success) : BannerState()
        object BannerEmpty : BannerState()
    }

    sealed class ContentState {
        object ContentEmpty : ContentState()
        object ContentLoading : ContentState()
        object ContentError : ContentState()
        object ContentOffline : ContentState()
        object ContentReady : ContentState()
        object ContentLoaded : ContentState()
        object ContentNone : ContentState()
    }

    /**
     * Starts as BannerLoading, so the first request's onStart leaves it as it is;
     * dispatchLoadingViewState only moves it back to loading after an error hid the banner.
     */
    private val _bannerState = MutableStateFlow<BannerState>(BannerState.BannerLoading)

    @Suppress("unused")
    val bannerStateFlow = _bannerState.asStateFlow()


    sealed class JoinButtonState {
        data class Passer(val fanName: String) : JoinButtonState()
        data class Fan(val isMembershipPurchasedOpen: Boolean) : JoinButtonState()
        @Suppress("unused")
        object FanCore : JoinButtonState()
        @Suppress("unused")
        object Idol : JoinButtonState()
    }

    /**
     * Starts as a Passer with an empty fan name, so checkTutorial treats the user as a passer
     * until a Success result sets a role.
     */
    private val _joinButtonState = MutableStateFlow<JoinButtonState>(JoinButtonState.Passer(""))

    @Suppress("unused")
    val joinButtonStateFlow = _joinButtonState.asStateFlow()

    /**
     * ContentReady is also the value dispatchLoadingViewState restores after the error state set
     * ContentEmpty.
     */
    private val _contentState = MutableStateFlow<ContentState>(ContentState.ContentReady)

    @Suppress("unused")
    val contentStateFlow = _contentState.asStateFlow()

    sealed class DialogState {
        object DialogNone : DialogState()
        data class ArtistClubMore(val moreActions: List<ClubMoreAction>) : DialogState()
        object ShowMoreDialog : DialogState()
        data class AskJoinArtistClub(val fanName: String, val suggestNickname: String) : DialogState()
        object JoinFailed : DialogState()
        object TutorialShown : DialogState()
        object JoinToolTipDismissed : DialogState()
    }

    /**
     * Has no replay and no extra buffer: emit waits until current collectors take the event, and
     * an event emitted while nothing collects is dropped.
     */
    private val _dialogState = MutableSharedFlow<DialogState>()

    @Suppress("unused")
    val dialogEventFlow = _dialogState.asSharedFlow()

    /**
     * Read by trackClubView; an IDOL result sets it to the self type, and nothing in this class
     * sets it back.
     */
    private var clubType = ARTIST_CLUB_TYPE

    private var roleChangesJob: Job? = null
    /**
     * onDestroy cancels roleChangesJob only for this same owner, so a late destroy from an older
     * owner does not stop the collector started by a newer one.
     */
    private var roleChangesOwner: LifecycleOwner? = null

    init {
        // Each emission of the login state flow starts a new requestData call; this collection
        // runs until viewModelScope is cancelled.
        viewModelScope.launch {
            loginController.loginStateChanges().collect {
                requestData()
            }
        }
    }

    /**
     * Errors from the mark-as-read flow are logged and then swallowed; each emitted value logs a
     * warning-level message.
     */
    private fun markAsRead() = viewModelScope.launch {
        artistClubUseCase.markClubAsRead(clubId).catch {
            KKDebug.error(TAG, "Failed to mark club($clubId) as read.")
        }.collect {
            KKDebug.warning(TAG, "Club($clubId) has been marked as read.")
        }
    }

    /**
     * Events for other clubs are skipped. withStarted suspends until the owner is at least
     * STARTED, so a role change seen in the background reloads on return, and further events wait
     * until then.
     */
    private fun onClubRoleChanged(owner: LifecycleOwner) = viewModelScope.launch {
        artistClubUseCase.roleChanges().collect {
            if (it.clubId != clubId) {
                return@collect
            }
            owner.lifecycle.withStarted { requestData() }
        }
    }

    /**
     * These exact values are what dispatchLoadingViewState checks for when it turns the error
     * state back into loading.
     */
    private suspend fun dispatchErrorViewState() {
        _bannerState.emit(BannerState.BannerHidden)
        _contentState.emit(ContentState.ContentEmpty)
    }

    /**
     * Only undoes the error state: a banner still shown from an earlier success stays visible
     * during a reload, and content returns to ContentReady only if it was ContentEmpty.
     */
    private suspend fun dispatchLoadingViewState() {
        if (_bannerState.value is BannerState.BannerHidden) {
            _bannerState.emit(BannerState.BannerLoading)
        }
        if (_contentState.value is ContentState.ContentEmpty) {
            _contentState.emit(ContentState.ContentReady)
        }
    }

    private suspend fun dispatchOfflineViewState() {
        _bannerState.emit(BannerState.BannerEmpty)
        _contentState.emit(ContentState.ContentLoaded)
    }

    /**
     * Maps each Success role to a banner, join button and content state. For example, a FAN result
     * with membershipPurchasedOpen true gives Banner, Fan(true) and ContentLoading, and any role
     * besides FAN, FAN_CORE and IDOL gives a Passer with the result's fan name. Offline results
     * get the offline states, and every other result type gets the error states.
     */
    private suspend fun dispatchViewState(result: ArtistClubResult) {
        when (result) {
            is ArtistClubResult.Success -> {
                _bannerState.emit(BannerState.Banner(result))
                when (result.role) {
                    ClubRole.FAN -> {
                        _joinButtonState.emit(JoinButtonState.Fan(isMembershipPurchasedOpen = result.membershipPurchasedOpen))
                        _contentState.emit(ContentState.ContentLoading)
                    }

                    ClubRole.FAN_CORE -> {
                        _joinButtonState.emit(JoinButtonState.FanCore)
                        _contentState.emit(ContentState.ContentError)
                    }

                    ClubRole.IDOL -> {
                        clubType = SELF_ARTIST_CLUB_TYPE
                        _joinButtonState.emit(JoinButtonState.Idol)
                        _contentState.emit(ContentState.ContentOffline)
                    }
                    else -> {
                        _joinButtonState.emit(JoinButtonState.Passer(result.fanName))
                        _contentState.emit(ContentState.ContentNone)
                    }
                }
            }

            is ArtistClubResult.Offline -> {
                dispatchOfflineViewState()
            }
            else -> {
                dispatchErrorViewState()
            }
        }
    }

    /**
     * Each call launches its own collection, so overlapping calls can run at once and the last one
     * to emit decides the states. catch turns any upstream failure into the error state, and
     * markAsRead runs once for each Success emitted.
     */
    fun requestData() =
        viewModelScope.launch {
            artistClubUseCase.getArtistClub(clubId
            ).onStart {
                dispatchLoadingViewState()
            }.catch {
                dispatchErrorViewState()
            }.collect {
                dispatchViewState(it)
                when(it) {
                    is ArtistClubResult.Success -> markAsRead()
                    else -> Unit
                }
            }
        }

    /**
     * Cancels any earlier collector first, so a repeated onCreate leaves only one role-change job;
     * then it loads data.
     */
    override fun onCreate(owner: LifecycleOwner) {
        roleChangesJob?.cancel()
        roleChangesOwner = owner
        roleChangesJob = onClubRoleChanged(owner)
        requestData()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (owner === roleChangesOwner) {
            roleChangesJob?.cancel()
            roleChangesJob = null
            roleChangesOwner = null
        }
    }

    /**
     * A failed join info flow emits JoinFailed; each value emits a join prompt with the given
     * fanName and the suggested nickname.
     */
    fun askJoinArtistClub(fanName: String) = viewModelScope.launch {
        artistClubUseCase.requestJoinInfo(clubId).catch {
            _dialogState.emit(DialogState.JoinFailed)
        }.collect {
            _dialogState.emit(DialogState.AskJoinArtistClub(fanName, it.suggestNickname))
        }
    }

    /**
     * A passer with canShow true gets TutorialShown unless the join tooltip was dismissed. A
     * non-passer gets DialogNone unless the membership tip was dismissed, whatever canShow is. A
     * passer with canShow false gets nothing.
     */
    fun checkTutorial(canShow: Boolean) = viewModelScope.launch {
        val isPasser = _joinButtonState.value is JoinButtonState.Passer
        if (isPasser && canShow) {
            if (!tutorPrefs.isJoinToolTipDismissed()) {
                _dialogState.emit(DialogState.TutorialShown)
            }
        } else {
            if (!isPasser) {
                if (!tutorPrefs.isMembershipTipDismissed()) {
                    _dialogState.emit(DialogState.DialogNone)
                }
            }
        }
    }

    /**
     * Uses the club only when the banner holds a Success. Otherwise, or if fetching the actions
     * fails, ShowMoreDialog is emitted instead of an action list.
     */
    fun clickArtistClubMore() = viewModelScope.launch {
        val club = (bannerStateFlow.value as? BannerState.Banner)?.club

        if (club != null) {
            artistClubUseCase.getMoreActions(club).catch {
                _dialogState.emit(DialogState.ShowMoreDialog)
            }.collect {
                _dialogState.emit(DialogState.ArtistClubMore(it))
            }
        } else {
            _dialogState.emit(DialogState.ShowMoreDialog)
        }
    }

    /**
     * Persists the flag that checkTutorial reads; it emits no event.
     */
    fun setJoinToolTipDismissed() {
        tutorPrefs.setJoinToolTipDismissed(true)
    }

    /**
     * Only emits the event; the stored flag is set separately through setJoinToolTipDismissed.
     */
    fun dismissJoinToolTip1() = viewModelScope.launch {
        _dialogState.emit(DialogState.JoinToolTipDismissed)
    }

    fun setMembershipTipDismissed() {
        tutorPrefs.setMembershipTipDismissed(true)
    }

    /**
     * Sends the current clubType, so a view tracked before an IDOL result arrives reports the
     * plain artist club type.
     */
    fun trackClubView(sourceType: String) {
        ArtistClubTracker().trackView(clubType, clubId, sourceType)
    }

    companion object {
        const val ARTIST_CLUB_TYPE = "artist club"
        const val SELF_ARTIST_CLUB_TYPE = "self artist club"
        const val TAG = "ArtistClubViewModel"
    }
}
