package checker

/**
 * The called-time checker of a discover page: it decides whether the page may call its API on
 * its own and counts the calls it let through.
 */
interface ApiMockingMatcher {
    /**
     * Counts the call when it is allowed.
     */
    fun canCall(): Boolean

    fun count(): Int

    /**
     * A failed call is taken back from the count.
     */
    fun onCallFailed()

    fun reset()
}
