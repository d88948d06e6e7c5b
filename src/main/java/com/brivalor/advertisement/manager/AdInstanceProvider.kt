/*
 * Loads one native ad as a Flow. It walks the ordered position items from AdPosIdProvider and asks
 * the MediaLinkAdProvider for each one under a timeout. The first ad that passes isValidAd is
 * emitted. Each position's failure is recorded on its item, while network errors and unexpected
 * exceptions end the walk at once. When every position fails, one combined LoadException is
 * thrown. The whole flow is then retried from the first position up to four times, unless the
 * error is a no-offer or network error.
 */
package com.brivalor.advertisement.manager

import app.ads.MediaLinkAdProvider
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.library.utils.KKDebug
import com.sdk.api.NativeAd
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AdInstanceProvider(
    private val mediaLinkAdvertisementProvider: MediaLinkAdProvider
) {
    companion object {
        private const val TIMEOUT_MILLIS = 20_000L
        private const val RETRY_LIMIT = 4L
    }

    /**
     * Read only when a collection starts, including each retry, so setting it does not stop a load
     * already in progress.
     */
    private var cancelled = false

    private val adLoader by lazy { AdPosIdProvider(mediaLinkAdvertisementProvider) }

    class LoadException(
        val code: Int,
        val detail: String? = null
    ) : Exception("${MediaLinkAdProvider.ErrorType.fromCode(code)}, ${detail ?: ""}") {
        val errorType = MediaLinkAdProvider.ErrorType.fromCode(code)
    }

    fun loadNativeDisplayAd(labelMap: Map<String, String>): Flow<NativeAd> = flow {
        // Each retry re-collects the flow, so a provider cancelled between attempts fails here
        // with OTHER.
        if (isCancelled()) throw LoadException(MediaLinkAdProvider.ErrorType.OTHER.code)

        val posIdList = adLoader.getAdPosItems()

        // Try each position id in order until one delivers a usable ad
        for (item in posIdList) {
            try {
                val ad = fetchNativeDisplayAd(item.posId, labelMap)
                emit(ad)
                KKDebug.debug("[${item.adType}] success, posid: ${item.posId}")
                return@flow
            } catch (e: Exception) {
                // Either records the error on the item and returns so the loop tries the next
                // position, or throws and ends this attempt.
                handleLoadFailure(e, item)
            }
        }

        // Reached only when every position recorded a failure. An empty list also lands here.
        throw buildFailureFromAds(posIdList)
    }.retry(RETRY_LIMIT) { isRetryableError(it) }.flowOn(Dispatchers.IO)

    fun isValidAd(nativeAd: NativeAd?): Boolean {
        if (nativeAd == null) return false

        val isVideoReady = nativeAd.isVideoAd
        val hasIcon = !nativeAd.iconUrl.isNullOrEmpty()
        val hasTitle = !nativeAd.brand.isNullOrEmpty()

        // An ad counts only when it is a video ad and has both a non-empty icon URL and a
        // non-empty brand.
        return isVideoReady && hasIcon && hasTitle
    }

    fun isCancelled(): Boolean = cancelled

    fun configure(isPortrait: Boolean, enableOverlay: Boolean) {
        adLoader.configure(isPortrait, enableOverlay)
    }

    fun setCancelled(isCancelled: Boolean) {
        this.cancelled = isCancelled
    }

    private suspend fun fetchNativeDisplayAd(
        posId: String,
        customInternalParamMap: Map<String, String>
    ): NativeAd {
        return suspendCoroutineWithTimeout(TIMEOUT_MILLIS) { cont ->
            if (!isNetworkAvailable()) {
                cont.resumeWithException(createNetworkError())
                return@suspendCoroutineWithTimeout
            }

            val request = mediaLinkAdvertisementProvider.createRequest(posId).apply {
                this.setLoadListener(LoadCallback(cont))
                this.loadPicks(2)
                this.addExtraParameters(customInternalParamMap)
                this.load()
            }

            // When the timeout or the collector cancels the wait, the request's view is unbound.
            cont.invokeOnCancellation {
                request.unbindView()
            }
        }
    }

    private suspend inline fun <T> suspendCoroutineWithTimeout(
        timeout: Long,
        crossinline block: (CancellableContinuation<T>) -> Unit
    ): T = withTimeout(timeout) {
        // When the timeout expires, this wait is cancelled and the caller sees a
        // TimeoutCancellationException.
        suspendCancellableCoroutine { block(it) }
    }

    private fun handleLoadFailure(
        e: Throwable,
        adType: AdPosIdProvider.AdPosIdItem
    ) {
        val tag = adType.adType
        val posId = adType.posId
        val message = e.message
        KKDebug.debug("[$tag] load $posId failed: $message")

        // Any failure while offline becomes a network error, which aborts the position walk and is
        // not retried.
        if (!isNetworkAvailable()) {
            throw createNetworkError()
        }

        when (e) {
            is LoadException -> {
                if (e.errorType == MediaLinkAdProvider.ErrorType.NETWORK_ERROR) {
                    throw e
                } else {
                    adType.errorType = e.errorType
                }
            }

            is TimeoutCancellationException -> {
                // A timeout is recorded as OTHER, which keeps the final error retryable.
                adType.errorType = MediaLinkAdProvider.ErrorType.OTHER
            }

            else -> throw e
        }
    }

    /**
     * For example, NOT_OFFER_AD or NETWORK_ERROR stops retrying, OTHER retries, and
     * non-LoadException errors never retry.
     */
    private fun isRetryableError(e: Throwable): Boolean {
        return when (e) {
            is LoadException -> (e.errorType != MediaLinkAdProvider.ErrorType.NOT_OFFER_AD && e.errorType != MediaLinkAdProvider.ErrorType.NETWORK_ERROR)
            else -> false
        }
    }

    private fun buildFailureFromAds(adTypeList: List<AdPosIdProvider.AdPosIdItem>): LoadException {
        // The last error that is not NOT_OFFER_AD wins. For example, [NOT_OFFER_AD, OTHER,
        // NOT_OFFER_AD] gives OTHER's code. An item whose error type is null gives -1. An
        // all-NOT_OFFER_AD or empty list gives the NOT_OFFER_AD code.
        val errorCode = if (adTypeList.any { it.errorType != MediaLinkAdProvider.ErrorType.NOT_OFFER_AD }) {
            adTypeList.lastOrNull { it.errorType != MediaLinkAdProvider.ErrorType.NOT_OFFER_AD }?.errorType?.code ?: -1
        } else {
            MediaLinkAdProvider.ErrorType.NOT_OFFER_AD.code
        }
        val errorMessage = "posid: ${adTypeList.map { it.posId }}"
        return LoadException(errorCode, errorMessage)
    }

    private fun createNetworkError() = LoadException(MediaLinkAdProvider.ErrorType.NETWORK_ERROR.code, null)

    private fun isNetworkAvailable() = NetworkStateManager.isNetworkAvailable()

    private inner class LoadCallback(
        private val cont: CancellableContinuation<NativeAd>
    ) : NativeAd.LoadCallback {
        override fun onFailed(code: Int) {
            cont.resumeWithException(LoadException(code))
        }

        override fun onLoaded(ad: NativeAd?) {
            // A null ad or an ad failing isValidAd is reported as failure code -1.
            if (ad != null && isValidAd(ad)) {
                cont.resume(ad)
            } else {
                onFailed(-1)
            }
        }
    }
}
