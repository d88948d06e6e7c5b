package com.brivalor.domain.repository;

import app.billing.AvailableProduct;
import app.billing.AvailableProductIds;
import app.billing.CheckPaymentResult;
import app.billing.MemberDescription;
import app.billing.MembershipPlan;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface CatalogRepository {
    @ub.l_2
    Flow<MembershipPlan> observeTrending();

    @ub.l_2
    Flow<MemberDescription> observeStore();

    @ub.l_2
    Flow<CheckPaymentResult> observeItem(@ub.l_2 AvailableProduct plan);

    @ub.l_2
    Flow<List<AvailableProductIds>> observeCategories();

    /**
     * The types form a chain: observeCategories emits the id lists this maps to products, and
     * observeItem takes one such product.
     */
    @ub.l_2
    Flow<List<AvailableProduct>> mapItems(@ub.l_2 List<AvailableProductIds> items);
}
