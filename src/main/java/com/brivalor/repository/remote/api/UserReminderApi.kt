/*
 * Declares two Retrofit calls on the service tagged ApiService.DS: one fetches the user's
 * reminders and one reports an action on a single reminder by id. Both carry the same CipherType
 * 0, Required and RequestPolicy markers. Both default to RequestHeaders.sessionHeaders() instead
 * of the plain-session headers used by LanriVexApi.
 */
package com.brivalor.repository.remote.api

import annotations.remote.CipherType
import annotations.remote.DomainUrl
import annotations.remote.RequestPolicy
import annotations.remote.Required
import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import reminder.entity.ReminderEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path

@DomainUrl(domainUrlType = ApiService.DS)
interface UserReminderApi {

    @CipherType(cipherType = 0)
    @Required
    @RequestPolicy
    @GET("/v2/message/user-reminder")
    fun fetchUserReminders(
        @HeaderMap headers: Map<String, String> = RequestHeaders.sessionHeaders(),
    ): Flow<ReminderEntity>

    /**
     * The reminder's Int id fills the {id} path segment, and the PUT reply is read as an
     * ApiErrorBody.
     */
    @CipherType(cipherType = 0)
    @Required
    @RequestPolicy
    @PUT("/v2/message/user-reminder/{id}")
    fun reportUserReminder(
        @Path("id") id: Int,
        @Body body: ReportBody,
        @HeaderMap headers: Map<String, String> = RequestHeaders.sessionHeaders(),
    ): Flow<ApiErrorBody>

    /**
     * Building the body without action sends "close"; msno is a Long sent under its own key.
     */
    data class ReportBody(
        @SerializedName("msno")
        val msno: Long,
        @SerializedName("action")
        val action: String = "close",
    )
}
