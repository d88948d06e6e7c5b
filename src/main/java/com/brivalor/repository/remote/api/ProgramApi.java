/*
 * Declares program-schedule calls on the ApiService.DS domain: fetching the upcoming program for a
 * territory, and subscribing or unsubscribing a program by id and type. The subscribe pair posts a
 * form-encoded body with id and type fields and returns a ServerStatusEntity, while the fetch
 * returns a LanriVexCalendar. Headers are the last parameter in every method here, so each helper
 * tests bit 4 for them and falls back to emptyHeaders() rather than sidHeaders().
 */
package com.brivalor.repository.remote.api;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

import annotations.remote.CipherType;
import annotations.remote.DomainUrl;
import com.brivalor.api.base.ServerStatusEntity;
import com.brivalor.api.implementation.lanrivex.entity.LanriVexCalendar;
import com.brivalor.repository.remote.util.ApiService;
import com.brivalor.repository.remote.util.RequestHeaders;

@DomainUrl(domainUrlType = ApiService.DS)
public interface ProgramApi {

    /**
     * Each helper requires a null trailing object and otherwise throws
     * UnsupportedOperationException.
     */
    final class ProgramApiDefaults {
        /**
         * Id (bit 1) and type (bit 2) have no fallback, so only bit 4 matters. With mask 4, the
         * form fields id and type are posted to /v1/program/subscribe with emptyHeaders().
         */
        public static /* synthetic */ Flow subscribeProgram$default(ProgramApi programApi, long id, String type, Map map, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscribeProgram");
            }
            if ((mask & 4) != 0) {
                map = RequestHeaders.INSTANCE.emptyHeaders();
            }
            return programApi.subscribeProgram(id, type, map);
        }

        public static /* synthetic */ Flow fetchUpcomingProgram$default(ProgramApi programApi, String terr, Integer ignoreValidity, Map map, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchUpcomingProgram");
            }
            if ((mask & 1) != 0) {
                terr = null;
            }
            if ((mask & 2) != 0) {
                ignoreValidity = null;
            }
            if ((mask & 4) != 0) {
                map = RequestHeaders.INSTANCE.emptyHeaders();
            }
            return programApi.fetchUpcomingProgram(terr, ignoreValidity, map);
        }

        /**
         * Works like subscribeProgram$default, but posts the same two form fields to
         * /v1/program/unsubscribe.
         */
        public static /* synthetic */ Flow unsubscribeProgram$default(ProgramApi programApi, long id, String type, Map map, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unsubscribeProgram");
            }
            if ((mask & 4) != 0) {
                map = RequestHeaders.INSTANCE.emptyHeaders();
            }
            return programApi.unsubscribeProgram(id, type, map);
        }
    }

    /**
     * 根據使用者裝置所在地取得相對應的節目資訊
     *
     * @param terr            裝置所在地
     * @param ignoreValidity  ignore_validity 參數
     * @param headers         自定義 header
     * @return upcoming program
     */
    @GET("/v1/program/upcoming")
    @CipherType(cipherType = 0)
    @NotNull
    Flow<LanriVexCalendar> fetchUpcomingProgram(
            @Query("terr") @Nullable String terr,
            @Query("ignore_validity") @Nullable Integer ignoreValidity,
            @HeaderMap @NotNull Map<String, String> headers
    );

    /**
     * 使用者訂閱節目
     *
     * @param id      節目 id
     * @param type    節目表格中的 type
     * @param headers 自定義 header
     * @return server status
     */
    @FormUrlEncoded
    @POST("/v1/program/subscribe")
    @CipherType(cipherType = 0)
    @NotNull
    Flow<ServerStatusEntity> subscribeProgram(
            @Field("id") long id,
            @Field("type") @NotNull String type,
            @HeaderMap @NotNull Map<String, String> headers
    );

    /**
     * 使用者取消訂閱節目
     *
     * @param id      節目 id
     * @param type    節目表格中的 type
     * @param headers 自定義 header
     * @return server status
     */
    @FormUrlEncoded
    @POST("/v1/program/unsubscribe")
    @CipherType(cipherType = 0)
    @NotNull
    Flow<ServerStatusEntity> unsubscribeProgram(
            @Field("id") long id,
            @Field("type") @NotNull String type,
            @HeaderMap @NotNull Map<String, String> headers
    );
}
