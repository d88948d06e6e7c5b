/*
 * Error raised by data use cases. It carries a negative error code, a message that is also passed
 * to Exception, and an optional payload.
 */
package com.brivalor.domain.usecase.implementation

class DataUseCaseException(val code: Int, val errorMessage: String, val data: Any? = null) :
    Exception(errorMessage) {
    companion object {
        const val ERROR_UNKNOWN = -1

        const val ERROR_NETWORK = -2

        const val ERROR_TIMEOUT = -3

        const val ERROR_SERVER = -4

        const val ERROR_AUTH = -5

        const val ERROR_NOT_FOUND = -6

        const val ERROR_LIMIT_EXCEEDED = -7
    }
}
