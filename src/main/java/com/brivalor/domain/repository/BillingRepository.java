package com.brivalor.domain.repository;

import android.app.Activity;
import android.content.Context;

import app.annotation3.NonNull2;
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
     * Throws JSONException when the purchase cannot be written as JSON.
     */
    @NonNull2
    String buildPurchaseJson(@NonNull2 Purchase purchase) throws JSONException;

    void connect(@NonNull2 BillingClientStateListener listener);

    /**
     * Each Continuation-taking method is a suspend function. It returns either the result or the
     * coroutine suspension marker, hence the Object return type.
     */
    @Nullable2
    Object consumePurchase(@NonNull2 String productId, @NonNull2 Continuation<? super Boolean> continuation);

    @Nullable2
    Object acknowledgePurchase(@NonNull2 Purchase purchase, @NonNull2 Continuation<? super Boolean> continuation);

    void destroy();

    @Nullable2
    Object queryProductDetails(@NonNull2 List<AvailableProduct> products, @NonNull2 Continuation<? super List<Product>> continuation);

    @Nullable2
    Object launchPurchaseFlow(@NonNull2 Product product, @NonNull2 Activity activity, @NonNull2 String payload, @NonNull2 Continuation<? super BillingResult> continuation);

    /**
     * The result pairs an Integer with the purchases of the given type.
     */
    @Nullable2
    Object queryPurchasesByType(@NonNull2 String type, @NonNull2 Continuation<? super Pair<Integer, ? extends List<? extends Purchase>>> continuation);

    void initialize(@NonNull2 Context context, @NonNull2 PurchasesUpdatedListener listener);

    /**
     * The Play Store country code of the user; fails when the billing client cannot tell.
     */
    @Nullable2
    Object getRegion(@NonNull2 Continuation<? super String> continuation);

    boolean isReady();

    @NonNull2
    List<Product> getProducts();
}
