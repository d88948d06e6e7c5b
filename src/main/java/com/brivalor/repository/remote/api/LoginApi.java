package com.brivalor.repository.remote.api;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import annotations.remote.Required;
import com.brivalor.repository.remote.util.ApiService;
import kotlinx.coroutines.flow.Flow;
import app.login.LoginEntity;
import app.login.ReLoginEntity;
import org.jetbrains.annotations.NotNull;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both login methods post to /v1/login and differ only in form fields: one sends uid and passwd,
 * the other access_token. model, pcname and prev_sid go in the query string, not the form body.
 * Relogin is a GET with everything in the query. No method here has defaults, so every argument
 * must be non-null.
 */
@DomainUrl(domainUrlType = ApiService.LOGIN)
public interface LoginApi {
    /**
     * @param kkid KKID
     * @param kkid2 KKID2
     * @return ReloginEntity
     */
    @CipherType(cipherType = 0)
    @GET("/v1/relogin")
    @NotNull
    Flow<ReLoginEntity> reloginWithSid(
        @NotNull @Query("sid") String sid,
        @NotNull @Query("of") String of,
        @NotNull @Query("kkid") String kkid,
        @NotNull @Query("kkid2") String kkid2
    );

    /**
     * @param uid 使用者 ID
     * @param passwd 密碼
     * @param pcname PC NAME
     * @param model DEVICE MODEL
     * @param kkid KKID
     * @param kkid2 KKID2
     * @param prevSid previous SID
     */
    @CipherType(cipherType = 0)
    @Required(isRequired = false)
    @FormUrlEncoded
    @POST("/v1/login")
    @NotNull
    Flow<LoginEntity> loginWithAccount(
            @Field("registration_id") @NotNull String registrationId,
            @Field("uid") @NotNull String uid,
            @Field("passwd") @NotNull String passwd,
            @Field("kkid") @NotNull String kkid,
            @Field("kkid2") @NotNull String kkid2,
            @Query("model") @NotNull String model,
            @Query("pcname") @NotNull String pcname,
            @Query("prev_sid") @NotNull String prevSid
    );

    /**
     * @param accessToken ACCESS TOKEN
     * @param pcname PC NAME
     * @param model DEVICE MODEL
     * @param kkid KKID
     * @param kkid2 KKID2
     */
    @CipherType(cipherType = 0)
    @Required(isRequired = false)
    @FormUrlEncoded
    @POST("/v1/login")
    @NotNull
    Flow<LoginEntity> loginWithAccessToken(
        @Field("registration_id") @NotNull String registrationId,
        @Field("access_token") @NotNull String accessToken,
        @Field("kkid") @NotNull String kkid,
        @Field("kkid2") @NotNull String kkid2,
        @Query("model") @NotNull String model,
        @Query("pcname") @NotNull String pcname
    );
}
