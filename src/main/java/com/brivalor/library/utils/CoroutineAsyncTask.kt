/*
 * Runs a task in the manner of AsyncTask using coroutines: execute launches on a main-thread
 * scope, calls onPreExecute, runs doInBackground on the IO dispatcher, then hands its result to
 * onPostExecute back on the main scope. publishProgress launches onProgressUpdate on that same
 * scope. After cancel, the scope is inactive, so execute only logs an error and isCancelled
 * reports true.
 */
package com.brivalor.library.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class CoroutineAsyncTask<Params, Progress, Result> : CoroutineScope {
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    open fun cancel() = scope.cancel()

    fun execute(vararg params: Params) {
        // The scope is created once per instance, so cancellation is permanent and the task cannot
        // be run again.
        if (scope.isActive) {
            scope.launch {
                onPreExecute()
                // withContext suspends the main-scope coroutine until the background work returns,
                // so onPostExecute always runs after doInBackground finishes.
                val result: Result? = withContext(Dispatchers.IO) {
                    doInBackground(*params)
                }

                onPostExecute(result)
            }
        } else {
            KKDebug.error("Scope was cancelled")
        }
    }

    fun isCancelled() = !scope.isActive

    fun publishProgress(vararg values: Progress) {
        scope.launch {
            onProgressUpdate(*values)
        }
    }

    abstract fun doInBackground(vararg params: Params): Result

    open fun onPreExecute() {}

    open fun onPostExecute(result: Result?) {}

    open fun onProgressUpdate(vararg values: Progress) {}
}
