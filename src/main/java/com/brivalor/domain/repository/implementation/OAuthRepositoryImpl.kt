/*
 * Fetches a device code for a QR login, caches it with its expiry, and later exchanges the cached
 * device code for an access token. requestLoginWithQrCode reuses the cached code until it expires;
 * otherwise it calls getDeviceCode, which stores the new code in tokenFlow before returning it.
 * requestQrCode reads the same tokenFlow, so it yields nothing until a code has been fetched. Both
 * network calls use callbacks, which suspendCoroutine turns into suspend functions.
 */
package com.brivalor.domain.repository.implementation

import app.audio2.ApiKeys
import app.result.Result2
import com.brivalor.api.implementation.oauth2.DeviceCodeApi
import com.brivalor.api.implementation.oauth2.DeviceTokenApi
import com.brivalor.api.implementation.oauth2.OAuth2TokenApiBase
import com.brivalor.domain.repository.QrLoginRepository
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The client id is sent on both requests, while the secret is sent only on the token request.
 */
class OAuthRepositoryImpl(
    private val clientId: String = ApiKeys.SandboxKeys.getTertiaryKey(),
    private val clientSecret: String = ApiKeys.ProductionKeys.getTertiaryKey(),
) : QrLoginRepository {

    companion object {
        private const val QR_CODE_URL_FORMAT =
            "https://qrcode.example/generator?content=%s&image_size=300&logo_size=60&response_type=image&profile=androidwear"
    }

    /**
     * Holds the latest login or null; getDeviceCode writes it, and the two public methods read it.
     */
    private val tokenFlow by lazy {
        MutableStateFlow<QrLoginRepository.LoginWithQrCode?>(null)
    }

    /**
     * Returns an access token, not a QR URL. The result is null when no code is cached, when the
     * token request fails, or when the token is empty.
     */
    override suspend fun requestQrCode(): String? {
        val deviceCode = tokenFlow.value?.deviceCode
        return deviceCode?.let { requestAccessToken(it) }
            ?.takeIf { it.isNotEmpty() }
    }

    override suspend fun requestLoginWithQrCode(nowMillis: Long): Result2<QrLoginRepository.LoginWithQrCode> {
        val code = tokenFlow.value
        // The comparison is strict, so expiresAt 5_000 with nowMillis 5_000 counts as expired and
        // fetches a new code.
        return if (code != null && code.expiresAt > nowMillis) {
            Result2.Success(code)
        } else {
            // Cleared first, so a failed request leaves no expired code for requestQrCode to
            // poll with.
            tokenFlow.value = null
            getDeviceCode()
        }
    }

    private suspend fun getDeviceCode(): Result2<QrLoginRepository.LoginWithQrCode> =
        suspendCoroutine { continuation ->
            val conn = DeviceCodeApi()
                .withClientId(clientId)
                .setSuccessListener { result: DeviceCodeApi.ApiResult? ->
                    if (result != null && !result.verificationQrcode.isNullOrEmpty()) {
                        // The payload is URL-encoded, so characters such as & or = in it cannot
                        // break the query string.
                        val formattedUrl = String.format(
                            QR_CODE_URL_FORMAT,
                            URLEncoder.encode(result.verificationQrcode, "UTF-8")
                        )

                        // Expiry in seconds; 600 is used when the response gives none
                        val expiresIn = if (result.expiresIn > 0) {
                            result.expiresIn
                        } else {
                            600
                        }

                        // The expiry uses the device clock at response time; for example,
                        // expiresIn 300 gives now + 300_000 ms.
                        val token = QrLoginRepository.LoginWithQrCode(
                            qrCode = formattedUrl,
                            expiresAt = System.currentTimeMillis() + expiresIn * 1000,
                            deviceCode = result.deviceCode ?: ""
                        )

                        // Cached before resuming, so a later requestQrCode call already sees
                        // this device code.
                        tokenFlow.value = token
                        continuation.resume(Result2.Success(token))
                    } else {
                        // When the result is null or has no QR payload, the call resumes with a
                        // failure and tokenFlow stays null.
                        continuation.resume(Result2.Failure(0))
                    }
                }
                .setErrorListener { _: Int, _: String? ->
                    continuation.resume(Result2.Failure(0))
                }
            conn.start()
        }


    /**
     * The error code and message are dropped, so the caller sees only null.
     */
    private suspend fun requestAccessToken(deviceCode: String): String? = suspendCoroutine { continuation ->
        val conn = DeviceTokenApi()
            .withClientId(clientId)
            .withClientSecret(clientSecret)
            .withDeviceCode(deviceCode)
            .setSuccessListener { response: OAuth2TokenApiBase.TokenResponse ->
                continuation.resume(response.accessToken)
            }
            .setErrorListener { _: Int, _: String? ->
                continuation.resume(null)
            }
        conn.start()
    }
}
