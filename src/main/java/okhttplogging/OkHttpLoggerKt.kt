package okhttplogging

import okhttp3.f0_2

/**
 * Overwrites the shared tag; an empty logTag logs under "OkHttpDebugLogger".
 */
fun f0_2.b_2.installDebugLogger(logTag: String = "") {
    OkHttpDebugLogger.logTag = logTag
    this.p(OkHttpDebugLogger)
}
