/*
 * Supplies billing data as Flows: a membership plan, a member description, product id lists and
 * payment checks. The types chain, so the output of observeCategories can feed mapItems, and each
 * resulting AvailableProduct can be passed to observeItem.
 */
package com.brivalor.domain.repository;

import app.billing.AvailableProduct;
import app.billing.AvailableProductIds;
import app.billing.CheckPaymentResult;
import app.billing.MemberDescription;
import app.billing.MembershipPlan;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface CatalogRepository {
    @org.jetbrains.annotations.NotNull
    Flow<MembershipPlan> observeTrending();

    @org.jetbrains.annotations.NotNull
    Flow<MemberDescription> observeStore();

    @org.jetbrains.annotations.NotNull
    Flow<CheckPaymentResult> observeItem(@org.jetbrains.annotations.NotNull AvailableProduct plan);

    @org.jetbrains.annotations.NotNull
    Flow<List<AvailableProductIds>> observeCategories();

    @org.jetbrains.annotations.NotNull
    Flow<List<AvailableProduct>> mapItems(@org.jetbrains.annotations.NotNull List<AvailableProductIds> items);
}
