/*
 * Declares the billing contract: region, currency, premium status, plan, tracking parameters and
 * product lists are observed as Flows. Checkout and purchase are started from an Activity. Billing
 * progress arrives as InAppBillingUtil.Event values from observePurchase and observeCheckout.
 */
package com.brivalor.domain.usecase;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;

import app.billing.AvailableProduct;
import app.billing.Membership;
import com.brivalor.payment.model.InAppBillingUtil;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import app.settings.SettingsItem;

/**
 * Use case interface for payment and subscription operations.
 */
public interface PaymentUseCase {
    @NotNull
    public Flow<String> observeRegion();

    @NotNull
    public Flow<List<SettingsItem>> observeProducts();

    @NotNull
    public Flow<String> observeCurrency();

    @NotNull
    public Flow<Boolean> observeIsPremium();

    /**
     * Takes an Android Context rather than an id, and emits products as settings items.
     */
    @NotNull
    public Flow<List<SettingsItem>> observeProductsFor(@NotNull Context p_product);

    /**
     * Emits tracking parameters as a string-to-string map.
     */
    @NotNull
    public Flow<Map<String, String>> observeTrackingParams();

    @NotNull
    public Flow<Membership> observePlan();

    @NotNull
    public Flow<InAppBillingUtil.Event> observePurchase();

    /**
     * Emits billing events for the given product; the Boolean sets whether renewal is requested.
     */
    @NotNull
    public Flow<InAppBillingUtil.Event> observeCheckout(@NotNull Activity p_activity, @NotNull AvailableProduct p_product, boolean p_should_renew);

    /**
     * Runs the purchase checks and the billing launch (StartPurchaseFlow); a failed check ends the
     * flow with its DataUseCaseException.
     */
    @NotNull
    public Flow<Boolean> purchase(@NotNull Activity p_activity, @NotNull AvailableProduct p_product, boolean p_check_allowed);

    /**
     * Emits the available payment methods as IabProduct values.
     */
    @NotNull
    public Flow<List<IabProduct>> observePaymentMethods();
}
