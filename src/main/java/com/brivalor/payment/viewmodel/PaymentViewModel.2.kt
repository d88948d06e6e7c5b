/*
 * Fetches payment-screen data from the use case and turns each flow's results into screen states,
 * and runs a redeem request on demand. onStart launches one coroutine that runs four fetches in a
 * fixed order. Each fetch collects its flow until it completes before the next one starts. An
 * upstream error is turned into a fallback state instead of ending the coroutine.
 */
package com.brivalor.payment.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PaymentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * An empty list emits the idle state and a non-empty list emits the loaded state with that
     * list. An upstream error emits the loading state, not a separate error state.
     */
    private suspend fun fetchAlternativePaymentMethods() = paymentUseCase
        .getAlternativePaymentMethods()
        .catch { methodsState.emit(MethodsState.MethodsLoadingState) }
        .collect { value ->
            if (value.isEmpty()) {
                methodsState.emit(MethodsState.MethodsIdleState)
            }
            else {
                methodsState.emit(MethodsState.MethodsLoadedState(value))
            }
        }

    private suspend fun fetchAvailableIabProducts() = paymentUseCase
        .getAvailableIabProducts()
        .catch { productsState.emit(IabProductsState.IabProductsLoadingState) }
        .collect { value ->
            if (value.isEmpty()) {
                productsState.emit(IabProductsState.IabProductsIdleState)
            }
            else {
                productsState.emit(IabProductsState.IabProductsLoadedState(value))
            }
        }

    /**
     * There is no empty check, so every emitted plan becomes CurrentMembershipState. Only an
     * upstream error gives NoMembershipState.
     */
    private suspend fun fetchCurrentMemberPlan() = paymentUseCase
        .getCurrentMemberPlan()
        .catch { membershipState.emit(MembershipState.NoMembershipState) }
        .collect { value -> membershipState.emit(MembershipState.CurrentMembershipState(value)) }

    private suspend fun fetchManagePaymentFunctions(context: Context) = paymentUseCase
        .getManagePaymentFunctions(context)
        .catch { functionsState.emit(FunctionsState.FunctionsLoadingState) }
        .collect { value ->
            if (value.isEmpty()) {
                functionsState.emit(FunctionsState.FunctionsIdleState)
            }
            else {
                functionsState.emit(FunctionsState.FunctionsLoadedState(value))
            }
        }

    /**
     * Each call starts a new collection, so repeated calls can run redeems at the same time.
     */
    fun startRedeem() {
        viewModelScope.launch {
            paymentUseCase
                .redeem()
                .catch { redeemState.emit(RedeemState.Failed) }
                .collect { value -> redeemState.emit(RedeemState.Redeemed(value)) }
        }
    }

    fun onStart() {
        viewModelScope.launch {
            reLoginAndFetchData()
        }
    }

    /**
     * Each fetch suspends until its flow completes, so a flow that never completes keeps the later
     * fetches from running.
     */
    private suspend fun reLoginAndFetchData() {
        fetchAlternativePaymentMethods()
        fetchAvailableIabProducts()
        fetchCurrentMemberPlan()
        // The application context is passed because the ViewModel can outlive any activity
        // context.
        fetchManagePaymentFunctions(getApplication<Application>())
    }

}
