/*
 * Drives in-app purchases from the billing flow through to server receipt backup. Purchase results
 * arrive in onPurchasesUpdated, and each purchase is queued on eventQueue for validatePurchase.
 * That step acknowledges the purchase if needed, re-reads a fresh copy, stores its receipt and
 * sends it to the server through ReceiptVerifyRequest. Only one receipt request is tracked at a
 * time in paymentApi; others wait in pendingReceipts and are sent one per successful response.
 * Every outcome is reported through EventDispatcher, both to bound listeners and to a SharedFlow.
 * A listener must be bound before purchasing, because bind initializes and connects the billing
 * repository and unbind destroys it once no listener is left.
 */
package com.brivalor.payment.model

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.brivalor.api.implementation.payment.ReceiptVerifyRequest
import com.brivalor.domain.repository.BillingRepository
import com.brivalor.library.crypto.Base64Utils
import com.brivalor.library.crypto.Crypto
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.library.utils.OrderedTaskRunner
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.Product
import com.brivalor.service.`object`.PurchaseReceipt
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import app.api.ApiCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONArray
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.CopyOnWriteArraySet
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

/**
 * Runs its coroutines in a MainScope, so each launch here starts on the main thread unless it
 * names another dispatcher.
 */
class InAppBillingUtil(
    private val billingRepository: BillingRepository,
    private val eventQueue: OrderedTaskRunner,
    private val iabEventDispatcher: EventDispatcher
) : KoinComponent, CoroutineScope by MainScope() {

    companion object {
        const val TAG = "IAB"
        /**
         * Number of consecutive -101 backup errors that are retried automatically before retries
         * wait for the user to press a dialog button.
         */
        private const val MAX_RETRY_COUNT = 100
    }

    /**
     * One event exists per dispatcher callback except onServiceReady, and each is emitted into
     * EventDispatcher.events; the constructor flag is what isSuccess returns.
     */
    sealed class Event(private val success: Boolean) {
        fun isSuccess(): Boolean = success
        object ValidatePurchaseFailed : Event(true)
        data class GetPurchasedItemError(val queryResult: Int) : Event(true)
        data class PurchaseComplete(val purchases: List<Purchase>) : Event(false)
        object PurchaseCanceled : Event(true)
        object PurchaseFailed : Event(true)
        object PurchaseReady : Event(false)
        object VerifyReceiptFailed : Event(true)
        object ValidatePurchaseComplete : Event(false)
        data class BackupReceiptComplete(
            val receiptResponse: ReceiptVerifyRequest.VerifyResult,
            val hasOtherReceipt: Boolean
        ) : Event(true)
    }

    /**
     * Only onPurchaseComplete, onBackupReceiptComplete and onGetPurchasedItemFailed must be
     * implemented; the others default to doing nothing.
     */
    interface InAppEventListener {
        fun onValidatePurchaseFailed() {}
        fun onPurchaseComplete(products: List<Purchase>)
        fun onServiceReady() {}
        fun onBackupReceiptComplete(receiptResponse: ReceiptVerifyRequest.VerifyResult, hasOtherReceipt: Boolean)
        fun onPurchaseCanceled() {}
        fun onGetPurchasedItemFailed(queryResult: Int)
        fun onPurchaseReady() {}
        fun onVerifyReceiptFailed() {}
        fun onValidatePurchaseComplete() {}
        fun onPurchaseFailed() {}
    }

    object ResponseCode {
        const val CODE_OK = 0
        const val CODE_USER_CANCELED = 1
        const val CODE_SERVICE_UNAVAILABLE = 2
        const val CODE_UNKNOWN = -1
    }

    object PurchaseType {
        const val IN_APP = "inapp"
        const val SUBS = "subs"
        /**
         * Not a billing product type: only queryPurchaseWork accepts it, and it queries both
         * IN_APP and SUBS through getValidPurchasedProduct.
         */
        const val ALL = "all"
    }

    /**
     * Fans each callback out to the registered listeners and, when scope is set, to the events
     * flow. Most callbacks notify listeners synchronously on the caller's thread. The two
     * validation callbacks instead switch to the main thread inside scope, so with a null scope
     * their listeners are never called.
     */
    class EventDispatcher : InAppEventListener {
        /**
         * Copy-on-write iteration lets a listener add or remove listeners during a callback
         * without breaking the loop; adding the same listener twice keeps one entry.
         */
        private val listeners = CopyOnWriteArraySet<InAppEventListener>()
        /**
         * With no replay or buffer, emit waits for active collectors, and an event emitted while
         * nobody collects is dropped.
         */
        private val _events = MutableSharedFlow<Event>()
        var scope: CoroutineScope? = null
        val events: SharedFlow<Event> = _events.asSharedFlow()

        private fun notifyListeners(action: InAppEventListener.() -> Unit) {
            for (listener in listeners) {
                listener.apply(action)
            }
        }

        private suspend fun dispatchOnMainThread(action: InAppEventListener.() -> Unit) {
            withContext(Dispatchers.Main) {
                notifyListeners(action)
            }
        }

        override fun onValidatePurchaseFailed() {
            scope?.launch {
                dispatchOnMainThread { onValidatePurchaseFailed() }
                _events.emit(Event.ValidatePurchaseFailed)
            }
        }

        override fun onPurchaseComplete(products: List<Purchase>) {
            notifyListeners { onPurchaseComplete(products) }
            scope?.launch {
                _events.emit(Event.PurchaseComplete(products))
            }
        }

        /**
         * Readiness goes to listeners only; there is no Event for it, so flow collectors never see
         * it.
         */
        override fun onServiceReady() {
            notifyListeners { onServiceReady() }
        }

        override fun onPurchaseCanceled() {
            notifyListeners { onPurchaseCanceled() }
            scope?.launch {
                _events.emit(Event.PurchaseCanceled)
            }
        }

        override fun onBackupReceiptComplete(
            receiptResponse: ReceiptVerifyRequest.VerifyResult,
            hasOtherReceipt: Boolean
        ) {
            notifyListeners { onBackupReceiptComplete(receiptResponse, hasOtherReceipt) }
            scope?.launch {
                _events.emit(Event.BackupReceiptComplete(receiptResponse, hasOtherReceipt))
            }
        }

        override fun onPurchaseReady() {
            notifyListeners { onPurchaseReady() }
            scope?.launch {
                _events.emit(Event.PurchaseReady)
            }
        }

        override fun onValidatePurchaseComplete() {
            scope?.launch {
                dispatchOnMainThread { onValidatePurchaseComplete() }
                _events.emit(Event.ValidatePurchaseComplete)
            }
        }

        override fun onPurchaseFailed() {
            notifyListeners { onPurchaseFailed() }
            scope?.launch {
                _events.emit(Event.PurchaseFailed)
            }
        }

        override fun onGetPurchasedItemFailed(queryResult: Int) {
            notifyListeners { onGetPurchasedItemFailed(queryResult) }
            scope?.launch {
                _events.emit(Event.GetPurchasedItemError(queryResult))
            }
        }

        override fun onVerifyReceiptFailed() {
            notifyListeners { onVerifyReceiptFailed() }
            scope?.launch {
                _events.emit(Event.VerifyReceiptFailed)
            }
        }

        fun addListener(listener: InAppEventListener) {
            this.listeners.add(listener)
        }

        fun containsListener(listener: InAppEventListener): Boolean {
            return listeners.contains(listener)
        }

        fun removeListener(listener: InAppEventListener) {
            this.listeners.remove(listener)
        }

        fun hasNoListeners(): Boolean {
            return listeners.isEmpty()
        }
    }

    /**
     * Resolved lazily from Koin on first use.
     */
    private val controller by inject<PlaybackService>()
    private val userInfo by inject<UserInfo>()

    /**
     * Holds the most recent receipt request. Creating another replaces the reference, so
     * restartPaymentApi and isReceiptPending only see the latest one.
     */
    private var paymentApi: ReceiptVerifyRequest? = null
    /**
     * Receipts waiting behind the current request, in arrival order and without duplicates;
     * handleReceiptResponse starts the first one after each success.
     */
    private val pendingReceipts = ArrayList<String>()

    /**
     * Collectors receive only events emitted while they collect, because the flow keeps no replay.
     */
    val eventFlow = iabEventDispatcher.events

    // listeners
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchaseList ->
        onPurchasesUpdated(billingResult, purchaseList)
    }
    /**
     * A failed setup and a disconnection are both only logged here; neither one notifies listeners
     * or reconnects.
     */
    private val billingClientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            KKDebug.info(TAG, "BillingClient: connect: ${billingResult.responseCode}")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                iabEventDispatcher.onServiceReady()
            } else {
                KKDebug.warning(TAG, billingResult.debugMessage)
            }
        }

        override fun onBillingServiceDisconnected() {
            KKDebug.info(TAG, "onBillingServiceDisconnected")
        }
    }

    /**
     * Without this, the dispatcher's scope stays null: no flow events are emitted, and the two
     * validation callbacks reach no listener.
     */
    init {
        // dispatcher events are emitted within this scope
        iabEventDispatcher.scope = this
    }

    private val receiptResponseListener: ApiCallbacks.SuccessCallback<ReceiptVerifyRequest.VerifyResult> =
        ApiCallbacks.SuccessCallback { receiptResponse -> onReceiptResponse(receiptResponse) }
    private val backupErrorListener: ApiCallbacks.ErrorCallback =
        ApiCallbacks.ErrorCallback { errorCode, errorReason -> onBackupError(errorCode, errorReason) }

    /**
     * Counts -101 backup errors since the last successful receipt response, and is reset in
     * handleReceiptResponse.
     */
    private var retryCount = 0
    private var pendingAction: Runnable? = null

    private fun logInvalidPurchase(kkDebug: KKDebug, purchase: Purchase) {
        KKDebug.warning(TAG, "purchase object is invalid, originalJson: ${purchase.originalJson}")
    }

    private suspend fun getAllPurchasedItem(productType: String, needToShowDialog: Boolean): List<Purchase>? {
        val (billingResult, purchases) = billingRepository.queryPurchasesByType(productType)
        if (needToShowDialog && billingResult != -1) {
            iabEventDispatcher.onGetPurchasedItemFailed(billingResult)
            return null
        }

        return purchases
    }

    /**
     * Builds a JSON object holding the user's expire time, encrypts it with the cipher from Crypto
     * and Base64-encodes the bytes; launchBillingFlow passes the result with each purchase. On a
     * block-size or padding failure it returns a fixed fallback text rather than throwing.
     */
    private fun buildEncryptedUserData(): String {
        val data = "{\"msno\":${userInfo.expireTime}}"
        return try {
            Base64Utils.encodeToString(Crypto.getCipher().doFinal(data.toByteArray()))
        } catch (e: IllegalBlockSizeException) {
            CryptoUtils.toText(Base64Utils.getBytes("Encrypt Data Error"))
        } catch (e: BadPaddingException) {
            CryptoUtils.toText(Base64Utils.getBytes("Encrypt Data Error"))
        }

    }

    /**
     * Re-reads the purchases of one type from the repository and picks the one whose order id
     * matches; returns null when the query yields no list or no match.
     */
    private suspend fun getFreshPurchase(productType: String, orderId: String): Purchase? {
        val purchases = getAllPurchasedItem(productType, false)

        return purchases?.find { purchase -> purchase.orderId == orderId }
    }

    /**
     * Queues the receipt instead of sending it when paymentApi is already sending it or when the
     * app is on its first launch, and a queued receipt is added only once. Otherwise a sending
     * progress dialog is shown and a new request replaces paymentApi.
     */
    fun backupReceipt(encodedReceipt: String, invoice: Purchase) {
        if (isReceiptPending(encodedReceipt) || PreferenceManager2.getAppPreferences().isFirstLaunch) {
            if (!pendingReceipts.contains(encodedReceipt)) {
                pendingReceipts.add(encodedReceipt)
            }
        } else {
            KKDebug.info(TAG, "start backup ${invoice.originalJson}, encript: $encodedReceipt")
            KKApp.dialogQueue.addDialog(
                DialogFactory.createSendingProgressDialog(null)
            )
            createPaymentApi(encodedReceipt)
        }
    }

    /**
     * Always dismisses the sending dialog first; when billing is not ready, nothing else happens.
     * Codes outside the listed groups are only logged.
     */
    private fun onBackupError(errorCode: Int, errorReason: String) {
        val dialogQueue = KKApp.dialogQueue
        dialogQueue.removeDialog(R.id.notification_progressing_sending)
        KKDebug.error("errorCode: $errorCode")
        if (!billingRepository.isReady()) {
            return
        }
        // The first group offers a retry dialog, code -2 reports a failed verification, and code
        // -101 retries on its own.
        when (errorCode) {
            -105, -104, -3, -1 -> {
                KKDebug.error(TAG, "receipt validate error, errorCode = $errorCode")
                val backupReceiptError = DialogBuilder.AlertBuilder(R.id.notification_backup_receipt_error)
                    .setTitle(KKApp.appContext.getString(R.string.brivalor_reminder))
                    .setMessage(KKApp.appContext.getString(R.string.alert_unknown_server_error_iab_upload))
                    .setNeutralButton(
                        KKApp.appContext.getString(R.string.retry_immediately),
                        object : DialogManager.ClickCallback() {
                            override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                                restartPaymentApi()
                            }
                        }
                    )
                    .build()
                dialogQueue.addDialog(backupReceiptError)
            }
            -2 -> iabEventDispatcher.onVerifyReceiptFailed()
            -101 -> {
                // Example: the first 99 consecutive -101 errors each restart the request at once.
                // The 100th and every later one, until a success resets the count, shows a
                // network-lost dialog whose button restarts it.
                retryCount += 1
                if (retryCount >= MAX_RETRY_COUNT) {
                    dialogQueue.addDialog(DialogFactory.createNetworkConnectionLostDialog(object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            restartPaymentApi()
                        }
                    }))
                } else {
                    restartPaymentApi()
                }
            }
        }
    }

    /**
     * Only the first stored receipt is examined: it is sent unless paymentApi already holds it, in
     * which case it is queued. Returns true whenever any receipt is stored, even though a send may
     * have just started as a side effect.
     */
    fun hasPendingReceipts(): Boolean {
        val userDatabase = KKApp.userDatabase
        val iabReceipts = userDatabase?.iabReceipts ?: ArrayList<PurchaseReceipt>()
        if (iabReceipts.isNotEmpty()) {
            val receipt = iabReceipts[0].receipt
            if (!isReceiptPending(receipt)) {
                createPaymentApi(receipt)
            } else if (!pendingReceipts.contains(receipt)) {
                pendingReceipts.add(receipt)
            }
        }

        return iabReceipts.isNotEmpty()
    }

    /**
     * Starts the request immediately and overwrites any previous request reference; success goes
     * to onReceiptResponse and errors go to onBackupError.
     */
    private fun createPaymentApi(receipt: String) {
        paymentApi = ReceiptVerifyRequest().setSuccessListener(receiptResponseListener)
            .setErrorListener(backupErrorListener)
            .setReceipts(receipt)
            .start()
    }

    /**
     * Restarts the latest request with the same receipts, and does nothing when there is no
     * request or it is still running.
     */
    fun restartPaymentApi() {
        val api = paymentApi
        if (api != null && !api.isRunning()) {
            api.start()
        }
    }

    /**
     * The stored receipt is removed only when the consume reports success, so a failed consume
     * leaves it for hasPendingReceipts to send again.
     */
    private fun consumePurchase(receipt: String, purchaseToken: String) {
        launch {
            if (billingRepository.consumePurchase(purchaseToken)) {
                KKApp.userDatabase?.removeReceipt(receipt)
            }
        }
    }

    /**
     * Hands the response to the main-thread scope, so handleReceiptResponse works with dialogs and
     * the shared lists on the main thread.
     */
    private fun onReceiptResponse(receiptResponse: ReceiptVerifyRequest.VerifyResult) {
        launch {
            handleReceiptResponse(controller, this@InAppBillingUtil, receiptResponse)
        }
    }

    /**
     * The server verified the order: the progress dialog closes, the stored receipt of that order
     * is consumed (which removes it), the next remembered receipt is sent, and the account is
     * refreshed so the membership the server now holds is read back. The listeners then hear
     * whether receipts still wait to be sent.
     */
    private fun handleReceiptResponse(
        controller: PlaybackService,
        billingUtil: InAppBillingUtil,
        receiptResponse: ReceiptVerifyRequest.VerifyResult
    ) {
        KKApp.dialogQueue.removeDialog(R.id.notification_progressing_sending)
        // A success ends the run of retry errors, so the next -101 starts counting from one again.
        retryCount = 0
        KKApp.userDatabase?.iabReceipts?.firstOrNull { it.orderId == receiptResponse.orderId }?.let { stored ->
            // The stored receipt is a one-element JSON array holding the purchase.
            val purchaseToken = try {
                // A receipt that does not parse, or that lacks a purchaseToken, yields an empty
                // token, and then nothing is consumed.
                JSONArray(stored.receipt).optJSONObject(0)?.optString("purchaseToken").orEmpty()
            } catch (e: JSONException) {
                ""
            }
            if (purchaseToken.isNotEmpty()) {
                billingUtil.consumePurchase(stored.receipt, purchaseToken)
            }
        }
        // Computed before the next receipt is removed, so it tells listeners whether a further
        // request was started here.
        val hasOtherReceipt = pendingReceipts.isNotEmpty()
        if (hasOtherReceipt) {
            createPaymentApi(pendingReceipts.removeAt(0))
        }
        controller.refreshAccount()
        iabEventDispatcher.onBackupReceiptComplete(receiptResponse, hasOtherReceipt)
    }

    /**
     * True when the current request was built for this receipt; false while no request exists.
     */
    private fun isReceiptPending(receipt: String): Boolean {
        val api = paymentApi
        return api != null && api.matchesReceipts(receipt)
    }

    /**
     * OK reports the purchases, as a copy or as an empty list when none came, then queues
     * validation of each one. USER_CANCELED reports a cancel, and every other code reports a
     * failure.
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        KKDebug.info(
            TAG,
            "onPurchasesUpdated: billingResult.responseCode=${billingResult.responseCode}, billingResult.debugMessage=${billingResult.debugMessage}"
        )
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                iabEventDispatcher.onPurchaseComplete(purchases?.toList() ?: emptyList())
                purchases?.forEach { purchase -> validatePurchaseAsync(purchase) }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> iabEventDispatcher.onPurchaseCanceled()
            else -> iabEventDispatcher.onPurchaseFailed()
        }
    }

    /**
     * Removing the last listener destroys the repository, so a later purchase needs bind again.
     */
    fun unbind(listener: InAppEventListener) {
        KKDebug.info(TAG, "unbind: $listener")
        iabEventDispatcher.removeListener(listener)
        if (iabEventDispatcher.hasNoListeners()) {
            billingRepository.destroy()
        }
    }

    /**
     * The repository is initialized on every call. A listener not yet registered gets
     * onServiceReady straight away when billing is already ready. It is registered before connect,
     * so the ready broadcast from billingClientStateListener also reaches it.
     */
    fun bind(context: Context, iabEventListener: InAppEventListener) {
        billingRepository.initialize(context, purchasesUpdatedListener)
        if (!iabEventDispatcher.containsListener(iabEventListener)) {
            if (billingRepository.isReady()) {
                iabEventListener.onServiceReady()
            }
        }
        iabEventDispatcher.addListener(iabEventListener)
        billingRepository.connect(billingClientStateListener)
        KKDebug.info(TAG, "bind: $iabEventListener")
    }

    /**
     * A pending or unspecified purchase fails, and so does one without an order id.
     */
    fun isPurchaseValid(purchase: Purchase): Boolean {
        return !purchase.orderId.isNullOrEmpty() && purchase.purchaseState == Purchase.PurchaseState.PURCHASED
    }

    /**
     * Stores the repository-built purchase JSON under the order id and returns it for sending;
     * returns null when the purchase has no order id, and then nothing is stored.
     */
    private fun saveReceipt(invoice: Purchase): String? {
        val encodedReceipt = billingRepository.buildPurchaseJson(invoice)
        val orderId = invoice.orderId ?: return null
        KKApp.userDatabase?.saveReceipt(orderId, encodedReceipt)
        return encodedReceipt
    }

    /**
     * For each product id in the purchase, finds the matching product in the repository's list and
     * logs a purchase with its price and a currency built from its offerToken; ids with no
     * matching product are skipped.
     */
    private fun trackPurchaseEvent(purchase: Purchase) {
        purchase.products.forEach { productId ->
            val product = billingRepository.getProducts().find { it.productId == productId }
            product?.let {
                AppEventsLogger
                    .newLogger(KKApp.appContext, FacebookSdk.getApplicationId())
                    .logPurchase(
                        BigDecimal.valueOf(it.price),
                        Currency.getInstance(it.offerToken)
                    )
            }
        }
    }

    /**
     * Runs when eventQueue executes the task queued by validatePurchaseAsync, and returns without
     * any event when billing is not ready.
     */
    private fun validatePurchase(purchase: Purchase) {
        if (!billingRepository.isReady()) {
            return
        }
        try {
            KKDebug.verbose(TAG, "validatePurchase: purchase.purchaseState=${purchase.purchaseState}, purchase.originalJson=${purchase.originalJson}")
            if (!isPurchaseValid(purchase)) {
                logInvalidPurchase(KKDebug, purchase)
                iabEventDispatcher.onValidatePurchaseFailed()
                return
            }
            // An unacknowledged purchase takes two passes. First it is acknowledged, and a fresh
            // copy is read and queued again; that copy, now acknowledged, reaches the else branch,
            // which saves and sends its receipt.
            if (!purchase.isAcknowledged) {
                launch {
                    validatePurchaseAndAcknowledge(purchase)
                }
            } else {
                iabEventDispatcher.onValidatePurchaseComplete()
                val receipt = saveReceipt(purchase) ?: return
                backupReceipt(receipt, purchase)
            }
        } catch (e: JSONException) {
            KKDebug.error(TAG, Log.getStackTraceString(e))
            return
        }
    }

    /**
     * When acknowledgement fails, the purchase is reported as failed and its receipt is neither
     * saved nor sent.
     */
    private suspend fun validatePurchaseAndAcknowledge(purchase: Purchase) {
        val isAcknowledged = billingRepository.acknowledgePurchase(purchase)

        if (isAcknowledged) {
            validatePurchaseByOrderId(purchase.orderId)
        } else {
            // 同步購買失敗
            iabEventDispatcher.onPurchaseFailed()
        }
    }

    /**
     * Searches subscriptions first and then in-app purchases; a null order id is searched as an
     * empty string. Finding neither reports a failed validation.
     */
    private suspend fun validatePurchaseByOrderId(orderId: String?) {
        val purchase = getFreshPurchase(PurchaseType.SUBS, orderId ?: "")
            ?: getFreshPurchase(PurchaseType.IN_APP, orderId ?: "")
        if (purchase != null) {
            validatePurchaseAsync(purchase)
            return
        }
        KKDebug.error(TAG, "Failed to get fresh purchased: orderId = $orderId")
        iabEventDispatcher.onValidatePurchaseFailed()
    }

    /**
     * Validation does not run here: the task is queued on eventQueue, which is then started.
     */
    fun validatePurchaseAsync(purchase: Purchase) {
        eventQueue.enqueue({
            validatePurchase(purchase)
        }, 1)
        eventQueue.start()
    }

    /**
     * Keeps every in-app purchase but only auto-renewing subscriptions; a type whose query gives
     * no list adds nothing.
     */
    suspend fun getValidPurchasedProduct(): ArrayList<Purchase> {
        val validPurchaseList = ArrayList<Purchase>()
        getAllPurchasedItem(PurchaseType.IN_APP, false)?.let { purchases ->
            validPurchaseList.addAll(purchases)
        }
        getAllPurchasedItem(PurchaseType.SUBS, false)?.let { purchases ->
            validPurchaseList.addAll(purchases.filter { purchase -> purchase.isAutoRenewing })
        }
        return validPurchaseList
    }

    /**
     * Returns true as soon as one subscription is found that no longer auto-renews, and false when
     * there is none or the query gives no list.
     */
    suspend fun hasCanceledProduct(): Boolean {
        getAllPurchasedItem(PurchaseType.SUBS, false)?.forEach { purchase ->
            if (!purchase.isAutoRenewing) {
                return true
            }
        }
        return false
    }

    /**
     * The purchase outcome arrives later in onPurchasesUpdated. Here, ITEM_ALREADY_OWNED triggers
     * a query of that product type so that owned purchases get validated, and OK reports the flow
     * as ready. Any other code, or a null result, reports nothing.
     */
    fun launchBillingFlow(activity: Activity, product: Product) {
        pendingAction = null
        launch {
            val billingResult: BillingResult? = billingRepository.launchPurchaseFlow(product, activity, buildEncryptedUserData())
            billingResult?.let {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    queryPurchases(product.details.productType)
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    iabEventDispatcher.onPurchaseReady()
                }
            }
        }
    }

    /**
     * Runs off the main thread on Dispatchers.Default, and a failed query of a single type reports
     * its code to listeners. The action then runs on the main thread in every case, once the
     * validations are queued but not necessarily finished.
     */
    private fun queryPurchaseWork(productType: String, scope: CoroutineScope, action: Runnable?) {
        scope.launch(Dispatchers.Default) {
            when (productType) {
                PurchaseType.ALL -> getValidPurchasedProduct().forEach { validatePurchaseAsync(it) }
                else -> {
                    val (result, productList) = billingRepository.queryPurchasesByType(productType)
                    if (result == BillingClient.BillingResponseCode.OK) {
                        productList?.forEach {
                            validatePurchaseAsync(it)
                        }
                    } else {
                        iabEventDispatcher.onGetPurchasedItemFailed(result)
                    }
                }
            }
            action?.let {
                withContext(Dispatchers.Main) { action.run() }
            }
        }
    }

    /**
     * The query itself is queued on eventQueue, and its coroutine is launched in this class's
     * scope.
     */
    fun queryPurchases(purchaseType: String, action: Runnable? = null) {
        eventQueue.enqueue({ queryPurchaseWork(purchaseType, this, action) }, 1)
        eventQueue.start()
    }
}
