/*
 * Holds the state for a payment and subscription screen: four StateFlows for membership, in-app
 * products, payment methods and functions, plus a SharedFlow of one-off UI effects. As a lifecycle
 * observer, each onStart cancels any running refresh and starts a new one, which first waits for
 * the login controller to be ready. A logged-out user gets fixed placeholder states; a logged-in
 * user gets four collectors running concurrently, each filling one state flow from a
 * PaymentUseCase stream. Purchase calls log an event, wait for login, then run the use case's
 * purchase flow, turning a failure's error code into an effect and, for some codes, a reload of
 * state.
 */
package com.brivalor.payment.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.AvailableProduct
import app.billing.CheckPaymentResult
import app.billing.Membership
import app.settings.SettingsItem
import com.brivalor.domain.usecase.IabProduct
import com.brivalor.domain.usecase.PaymentUseCase
import com.brivalor.domain.usecase.implementation.DataUseCaseException
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.PlaybackService
import com.brivalor.ui.behavior.SubscriptionEventLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * loginController is used only to read login status and wait for readiness; paymentBehavior only
 * records analytics events.
 */
class PaymentViewModel(
    private val appContext: Context,
    private val loginController: PlaybackService,
    private val paymentBehavior: SubscriptionEventLogger,
    private val paymentUseCase: PaymentUseCase,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * One-shot UI events sent on _effects; they are not kept as state.
     */
    sealed class Effect {
        data class PaymentCheckPopup(val title: String, val message: String) : Effect()
        data class Toast(val message: String) : Effect()
        data class OpenFamilyPage(val url: String) : Effect()
        data class AuUnsubscribe(val unsubReason: Map<String, String>) : Effect()
        data class OpenRedeemPage(val url: String) : Effect()
        data class OpenManageAccountPage(val url: String) : Effect()
        data class OpenGooglePlaySubscriptionPage(val url: String) : Effect()
        object ClearErrorEffect : Effect()
        object ShowProgressEffect : Effect()
        object DismissEffect : Effect()
        object CloseEffect : Effect()
        object BackEffect : Effect()
        object RefreshEffect : Effect()
        object ReloadEffect : Effect()
        object FinishEffect : Effect()
    }

    /**
     * Starts as LoadingMembershipState until collectFunctions or the logged-out path replaces it.
     */
    sealed class MembershipState {
        object LoadingMembershipState : MembershipState()
        object NoMembershipState : MembershipState()
        data class CurrentMembership(val membership: Membership) : MembershipState()
    }

    /**
     * In the shown code the Loading state is published only for a logged-out user; a logged-in
     * load starts from Empty.
     */
    sealed class IabProductsState {
        object IabProductsIdleState : IabProductsState()
        object IabProductsLoadingState : IabProductsState()
        object IabProductsEmptyState : IabProductsState()
        data class IabProducts(val products: List<IabProduct>) : IabProductsState()
    }

    /**
     * MethodsIdleState stands for both the logged-out case and a failed stream.
     */
    sealed class MethodsState {
        object MethodsIdleState : MethodsState()
        object MethodsLoadingState : MethodsState()
        object MethodsEmptyState : MethodsState()
        data class Methods(val methods: List<SettingsItem>) : MethodsState()
    }

    /**
     * FunctionsLoadingState is published only on the logged-out path.
     */
    sealed class FunctionsState {
        object FunctionsIdleState : FunctionsState()
        object FunctionsLoadingState : FunctionsState()
        object FunctionsEmptyState : FunctionsState()
        data class Functions(val functions: List<SettingsItem>) : FunctionsState()
    }

    /**
     * StateFlow ignores a value equal to its current one, so emitting the same object state twice
     * notifies collectors once.
     */
    private val _membershipState = MutableStateFlow<MembershipState>(MembershipState.LoadingMembershipState)
    val membershipFlow = _membershipState.asStateFlow()

    private val _iabProductsState = MutableStateFlow<IabProductsState>(IabProductsState.IabProductsEmptyState)
    val iabProductsFlow = _iabProductsState.asStateFlow()

    private val _methodsState = MutableStateFlow<MethodsState>(MethodsState.MethodsEmptyState)
    val methodsFlow = _methodsState.asStateFlow()

    private val _functionsState = MutableStateFlow<FunctionsState>(FunctionsState.FunctionsEmptyState)
    val functionsFlow = _functionsState.asStateFlow()

    /**
     * No replay and no buffer: with no subscriber an emitted effect is dropped, and with
     * subscribers emit suspends until each has taken it.
     */
    private val _effects = MutableSharedFlow<Effect>()
    val effects = _effects.asSharedFlow()

    /**
     * Only records an event; it does not reload any state.
     */
    fun refreshPlans() {
        paymentBehavior.logPlanChangeSkip()
    }

    // Suspends until the login controller reports whether the user is logged in.
    private suspend fun isLoggedIn(): Boolean = loginController.isLoggedIn() || suspendCoroutine { continuation ->
        // The ready listeners run as the next login completes.
        loginController.addOnReadyListener { continuation.resume(loginController.isLoggedIn()) }
    }

    /**
     * Logged out: publishes fixed placeholder states and starts no collectors. Logged in: the four
     * collectors run concurrently in the caller's scope. This returns only after every observed flow
     * completes, and an await rethrows that collector's failure.
     */
    private suspend fun refreshAll() {
        // isLoggedIn may suspend here until the controller's ready listener fires, so the refresh
        // starts only after login status is known.
        if (!isLoggedIn()) {
            _membershipState.emit(MembershipState.NoMembershipState)
            _iabProductsState.emit(IabProductsState.IabProductsLoadingState)
            _methodsState.emit(MethodsState.MethodsIdleState)
            _functionsState.emit(FunctionsState.FunctionsLoadingState)
            return
        }

        // coroutineScope ties the four children to this call, so cancelling refreshJob cancels all
        // of them, and a failure in one cancels its siblings.
        coroutineScope {
            listOf(
                async { collectIabProducts() },
                async { collectPaymentMethods() },
                async { collectMembership(appContext) },
                async { collectFunctions() },
            ).forEach { it.await() }
        }
    }

    /**
     * Resets to empty before collecting. A thrown exception ends as Idle; the use case already
     * turns its own failures into an empty list.
     */
    private suspend fun collectIabProducts() {
        // Resetting first keeps a previous product list from showing while the new stream is
        // pending. Products come from observePaymentMethods; catch covers only upstream errors,
        // not the emit inside collect.
        _iabProductsState.emit(IabProductsState.IabProductsEmptyState)
        paymentUseCase.observePaymentMethods()
            .catch { _iabProductsState.emit(IabProductsState.IabProductsIdleState) }
            .collect { products ->
                _iabProductsState.emit(IabProductsState.IabProducts(products))
            }
    }

    /**
     * Fills _methodsState from observeProducts, with the same reset-then-collect steps as
     * collectIabProducts.
     */
    private suspend fun collectPaymentMethods() {
        _methodsState.emit(MethodsState.MethodsEmptyState)
        // An exception ends as MethodsIdleState.
        paymentUseCase.observeProducts()
            .catch { _methodsState.emit(MethodsState.MethodsIdleState) }
            .collect { methods ->
                _methodsState.emit(MethodsState.Methods(methods))
            }
    }

    /**
     * Drives _membershipState from observePlan. Any exception becomes NoMembershipState.
     */
    private suspend fun collectFunctions() {
        // This collector writes _membershipState, so refreshAll fills membership through
        // collectFunctions.
        _membershipState.emit(MembershipState.LoadingMembershipState)
        paymentUseCase.observePlan()
            .catch { _membershipState.emit(MembershipState.NoMembershipState) }
            .collect { membership ->
                _membershipState.emit(MembershipState.CurrentMembership(membership))
            }
    }

    /**
     * Drives _functionsState from observeProductsFor. Only a thrown exception yields Idle.
     */
    private suspend fun collectMembership(context: Context) {
        // Writes _functionsState; refreshAll passes appContext as the context.
        _functionsState.emit(FunctionsState.FunctionsEmptyState)
        paymentUseCase.observeProductsFor(context)
            .catch { _functionsState.emit(FunctionsState.FunctionsIdleState) }
            .collect { items ->
                _functionsState.emit(FunctionsState.Functions(items))
            }
    }

    /**
     * These internal wrappers run the private collectors directly, one at a time, without the
     * login check that refreshAll does.
     */
    internal suspend fun invokeIabProducts() = collectIabProducts()

    internal suspend fun invokePaymentMethods() = collectPaymentMethods()

    internal suspend fun invokeFunctions() = collectFunctions()

    internal suspend fun invokeMembership(context: Context) = collectMembership(context)

    internal suspend fun invokeRefreshAll() = refreshAll()

    internal fun getAppContext(): Context = appContext

    /**
     * Returns the mutable flow, so a caller in the module can emit effects itself.
     */
    internal fun getEffectChannel(): MutableSharedFlow<Effect> = _effects

    internal fun getPaymentUseCase(): PaymentUseCase = paymentUseCase

    /**
     * A null or empty URL is ignored; a non-empty one is only logged, with no navigation.
     */
    fun handleRedirectUrl(redirectUrl: String?) {
        if (!redirectUrl.isNullOrEmpty()) {
            paymentBehavior.logProductClick(redirectUrl)
        }
    }

    /**
     * A logged-out user gets no effect; otherwise the screen receives the fixed Play subscriptions
     * URL to open.
     */
    fun openSubscriptionPage() = viewModelScope.launch {
        if (!isLoggedIn()) {
            return@launch
        }
        _effects.emit(Effect.OpenGooglePlaySubscriptionPage(SUBSCRIPTIONS_URL))
    }

    fun openManageAccount() = viewModelScope.launch {
        if (!isLoggedIn()) {
            return@launch
        }
    }

    fun openRedeemCode() = viewModelScope.launch {
        if (!isLoggedIn()) {
            return@launch
        }
    }

    fun openFamilyPage() = viewModelScope.launch {
        if (!isLoggedIn()) {
            return@launch
        }
    }

    /**
     * Only records an event through paymentBehavior.
     */
    fun showPaymentHistory() {
        paymentBehavior.logPlanChangeCancel()
    }

    fun restorePurchases() = viewModelScope.launch {
        if (!isLoggedIn()) {
            return@launch
        }
    }

    /**
     * The click is logged before the login check, so it is recorded even if no purchase starts.
     * Passes true as checkAllowed.
     */
    fun subscribeProduct(activity: Activity, product: AvailableProduct) {
        paymentBehavior.logSubscriptionClick()
        launchPurchase(activity, product, true)
    }

    /**
     * Same path as subscribeProduct but with checkAllowed set to false.
     */
    fun purchaseOneTime(activity: Activity, product: AvailableProduct) {
        paymentBehavior.logPlanChangeContinue()
        launchPurchase(activity, product, false)
    }

    /**
     * Keeps the latest refresh so the next onStart can cancel it.
     */
    private var refreshJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Collectors can still be running from an earlier start; cancelling stops two refreshes
        // from writing the same state flows at once.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            refreshAll()
        }
    }

    /**
     * Logs the screen view once for each onCreate.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        paymentBehavior.logSubscriptionView()
    }

    /**
     * Returns the launched Job; for a logged-out user it ends without calling the use case.
     */
    private fun launchPurchase(activity: Activity, product: AvailableProduct, isSubscribe: Boolean) = viewModelScope.launch {
        if (!isLoggedIn()) {
            return@launch
        }
        startPurchase(activity, product, isSubscribe)
    }

    /**
     * checkAllowed receives isSubscribe, so it is true for subscriptions and false for one-time
     * purchases.
     */
    private suspend fun startPurchase(activity: Activity, product: AvailableProduct, checkAllowed: Boolean) {
        paymentUseCase.purchase(activity, product, checkAllowed)
            .onStart {
                // onStart logs before the upstream purchase flow begins; onCompletion then logs
                // success or, when given a throwable, failure, including a cancellation, before
                // catch handles it.
                KKDebug.info("IAB", "Start purchase: productId=${product.productId}")
            }
            .onCompletion { error ->
                error?.let { KKDebug.error("IAB", "Complete purchase(error): productId=${product.productId}, error=${it.message}") }
                    ?: run { KKDebug.info("IAB", "Complete purchase(success): productId=${product.productId}") }
            }
            .catch { error ->
                // error codes reported by the payment use case
                when ((error as? DataUseCaseException)?.code) {
                    -1 -> _effects.emit(Effect.Toast(message = (error as DataUseCaseException).errorMessage))
                    -6 -> {
                        ((error as DataUseCaseException).data as CheckPaymentResult.Popup).apply {
                            // Code -6 requires data to be a CheckPaymentResult.Popup, since the
                            // cast throws inside catch otherwise; its title and content become the
                            // popup.
                            _effects.emit(Effect.PaymentCheckPopup(
                                title = title,
                                message = content,
                            ))
                        }
                    }
                    -7 -> {
                        // For code -7, startPurchase returns only after refreshAll finishes, since
                        // it waits for all four collectors to complete, and products are then
                        // collected once more.
                        _effects.emit(Effect.RefreshEffect)
                        invokeRefreshAll()
                        collectIabProducts()
                    }
                    else -> {
                        // An exception that is not a DataUseCaseException has a null code and
                        // lands here too, e.g. an IOException is logged, followed by ReloadEffect
                        // and a product reload.
                        KKDebug.error("IAB", error)
                        _effects.emit(Effect.ReloadEffect)
                        collectIabProducts()
                    }
                }
            }
            .collect()
    }

    companion object {
        /**
         * Same text as the tag that startPurchase passes to KKDebug as a literal.
         */
        const val BILLING_IAB = "IAB"
        /**
         * Used only by openSubscriptionPage.
         */
        private const val SUBSCRIPTIONS_URL =
            "https://play.google.com/store/account/subscriptions"
    }
}
