/*
 * Declares a billing layer over the Google Play Billing client. It covers setup through initialize
 * and connect, product and purchase queries, launching a purchase flow, consuming or acknowledging
 * purchases, and teardown through destroy. Methods that take a Continuation and return Object are
 * Kotlin suspend functions seen from Java, and they deliver their typed result through that
 * continuation. isReady and getProducts report current state synchronously.
 */
package com.brivalor.domain.repository;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import app.billing.AvailableProduct;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.brivalor.service.object.Product;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.json.JSONException;

public interface BillingRepository {
    /**
     * Declares JSONException, so building the JSON string can fail and callers must handle it.
     */
    @NotNull
    String buildPurchaseJson(@NotNull Purchase purchase) throws JSONException;

    void connect(@NotNull BillingClientStateListener listener);

    @Nullable2
    Object consumePurchase(@NotNull String productId, @NotNull Continuation<? super Boolean> continuation);

    @Nullable2
    Object acknowledgePurchase(@NotNull Purchase purchase, @NotNull Continuation<? super Boolean> continuation);

    void destroy();

    @Nullable2
    Object queryProductDetails(@NotNull List<AvailableProduct> products, @NotNull Continuation<? super List<Product>> continuation);

    @Nullable2
    Object launchPurchaseFlow(@NotNull Product product, @NotNull Activity activity, @NotNull String payload, @NotNull Continuation<? super BillingResult> continuation);

    /**
     * The result pairs an Integer with the purchase list for the given type string.
     */
    @Nullable2
    Object queryPurchasesByType(@NotNull String type, @NotNull Continuation<? super Pair<Integer, ? extends List<? extends Purchase>>> continuation);

    void initialize(@NotNull Context context, @NotNull PurchasesUpdatedListener listener);

    /**
     * The Play Store country code of the user; fails when the billing client cannot tell.
     */
    @Nullable2
    Object getRegion(@NotNull Continuation<? super String> continuation);

    boolean isReady();

    @NotNull
    List<Product> getProducts();
}
