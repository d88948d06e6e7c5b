/*
 * Registers the shared OkHttpDebugLogger on a client builder after setting its tag.
 */
package okhttplogging

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.installDebugLogger(logTag: String = "") {
    OkHttpDebugLogger.logTag = logTag
    this.eventListener(OkHttpDebugLogger)
}
