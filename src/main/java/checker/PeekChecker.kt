package checker

/**
 * Checks both the calls and the card limit of one discover page. By default the page may call as
 * often as it pages on and asks for no card limit.
 */
open class PeekChecker(
    private val maxCalls: Int = UNLIMITED,
    private val cardLimit: Int = NO_LIMIT
) : ApiMockingMatcher, ApiMockingEntity {

    companion object {
        const val UNLIMITED = -1
        const val NO_LIMIT = -1
    }

    private var calls = 0

    override fun canCall(): Boolean {
        if (maxCalls != UNLIMITED && calls >= maxCalls) {
            return false
        }
        calls++
        return true
    }

    override fun count(): Int = calls

    override fun onCallFailed() {
        if (calls > 0) {
            calls--
        }
    }

    override fun hasLimit(): Boolean = cardLimit != NO_LIMIT

    override fun getLimit(): Int = cardLimit

    /**
     * The limit does not change with a failed load; the next call asks for the same count.
     */
    override fun onLoadFailed() = Unit

    override fun reset() {
        calls = 0
    }
}
