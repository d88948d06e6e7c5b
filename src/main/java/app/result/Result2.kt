/*
 * Represents an operation as success with data, coded failure, retry attempt, or loading.
 */
package app.result

sealed class Result2<out T> {
    data class Success<T>(val data: T) : Result2<T>()
    data class Failure(val errorCode: Int, val message: String = "") : Result2<Nothing>()
    data class Retry(val attempt: Long) : Result2<Nothing>()
    object Loading : Result2<Nothing>()
}
