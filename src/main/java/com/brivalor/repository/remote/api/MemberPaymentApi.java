/*
 * Retrofit interface for the MEMBER host covering payment checks, the member plan, package details
 * and the Google in-app billing product list. The first three take a session id, a now value and a
 * checksum as path or query parts. No header maps or default-argument helpers exist here, so every
 * argument must be supplied.
 */
package com.brivalor.repository.remote.api;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import app.billing2.CheckPaymentEntity;
import app.billing2.IabProductDetailEntity;
import app.billing2.IabProductEntity;
import app.billing2.MemberPlanEntity;
import com.brivalor.repository.remote.util.ApiService;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@DomainUrl(domainUrlType = ApiService.MEMBER)
public interface MemberPaymentApi {
    /**
     * promo_id and t_pkg form the path, while the session id goes in the sid query parameter.
     */
    @CipherType(cipherType = 0)
    @GET("/v2/payment/check/{promo_id}/{t_pkg}")
    @NotNull
    Flow<CheckPaymentEntity> fetchPaymentCheck(@NotNull @Path("promo_id") String promoId, @NotNull @Path("t_pkg") String packageId, @NotNull @Query("sid") String sessionId, @NotNull @Query("now") String now, @NotNull @Query("checksum") String checksum);

    /**
     * Unlike fetchPaymentCheck and fetchPackage, this call puts the session id in a path segment
     * instead of a query parameter.
     */
    @CipherType(cipherType = 0)
    @GET("/v2/member/plan/{sid}")
    @NotNull
    Flow<MemberPlanEntity> fetchMemberPlan(@NotNull @Path("sid") String sessionId, @NotNull @Query("now") String now, @NotNull @Query("checksum") String checksum);

    @CipherType(cipherType = 0)
    @GET("/v2/package/{promo_id}/{t_pkg}")
    @NotNull
    Flow<IabProductDetailEntity> fetchPackage(@NotNull @Path("promo_id") String promoId, @NotNull @Path("t_pkg") String packageId, @NotNull @Query("sid") String sessionId, @NotNull @Query("now") String now, @NotNull @Query("checksum") String checksum);

    /**
     * This call takes no arguments at all: no session id, checksum or header map.
     */
    @CipherType(cipherType = 0)
    @GET("/google-iab/product")
    @NotNull
    Flow<IabProductEntity> fetchGoogleIabProducts();
}
