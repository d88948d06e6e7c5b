/*
 * Carries a numeric error code with optional message, type and subtype as an IOException.
 */
package com.brivalor.repository.remote.util

import java.io.IOException

data class ApiException(
    val code: Int,
    override val message: String = "",
    val type: String = "",
    val subType: String = ""
) : IOException() {
    val errorCode: Int
        get() = code
}
