/*
 * Error with a numeric code (unknown or network) and a message passed to Exception.
 */
package com.brivalor.domain.usecase.implementation

class UseCaseException(val code: Int, val errorMessage: String) : Exception(errorMessage) {
    companion object {
        const val ERROR_UNKNOWN = -1

        const val ERROR_NETWORK = -2
    }
}
