/*
 * Drives an account history screen by exposing StateFlows for account state, profile, member card,
 * actions and remaining time, plus a SharedFlow of one-off view events. Data comes from use-case
 * flows collected in viewModelScope, and small private FlowCollector classes turn each emitted
 * value or error into updates of those mutable flows. Purchase and activation both build a
 * PlayBillingPurchase chain. A successful activation, or any emission from a purchase, runs
 * onActivateSuccess, which refreshes the account and then re-collects fan core, profile, member
 * card and remaining time in turn. The clubId property is read each time a request starts, so it
 * must hold the target club before fetching or activating.
 */
package com.brivalor.accounthistory

import account.Kkid
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.domain.usecase.AccountHistoryUseCase
import com.brivalor.domain.usecase.PlayBillingPurchase
import com.brivalor.domain.usecase.ProfileUseCaseResponse
import com.brivalor.domain.usecase.PurchaseUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.LoginController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import membership.FanCoreData
import membership.MemberCard
import model.AccountHistoryState
import model.Action
import model.Role

/**
 * The four dependencies are shared by every request chain, and the nested collector classes reach
 * back into this instance's private mutable flows to publish their results.
 */
class AccountHistoryViewModel(
    private val loginController: LoginController,
    private val accountHistoryUseCase: AccountHistoryUseCase,
    private val paymentUseCase: PurchaseUseCase,
    private val accountHistoryBehavior: AccountHistoryBehavior
) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        const val PAYMENT = "Payment"
    }

    private val mutableState = MutableStateFlow(
        AccountHistoryState()
    )
    val state = mutableState.asStateFlow()

    private val mutableProfileState: MutableStateFlow<ProfileState> = MutableStateFlow(ProfileState.Loading)
    val profileState: StateFlow<ProfileState> = mutableProfileState.asStateFlow()

    private val mutableActions: MutableStateFlow<ActionsState> = MutableStateFlow(ActionsState.Loading)
    val actions: StateFlow<ActionsState> = mutableActions.asStateFlow()

    private val mutableMemberCard: MutableStateFlow<MemberCardState> = MutableStateFlow(MemberCardState.Hidden)
    val memberCard: StateFlow<MemberCardState> = mutableMemberCard.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until each current subscriber has received the
     * event, and an event emitted while nobody collects is lost rather than queued.
     */
    private val mutableEvents: MutableSharedFlow<ViewEvent> = MutableSharedFlow()
    val events: SharedFlow<ViewEvent> = mutableEvents.asSharedFlow()

    /**
     * Holds -1 until collectRemainingTime receives its first value, and that only happens after a
     * successful activation.
     */
    private val mutableRemainingTime: MutableStateFlow<Long> = MutableStateFlow(-1)
    val remainingTime: StateFlow<Long> = mutableRemainingTime.asStateFlow()

    /**
     * Read by fetches, activation and clickEdit at the moment each one starts, so changing it
     * later does not affect a chain that is already running.
     */
    var clubId = ""

    init {
        // Starts a collection of the current account that lasts as long as the ViewModel, so
        // state.role follows every Role the use case emits.
        onClubRoleChanged()
    }

    /**
     * When this ViewModel is registered as a lifecycle observer, every start of the owner
     * refetches profile and member card.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        requestData()
    }

    /**
     * The two launches run concurrently, so a slow or failing profile fetch does not delay the
     * member card, and the reverse also holds.
     */
    fun requestData() {
        viewModelScope.launch(Dispatchers.Main) {
            fetchProfile()
        }
        viewModelScope.launch(Dispatchers.Main) {
            fetchMemberCard()
        }
    }

    private fun onClubRoleChanged() = viewModelScope.launch {
        accountHistoryUseCase.currentAccount()
            .collect(CurrentAccountCollector(this@AccountHistoryViewModel))
    }

    /**
     * The behavior callback runs first. Every Kkid the use case emits afterwards becomes a
     * CollectProfile event carrying the same productId.
     */
    fun onClickPurchase(productId: String) = viewModelScope.launch(Dispatchers.Main) {
        accountHistoryBehavior.onPurchaseClick(clubId)
        paymentUseCase.observeKkid().collect(AccountStatusCollector(this@AccountHistoryViewModel, productId))
    }

    private suspend fun fetchProfile() {
        accountHistoryUseCase.profile(clubId)
            .catch {
                mutableProfileState.emit(ProfileState.Error)
                KKDebug.error("fetch profile error: ${it.message}")
            }
            .collect(ProfileUseCaseCollector(this@AccountHistoryViewModel))
    }

    /**
     * Resetting to Hidden first clears any card from an earlier club or activation before the new
     * flow's values arrive.
     */
    private suspend fun fetchMemberCard() {
        mutableMemberCard.emit(MemberCardState.Hidden)
        paymentUseCase.observeMemberCard(clubId)
            .catch { FetchMemberCardErrorHandler(this@AccountHistoryViewModel).emit(it) }
            .collect(MemberCardStateCollector(this@AccountHistoryViewModel))
    }

    fun openClubEdit(clubId: String) {
        accountHistoryBehavior.openClubEdit(clubId)
    }

    fun clickEdit() = viewModelScope.launch(Dispatchers.Main) {
        mutableEvents.emit(ViewEvent.EditWeb(clubId))
    }

    /**
     * Unlike retryActivateMembership, this chain includes firstAttempt(). A true result goes to
     * onActivateSuccess, while false or a thrown error goes through
     * dispatchActivatePopupViewState.
     */
    fun activateMembership() = viewModelScope.launch(Dispatchers.Main) {
        PlayBillingPurchase(clubId, paymentUseCase)
            .firstAttempt()
            .prepare()
            .activate()
            .catch { ActivateMembershipErrorHandler(this@AccountHistoryViewModel).emit(it) }
            .collect(ActivateMembershipCollector(this@AccountHistoryViewModel))
    }

    /**
     * Only checks activation. Each Unit the chain emits asks the view to confirm, and errors use
     * the same code mapping as activation.
     */
    fun askActivateMembership() = viewModelScope.launch(Dispatchers.Main) {
        PlayBillingPurchase(clubId, paymentUseCase)
            .firstAttempt()
            .prepare()
            .checkActivation()
            .catch { AskActivateMembershipErrorHandler(this@AccountHistoryViewModel).emit(it) }
            .collect(AskActivateMembershipCollector(this@AccountHistoryViewModel))
    }

    /**
     * Skips firstAttempt(). Because onEach sits before catch, Dismiss is emitted for every result,
     * true or false, and an error thrown there is also routed to the error handler.
     */
    fun retryActivateMembership() = viewModelScope.launch(Dispatchers.Main) {
        PlayBillingPurchase(clubId, paymentUseCase)
            .prepare()
            .activate()
            .onEach { RetryActivateMembershipSignal(this@AccountHistoryViewModel).emit(it) }
            .catch { RetryActivateMembershipErrorHandler(this@AccountHistoryViewModel).emit(it) }
            .collect(RetryActivateMembershipCollector(this@AccountHistoryViewModel))
    }

    /**
     * These are sequential suspend calls, so each collection starts only after the previous flow
     * completes. A flow that never completes would stop every later step from running.
     */
    private fun onActivateSuccess() = viewModelScope.launch(Dispatchers.Main) {
        loginController.refreshAccount()
        collectFanCore()
        fetchProfile()
        fetchMemberCard()
        collectRemainingTime()
    }

    private suspend fun collectRemainingTime() {
        accountHistoryUseCase.remainingTime(clubId)
            .collect {
                mutableRemainingTime.emit(it)
            }
    }

    /**
     * Suspends for as long as observeKkid keeps emitting. The club name is captured once at the
     * start, and it is empty when the card is not Fan or FanCore.
     */
    private suspend fun collectKkidProfile() {
        val clubName = memberCard.value.memberInfo?.clubName ?: ""
        paymentUseCase.observeKkid().collect {
            mutableEvents.emit(ViewEvent.ActivateFailureForNoProfile(clubName, it))
        }
    }

    /**
     * The clubId parameter shadows the property. The purchase uses the passed value, while
     * onActivateSuccess, which runs after each purchase emission, reads the property.
     */
    fun purchaseProduct(
        activity: Activity,
        productId: String,
        clubId: String
    ) = viewModelScope.launch(Dispatchers.Main) {
        PlayBillingPurchase(clubId, paymentUseCase)
            .purchase(activity, productId)
            .catch { dispatchPurchaseError(it) }
            .collect { onActivateSuccess() }
    }

    /**
     * An error ends this collection with no event and no log, which lets onActivateSuccess
     * continue with its next step.
     */
    private suspend fun collectFanCore() {
        paymentUseCase.observeFanCore(clubId)
            .catch { }
            .collect {
                mutableEvents.emit(ViewEvent.WelcomeFanCore(it))
            }
    }

    private fun isActivateErrorCode(code: String?): Boolean = arrayOf("01002001", "01002002", "01002003", "01002004", "01002005", "01002006").contains(code ?: "")

    /**
     * Maps a purchase error to at most one event. For example, a PurchaseException with code
     * "01002007" gives PurchaseFailureForPendingState("01002007"), "01002005" gives no event, and
     * any other Throwable gives PurchaseFailureForGeneralError("01002000").
     */
    private suspend fun dispatchPurchaseError(e: Throwable) {
        val event = if (e is PurchaseUseCase.PurchaseException) {
            when (val code = e.errorCode) {
                "01002007" -> ViewEvent.PurchaseFailureForPendingState(code)
                "01002005" -> null
                else -> ViewEvent.PurchaseFailureForGeneralError(code)
            }
        } else ViewEvent.PurchaseFailureForGeneralError("01002000")
        event?.let { mutableEvents.emit(event) }
    }

    /**
     * Used by all activation paths. A plain Exception(), which the false-result collectors pass
     * in, is not an ActivateException, so it becomes ActivateFailureForGeneralError("01001000"). A
     * code of "01001003" gives ActivateFailureForNoReceipt.
     */
    private suspend fun dispatchActivatePopupViewState(e: Throwable) {
        val event = if (e is PurchaseUseCase.ActivateException) {
            when (val code = e.errorCode) {
                "01001003" -> ViewEvent.ActivateFailureForNoReceipt(code)
                "01001009" -> {
                    // Suspends here until the Kkid flow ends and emits ActivateFailureForNoProfile
                    // for each value. The null that follows keeps a second event from being sent.
                    collectKkidProfile()
                    null
                }
                else -> ViewEvent.ActivateFailureForGeneralError(code)
            }
        } else ViewEvent.ActivateFailureForGeneralError("01001000")
        event?.let { mutableEvents.emit(event) }
    }

    private class CurrentAccountCollector(
        private val viewModel: AccountHistoryViewModel
    ) : FlowCollector<Role> {

        override suspend fun emit(value: Role) {
            // Copies the existing state so that only the role changes and all other fields are
            // kept.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                role = value
            )
        }
    }

    private class ProfileUseCaseCollector(
        private val viewModel: AccountHistoryViewModel
    ) : FlowCollector<ProfileUseCaseResponse> {

        /**
         * Also handles a Failure that arrives as a normal value, not as an exception, by setting
         * the same Error state and logging it the way the catch in fetchProfile does.
         */
        override suspend fun emit(value: ProfileUseCaseResponse) {
            when (value) {
                is ProfileUseCaseResponse.Success -> {
                    viewModel.mutableProfileState.emit(
                        ProfileState.Loaded(
                            value.avatar,
                            value.nickname,
                            value.role,
                            value.hasStar
                        )
                    )
                }
                is ProfileUseCaseResponse.RedirectToArtistClub -> {
                    viewModel.mutableProfileState.emit(ProfileState.RedirectToArtistClub(value.clubId))
                }
                is ProfileUseCaseResponse.Failure -> {
                    viewModel.mutableProfileState.emit(ProfileState.Error)
                    KKDebug.error("fetch profile error: ${value.error}")
                }
            }
        }
    }

    private class AccountStatusCollector(
        private val viewModel: AccountHistoryViewModel,
        private val productId: String
    ) : FlowCollector<Kkid> {

        override suspend fun emit(value: Kkid) {
            viewModel.mutableEvents.emit(ViewEvent.CollectProfile(value, productId))
        }
    }

    private class MemberCardStateCollector(
        private val viewModel: AccountHistoryViewModel
    ) : FlowCollector<MemberCard> {

        /**
         * Each MemberCard causes three updates in a fixed order: first the card state, then the
         * profile, then the actions.
         */
        override suspend fun emit(value: MemberCard) {
            viewModel.mutableMemberCard.emit(
                when (value) {
                    is MemberCard.Fan -> MemberCardState.FanMemberCard(value)
                    is MemberCard.FanCore -> MemberCardState.FanCoreMemberCard(value)
                    is MemberCard.Loading -> MemberCardState.Loading
                    is MemberCard.OK -> MemberCardState.Idle
                }
            )
            // Fan and FanCore carry profile data and overwrite the profile state. Loading and OK
            // re-emit the current value, which a StateFlow ignores because it equals the value
            // already held.
            viewModel.mutableProfileState.emit(
                when (value) {
                    is MemberCard.Fan -> ProfileState.Loaded(
                        value.data.avatar,
                        value.data.nickname,
                        value.data.role,
                        value.data.hasStar
                    )
                    is MemberCard.FanCore -> ProfileState.Loaded(
                        value.data.avatar,
                        value.data.nickname,
                        value.data.role,
                        value.data.hasStar
                    )
                    else -> viewModel.mutableProfileState.value
                }
            )
            // Runs for every variant, so the actions list is replaced even when the card is only
            // Loading or OK.
            viewModel.mutableActions.emit(ActionsState.Loaded(value.actions))
        }
    }

    private class FetchMemberCardErrorHandler(
        private val viewModel: AccountHistoryViewModel
    ) : FlowCollector<Throwable> {

        /**
         * A member card failure is reported with the same general purchase error code that
         * dispatchPurchaseError uses for exceptions that are not purchase exceptions.
         */
        override suspend fun emit(value: Throwable) {
            viewModel.mutableEvents.emit(
                ViewEvent.PurchaseFailureForGeneralError(
                    "01002000"
                )
            )
            KKDebug.error("fetch member card error: ${value.message}")
        }
    }

    private class ActivateMembershipCollector(
        private val viewModel: AccountHistoryViewModel
    ) : FlowCollector<Boolean> {

        /**
         * A false result has no error code, so it is wrapped in a plain Exception and reported as
         * a general activation failure.
         */
        override suspend fun emit(value: Boolean) {
            if (value) {
                viewModel.onActivateSuccess()
            } else {
                viewModel.dispatchActivatePopupViewState(Exception())
            }
        }
    }

    private class ActivateMembershipErrorHandler(
        private val viewModel: AccountHistoryViewModel
    ) : FlowCollector<Throwable> {

        override suspend fun emit(value: Throwable) {
            viewModel.dispatchActivatePopupViewState(value)
        }
    }

    private class AskActivateMembershipCollector(
        private val viewModel: AccountHistoryViewModel
    ) : FlowCollector<Unit> {

        override suspend fun emit(value: Unit) {
            // The club name comes from whatever card is current at the moment of emission, and it
            // is empty unless the card is Fan or FanCore.
            viewModel.mutableEvents.emit(
                ViewEvent.ActivateConfirm(
                    viewModel.memberCard.value.memberInfo?.clubName ?: ""
                )
            )
        }
    }

    private class AskActivateMembershipErrorHandler(
        private val viewModel: AccountHistoryViewModel
    ) : FlowCollector<Throwable> {

        override suspend fun emit(value: Throwable) {
            viewModel.dispatchActivatePopupViewState(value)
        }
    }

    private class RetryActivateMembershipSignal(
        private val viewModel: AccountHistoryViewModel
    ) : FlowCollector<Boolean> {

        /**
         * The Boolean is ignored, and any result closes the popup before
         * RetryActivateMembershipCollector acts on it.
         */
        override suspend fun emit(value: Boolean) {
            viewModel.mutableEvents.emit(ViewEvent.Dismiss)
        }
    }

    private class RetryActivateMembershipErrorHandler(
        private val viewModel: AccountHistoryViewModel
    ) : FlowCollector<Throwable> {

        override suspend fun emit(value: Throwable) {
            viewModel.dispatchActivatePopupViewState(value)
        }
    }

    private class RetryActivateMembershipCollector(
        private val viewModel: AccountHistoryViewModel
    ) : FlowCollector<Boolean> {

        /**
         * Follows the same rule as ActivateMembershipCollector: true refreshes everything through
         * onActivateSuccess, and false becomes a general activation failure.
         */
        override suspend fun emit(value: Boolean) {
            if (value) {
                viewModel.onActivateSuccess()
            } else {
                viewModel.dispatchActivatePopupViewState(Exception())
            }
        }
    }

    sealed class ActionsState {
        data object Loading : ActionsState()

        data class Loaded(val actions: List<Action>) : ActionsState()
    }

    sealed class MemberCardState {
        data object Idle : MemberCardState()

        data object Loading : MemberCardState()

        data object Hidden : MemberCardState()

        data class FanCoreMemberCard(val fanCore: MemberCard.FanCore) : MemberCardState()

        data class FanMemberCard(val fan: MemberCard.Fan) : MemberCardState()

        /**
         * Only the two card-carrying states return info. Idle, Loading and Hidden return null,
         * which callers replace with an empty club name.
         */
        val memberInfo: MemberCard.MemberInfo?
            get() = when (this) {
                is FanCoreMemberCard -> fanCore.memberInfo
                is FanMemberCard -> fan.memberInfo
                else -> null
            }
    }

    sealed class ProfileState {
        data object Empty : ProfileState()

        data object Loading : ProfileState()

        data object Error : ProfileState()

        data class Loaded(
            val avatar: String,
            val nickname: String,
            val role: Role,
            val hasStar: Boolean
        ) : ProfileState()

        data class RedirectToArtistClub(val clubId: String) : ProfileState()
    }

    /**
     * One-off signals for the view, delivered through the events SharedFlow, so each one reaches
     * only the collectors active when it is emitted.
     */
    sealed class ViewEvent {
        data class EditWeb(val clubId: String) : ViewEvent()

        data class CollectProfile(val kkid: Kkid, val productId: String) : ViewEvent()

        data class ActivateFailureForNoProfile(val clubName: String, val kkid: Kkid) : ViewEvent()

        data class ActivateFailureForNoReceipt(val errorCode: String) : ViewEvent()

        data class ActivateFailureForGeneralError(val errorCode: String) : ViewEvent()

        data class ActivateConfirm(val clubName: String) : ViewEvent()

        data class WelcomeFanCore(val data: FanCoreData) : ViewEvent()

        data class PurchaseFailureForPendingState(val errorCode: String) : ViewEvent()

        data class PurchaseFailureForGeneralError(val errorCode: String) : ViewEvent()

        data object Dismiss : ViewEvent()
    }
}
