/*
 * Starts coroutines or continuations through the intercepted, cancellable resume path. Each entry
 * point wraps its start in runSafely, so a Throwable thrown while starting is first given to the
 * completion continuation as a failure and then rethrown to the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * 先把异常交给 [cont]，再重新抛出
 */
private fun resumeWithException(cont: Continuation<*>, exception: Throwable) {
    // Because it rethrows after resuming, both the continuation and the caller see the same
    // exception.
    cont.resumeWith(Result.failure(exception))
    throw exception
}

private fun runSafely(cont: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        resumeWithException(cont, e)
    }
}

/**
 * Resumes this continuation with Unit through its interceptor; a failure goes to cont, not to this
 * continuation.
 */
fun Continuation<Unit>.startCancellable(cont: Continuation<*>) {
    runSafely(cont) {
        intercepted().resumeCancellableWith(
            Result.success(Unit)
        )
    }
}

@InternalCoroutinesApi
fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
    runSafely(completion) {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(
            Result.success(Unit)
        )
    }
}

/**
 * Works like the version above but with a receiver, and it hands onCancellation to
 * resumeCancellableWith.
 */
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    runSafely(completion) {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(
            Result.success(Unit),
            onCancellation
        )
    }
}
