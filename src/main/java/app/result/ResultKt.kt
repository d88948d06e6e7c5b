/*
 * Adds case checks and chainable handlers to Result2; each on* handler runs its block only for the
 * matching case and returns the same receiver, so one expression can chain handlers for every
 * case.
 */
package app.result

fun <T> Result2<T>.isSuccess() = this is Result2.Success<T>

/**
 * Being inline, the block may return from the enclosing function.
 */
inline fun <T> Result2<T>.onSuccess(proceed: (T) -> Unit): Result2<T> {
    if (this is Result2.Success) proceed(this.data)
    return this
}

inline fun <T> Result2<T>.onFailure(proceed: (errorCode: Int, message: String) -> Unit): Result2<T> {
    if (this is Result2.Failure) proceed(this.errorCode, this.message)
    return this
}

fun <T> Result2<T>.isRetry(): Boolean {
    return this is Result2.Retry
}

fun <T> Result2<T>.isFailure(): Boolean {
    return this is Result2.Failure
}

fun <T> Result2<T>.isLoading(): Boolean {
    return this is Result2.Loading
}

inline fun <T> Result2<T>.onRetry(proceed: (attempt: Long) -> Unit): Result2<T> {
    if (this is Result2.Retry) proceed(this.attempt)
    return this
}

inline fun <T> Result2<T>.onLoading(proceed: () -> Unit): Result2<T> {
    if (this is Result2.Loading) proceed()
    return this
}
