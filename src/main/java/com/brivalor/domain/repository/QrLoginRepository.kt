/*
 * Declares QR-code login operations: fetching a code, and a timed login yielding code, expiry and
 * device code.
 */
package com.brivalor.domain.repository

import app.result.Result2

interface QrLoginRepository {
    suspend fun requestQrCode(): String?
    suspend fun requestLoginWithQrCode(timeout: Long): Result2<LoginWithQrCode>
    data class LoginWithQrCode(val qrCode: String, val expiresAt: Long, val deviceCode: String)
}
