/*
 * Models each stage of an ad session as a sealed set of states, each carrying the ad type and
 * session id. Show adds an id, Close a completion flag and reason, and Failed an error.
 */
package app.ad

sealed class AdState {
    abstract val type: AdType
    abstract val sessionId: String

    /**
     * Every field has a default, so None() can be built with no arguments.
     */
    data class None(
        override val type: AdType = AdType.None,
        override val sessionId: String = ""
    ) : AdState()

    data class Loading(
        override val type: AdType,
        override val sessionId: String
    ) : AdState()

    data class Show(
        override val type: AdType,
        override val sessionId: String,
        val id: String
    ) : AdState()

    data class Close(
        override val type: AdType,
        override val sessionId: String,
        val isDone: Boolean,
        val closeReason: AdAction
    ) : AdState()

    data class Failed(
        override val type: AdType,
        override val sessionId: String,
        val errorType: AdError
    ) : AdState()
}
