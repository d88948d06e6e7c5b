/*
 * Exposes payment and membership state as cold flows. It draws on the catalog and billing
 * repositories, the in-app billing helper and the shared user object. Most flows emit once and
 * complete. observePlan instead combines two repository streams and, on each emission, writes
 * session and sync fields back into user before building a Membership. The checkout and
 * purchase-restore flows first trigger an action on the billing helper, then switch to its
 * eventFlow and keep only the event types they need.
 */
package com.brivalor.domain.usecase.implementation

import android.app.Activity
import android.content.Context
import app.billing.AvailableProduct
import app.billing.MemberDescription
import app.billing.Membership
import app.billing.PaymentDueState
import com.brivalor.api.implementation.login.model.MembershipStatus
import com.brivalor.domain.repository.BillingRepository
import com.brivalor.domain.repository.CatalogRepository
import com.brivalor.domain.usecase.IabProduct
import com.brivalor.domain.usecase.PaymentUseCase
import com.brivalor.payment.model.InAppBillingUtil
import com.brivalor.service.controller.AccountProvider
import com.brivalor.service.`object`.SubscriptionInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.preferences.SystemPreferences
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.R
import app.settings2.SettingKey
import app.settings.SettingsItem
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class PaymentUseCaseImpl(
    private val user: UserInfo,
    private val memberRepository: CatalogRepository,
    private val billingRepository: BillingRepository,
    private val inAppBillingUtil: InAppBillingUtil,
    private val environmentProvider: AccountProvider,
    private val membership: MembershipUtils,
    private val systemPrefs: SystemPreferences,
) : PaymentUseCase {

    // Read by StartPurchaseFlow, which runs the purchase checks outside this class.
    internal val catalogRepository: CatalogRepository get() = memberRepository
    internal val billing: BillingRepository get() = billingRepository
    internal val billingUtil: InAppBillingUtil get() = inAppBillingUtil
    internal val accountProvider: AccountProvider get() = environmentProvider

    /**
     * If getRegion throws, runCatching swallows the error and the flow completes without emitting,
     * so collectors see an empty flow rather than an exception.
     */
    override fun observeRegion(): Flow<String> = flow {
        runCatching {
            billingRepository.getRegion()
        }.onSuccess { emit(it) }
    }

    /**
     * Emits a single list holding either no items or just the redeem entry, with texts read from
     * the application context.
     */
    override fun observeProducts(): Flow<List<SettingsItem>> = flow {
        val items = buildList {
            if (isRedeemVisible()) {
                add(
                    SettingsItem(
                        type = SettingKey.PAYMENT_REDEEM,
                        title = KKApp.appContext.getString(R.string.payment_redeem_title),
                        subTitle = KKApp.appContext.getString(R.string.payment_redeem_subtitle)
                    )
                )
            }
        }
        emit(items)
    }

    /**
     * Emits one string: the environment's account base URL with "/plan" appended.
     */
    override fun observeCurrency(): Flow<String> = flow {
        emit("${accountBaseUrl()}/plan")
    }

    /**
     * True as soon as the billing helper reports at least one valid purchased product.
     */
    override fun observeIsPremium(): Flow<Boolean> = flow {
        val validProducts = inAppBillingUtil.getValidPurchasedProduct()
        emit(validProducts.isNotEmpty())
    }

    /**
     * The context is not read; one empty list is emitted.
     */
    override fun observeProductsFor(context: Context): Flow<List<SettingsItem>> = flow {
        emit(emptyList())
    }

    /**
     * Extra params are passed on only when all four conditions hold: the login flag from system
     * preferences, non-empty extraParams, an action of "unsub" in any case, and a non-empty
     * secretKey. Otherwise an empty map is emitted.
     */
    override fun observeTrackingParams(): Flow<Map<String, String>> = flow {
        val shouldSend = !user.extraParams.isNullOrEmpty() && "unsub".equals(user.action, ignoreCase = true) && user.secretKey.isNotEmpty()
        emit(if (systemPrefs.isAuIdLogin() && shouldSend) user.extraParams else emptyMap())
    }

    /**
     * combine waits until both the store and trending flows have emitted once, then reruns this
     * block on every later emission from either. The writes to user are therefore repeated each
     * time.
     */
    override fun observePlan(): Flow<Membership> = combine(
        memberRepository.observeStore(),
        memberRepository.observeTrending()
    ) { response, catalog ->
        user.coverUrl = response.displayUid
        val service = response.service
        // A null service keeps the previous session instead of clearing it.
        user.session = service?.let {
            SubscriptionInfo(
                it.state,
                it.description,
                it.dueDate,
                it.isMonthFee
            )
        } ?: user.session
        user.setDataSaver(service?.isMonthFee ?: user.isTrialActive)
        // With a service, the due date's string is never empty, so a dueDate of 0 stores "0". The
        // email is used only when service is null.
        user.setLastSyncToken(service?.dueDate?.toString().orEmpty().ifEmpty { user.email })
        Membership(
            stateDescription = service?.description.orEmpty(),
            billingCycle = toPlanState(response),
            plan = catalog
        )
    }

    /**
     * Purchases are queried first. The emitted true only triggers the switch to eventFlow, of
     * which only BackupReceiptComplete events pass.
     */
    override fun observePurchase(): Flow<InAppBillingUtil.Event> = flow {
        inAppBillingUtil.queryPurchases("all")
        emit(true)
    }.flatMapMerge {
        inAppBillingUtil.eventFlow
    }.filter { event ->
        event is InAppBillingUtil.Event.BackupReceiptComplete
    }

    override fun observeCheckout(
        activity: Activity,
        product: AvailableProduct,
        checkPurchaseAllowed: Boolean
    ): Flow<InAppBillingUtil.Event> = flow {
        // When checkPurchaseAllowed is false the membership check is skipped entirely, so the
        // purchase always starts. Without an answer from the member server the purchase is not
        // allowed.
        val canPurchase = !checkPurchaseAllowed || memberRepository.observeItem(product).first().isPurchasedAllowed
        // If queryProductDetails returns no details for the product, no billing flow is launched.
        if (canPurchase) {
            billingRepository.queryProductDetails(listOf(product)).firstOrNull()?.let {
                inAppBillingUtil.launchBillingFlow(activity, it)
            }
        }
        // The flatMapMerge lambda below does not read this value. The event stream is followed
        // whether or not a billing flow was launched, and only complete, canceled and failed
        // purchase events pass.
        emit(canPurchase)
    }.flatMapMerge {
        inAppBillingUtil.eventFlow
    }.filter { event ->
        event is InAppBillingUtil.Event.PurchaseComplete ||
            event is InAppBillingUtil.Event.PurchaseCanceled ||
            event is InAppBillingUtil.Event.PurchaseFailed
    }

    /**
     * The flow's own collector is handed to StartPurchaseFlow, together with this use case for its
     * internal accessors, so everything it emits reaches the caller of purchase.
     */
    override fun purchase(activity: Activity, product: AvailableProduct, checkAllowed: Boolean): Flow<Boolean> = flow {
        StartPurchaseFlow(checkAllowed, product, this@PaymentUseCaseImpl, activity)(this)
    }

    /**
     * Empty category lists are dropped before mapping. Any upstream error is replaced by a single
     * empty list, after which the flow completes.
     */
    override fun observePaymentMethods(): Flow<List<IabProduct>> = memberRepository.observeCategories()
        .filter { it.isNotEmpty() }
        .flatMapMerge { memberRepository.mapItems(it) }
        .map { fetchProductState(it) }
        .catch { emit(emptyList()) }

    private suspend fun fetchProductState(products: List<AvailableProduct>):  List<IabProduct> {
            val purchased = inAppBillingUtil.getValidPurchasedProduct()
            return products.map { product ->
                IabProduct(
                    product,
                    when (val record = purchased.firstOrNull { record -> record.products.contains(product.productId) }) {
                        null -> IabProduct.ProductState.PurchasedState
                        else -> when {
                            inAppBillingUtil.isPurchaseValid(record) -> IabProduct.ProductState.PendingState
                            else -> IabProduct.ProductState.NotPurchasedState
                        }
                    }
                )
            }
    }

    /**
     * The branch order decides overlaps. A monthly fee wins over every state, and a due date is
     * used only when the state is none of the three listed. dueDate is in seconds: 90 becomes
     * Date(90000) milliseconds. A missing service or a non-positive due date gives Unavailable.
     */
    private fun toPlanState(response: MemberDescription): PaymentDueState = response.service?.let {
        when {
            it.isMonthFee -> PaymentDueState.Active
            it.state == MembershipStatus.VISITOR -> PaymentDueState.Cancelled
            it.state == MembershipStatus.EXPIRED -> PaymentDueState.Expired
            it.state == MembershipStatus.TRIAL_OVER -> PaymentDueState.Expired
            it.dueDate > 0L -> PaymentDueState.DueDate(
                Date(it.dueDate * 1000)
            )
            else -> PaymentDueState.Unavailable
        } } ?: PaymentDueState.Unavailable

    private fun isRedeemVisible(): Boolean {
        // Either the plan's redemption switch or an inactive trial makes this true.
        val isTrialExpired = user.planInfo.redemptionSwitch || !user.isTrialActive
        val redeemSupported = DeviceInfo2.isNetworkAvailable(KKApp.appContext)
            && PreferenceManager2.appPreferences.isAuIdLogin()
        return isTrialExpired && !redeemSupported
    }

    private fun accountBaseUrl(): String {
        // Any env value other than "staging" or "test", including an unknown one, falls back to
        // the production address.
        return when (environmentProvider.account.env) {
            "staging" -> "https://account.staging.example"
            "test" -> "https://account.testing.example"
            else -> "https://account.example"
        }
    }
}
