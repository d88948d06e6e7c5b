/*
 * Starts collecting a Flow in a lifecycle-bound coroutine and passes each value to a suspending
 * action, returning the launched Job so the caller can cancel it. The variants differ in when
 * collection runs: for the whole life of the scope, only while the owner is at least STARTED, or
 * through launchWhenStarted in the deprecated form.
 */
package com.brivalor.kt.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

fun <T> Flow<T>.launchAndCollect(
    coroutineScope: LifecycleCoroutineScope,
    action: suspend (value: T) -> Unit,
): Job {
    return coroutineScope.launch {
        collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                action(value)
            }
        })
    }
}

fun <T> Flow<T>.launchAndCollectRepeatOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    action: suspend (value: T) -> Unit,
): Job {
    return lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the owner falls below STARTED and starts it
        // again from scratch on return, so a cold flow emits again from its beginning.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect(object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    action(value)
                }
            })
        }
    }
}

@Deprecated(
    "This API will be removed in a future release.",
    ReplaceWith("launchAndCollectRepeatOnLifecycle")
)
fun <T> Flow<T>.launchAndCollectWhenStarted(
    coroutineScope: LifecycleCoroutineScope,
    action: suspend (value: T) -> Unit,
): Job {
    return coroutineScope.launchWhenStarted {
        collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                action(value)
            }
        })
    }
}
