/*
 * Turns payment use case lookups into one-shot UI effects published on a shared flow. Each start
 * method launches a coroutine in viewModelScope, collects the use case result and emits one effect
 * per value. Errors are logged and dropped, so a failed lookup produces no effect. Screens must be
 * collecting `effect` when a start method runs to receive its result.
 */
package com.brivalor.payment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.AvailableProduct
import com.brivalor.domain.model.pojo.member.CheckPaymentResult
import com.brivalor.domain.usecase.implementation.DataUseCaseException
import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

sealed class PaymentViewModel(
    private val paymentUseCase: IPaymentUseCase,
) : ViewModel() {

    // ------------------------------------- Effects ------------------------------------- //
    sealed class Effect {

        object ReloadEffect : Effect()
        object RefreshEffect : Effect()

        class AuUnsubscribeEffect(val reasons: Map<String, String>) : Effect()
        class OpenManageAccountPageEffect(val url: String) : Effect()
        class OpenGooglePlaySubscriptionPageEffect(val url: String) : Effect()
        class PaymentCheckPopupEffect(val title: String, val message: String) : Effect()

        class ToastEffect(val message: String) : Effect()
    }

    /**
     * With no replay and no buffer, emit waits for active collectors, and an effect emitted with
     * no collector is lost.
     */
    private val effectChannel = MutableSharedFlow<Effect>()

    /**
     * Exposed as a read-only Flow so only this class can emit.
     */
    val effect: Flow<Effect> = effectChannel

    fun startAuUnsubscribe() {
        viewModelScope.launch {
            // Every map the flow yields becomes its own effect.
            paymentUseCase.getUnsubscribeReasons()
                .catch { e -> KKDebug.error("IAB", "Failed to fetch au unsubscribe reasons. e=${e.message}") }
                .collect { reasons -> effectChannel.emit(Effect.AuUnsubscribeEffect(reasons = reasons)) }
        }
    }

    fun startManageAccount() {
        viewModelScope.launch {
            paymentUseCase.getManageAccountUrl()
                .catch { e -> KKDebug.error("IAB", "Failed to start manage account. e=${e.message}") }
                .collect { url -> effectChannel.emit(Effect.OpenManageAccountPageEffect(url = url)) }
        }
    }

    /**
     * Makes no use case call and emits a fixed page address immediately.
     */
    fun startManageGooglePlaySubscription() {
        viewModelScope.launch {
            effectChannel.emit(Effect.OpenGooglePlaySubscriptionPageEffect(
                url = "https://play.google.com/store/account/subscriptions",
            ))
        }
    }

}
